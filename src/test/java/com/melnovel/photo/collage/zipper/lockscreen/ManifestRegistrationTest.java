/*
 * Asks the package manager for this package's broadcast receivers by action and requires exactly
 * one per action. It then checks what the system reads from each one: for the device admin, its
 * permission and the meta-data that DeviceAdminInfo parses; for the widget provider, its info XML
 * down to the layout the widget first shows.
 */
package com.melnovel.photo.collage.zipper.lockscreen;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.app.admin.DeviceAdminInfo;
import android.app.admin.DeviceAdminReceiver;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.depth.zip.photo.collage.screen.lock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManifestRegistrationTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The query is limited to this package and asks for meta-data, which both tests read later. If
	 * there is no receiver, or a second one, for the action, the size assertion fails before any
	 * index is read.
	 */
	private ResolveInfo onlyReceiverOf(String action) {
		List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(
				new Intent(action).setPackage(app.getPackageName()), PackageManager.GET_META_DATA);
		assertEquals(1, receivers.size());
		return receivers.get(0);
	}

	@Test
	public void deviceAdminReceiverIsOfferedWithItsPolicies() throws Exception {
		ResolveInfo admin = onlyReceiverOf(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED);
		assertEquals(MyAdminReceiver.class.getName(), admin.activityInfo.name);
		// Only the system can hold BIND_DEVICE_ADMIN, so only the system can send admin broadcasts
		// to this receiver.
		assertEquals(Manifest.permission.BIND_DEVICE_ADMIN, admin.activityInfo.permission);
		// Settings reads the admin through DeviceAdminInfo, which parses its meta-data.
		assertEquals(MyAdminReceiver.class.getName(), new DeviceAdminInfo(app, admin).getReceiverName());
	}

	@Test
	public void widgetProviderShowsTheAppName() throws Exception {
		ResolveInfo widget = onlyReceiverOf(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		assertEquals(WidgetActivity.class.getName(), widget.activityInfo.name);

		// The parser starts at the document start event, so the loop below advances to the first
		// start tag, the root element.
		XmlResourceParser info = widget.activityInfo.loadXmlMetaData(app.getPackageManager(),
				AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
		while (info.next() != XmlPullParser.START_TAG) {
			// skip to the provider element
		}
		assertEquals("appwidget-provider", info.getName());
		// The default is 0 when initialLayout is missing. Inflating resource 0 throws, so a
		// missing attribute fails the test here.
		int layout = info.getAttributeResourceValue("http://schemas.android.com/apk/res/android",
				"initialLayout", 0);
		// The cast requires the initial layout's root to be a TextView, and its text must equal
		// app_name.
		TextView shown = (TextView) LayoutInflater.from(app).inflate(layout, null);
		assertEquals(app.getString(R.string.app_name), shown.getText().toString());
	}
}
