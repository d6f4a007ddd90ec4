/*
 * Empty widget provider that keeps AppWidgetProvider's default broadcast handling.
 */
package com.melnovel.photo.collage.zipper.lockscreen;

import android.appwidget.AppWidgetProvider;

public class WidgetActivity extends AppWidgetProvider {
}
