/*
 * Empty device-admin receiver that keeps every default DeviceAdminReceiver callback.
 */
package com.melnovel.photo.collage.zipper.lockscreen;

import android.app.admin.DeviceAdminReceiver;

    public class MyAdminReceiver extends DeviceAdminReceiver {
}
