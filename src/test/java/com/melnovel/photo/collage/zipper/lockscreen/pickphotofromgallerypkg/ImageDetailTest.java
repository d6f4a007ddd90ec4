/*
 * Robolectric tests of the image detail activity, opened on an image path passed in the "ImgUrl"
 * extra. The first test opens it on a PNG it has just written and checks that the image is shown.
 * It then checks the mail and share chooser intents, and the delete dialog after cancelling and
 * after confirming. The second test opens it on a path that was never written, with no active
 * network, and checks the error toast and the hidden banner. The helpers split the work: image()
 * writes the file, open() drives the activity through setup, and chosen() unwraps the intent
 * behind each chooser.
 */
package com.melnovel.photo.collage.zipper.lockscreen.pickphotofromgallerypkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.depth.zip.photo.collage.screen.lock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageDetailTest {

	/**
	 * The application's files directory holds the images the tests write.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	private ImageDetail open(File image) {
		Intent intent = new Intent(app, ImageDetail.class).putExtra("ImgUrl", image.getPath());
		// setup() runs create, start, resume and makes the activity visible, so its views are
		// measured; the height check on the main image relies on that.
		return Robolectric.buildActivity(ImageDetail.class, intent).setup().get();
	}

	private File image() throws Exception {
		// Each call writes to the same name, so a second call overwrites the first file.
		File image = new File(app.getFilesDir(), "snooper.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			// The bitmap is 40 wide and 30 tall, so the width of 40 checked later can only come
			// from decoding this file.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return image;
	}

	private static Intent chosen(ImageDetail activity) {
		// getNextStartedActivity removes the start it returns, so each call to chosen() takes the
		// next one in order: first mail, then share.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real SEND intent under EXTRA_INTENT; the type and extras are
		// read from that inner intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	@Test
	public void showsTheImageAndMailsSharesAndDeletesIt() throws Exception {
		File image = image();
		ImageDetail activity = open(image);
		ImageView main = (ImageView) activity.findViewById(R.id.mainImageView);
		assertEquals(40, ((BitmapDrawable) main.getDrawable()).getBitmap().getWidth());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adLayout).getVisibility());
		assertTrue(main.getHeight() > 0);

		activity.findViewById(R.id.mailButton).performClick();
		Intent mail = chosen(activity);
		assertEquals("image/JPEG", mail.getType());
		assertEquals(Uri.fromFile(image), mail.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("Snoopers Photo", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		activity.findViewById(R.id.shareButton).performClick();
		assertEquals("text/plain", chosen(activity).getType());

		activity.findViewById(R.id.delButton).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Remove Option!", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the work the dialog button posted, so the checks below see
		// its result.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(image.exists());
		// deleted is a static field, so it is read from the class rather than from this activity.
		assertFalse(ImageDetail.deleted);
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.delButton).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(image.exists());
		assertTrue(ImageDetail.deleted);
		assertTrue(activity.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy BitmapFactory makes a bitmap of any path
	public void anUndecodableFileShowsTheErrorAndStays() {
		// Nothing is written to this path, so under native graphics decoding fails.
		File notAnImage = new File(app.getFilesDir(), "missing.png");
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the banner is hidden, which the last assertion checks.
		shadowOf(connectivity).setActiveNetworkInfo(null);

		ImageDetail activity = open(notAnImage);
		// The failure reaches the user as a toast holding the exception's text, and the activity
		// stays open.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("NullPointerException"));
		assertFalse(activity.isFinishing());
		assertEquals(View.GONE, activity.findViewById(R.id.adLayout).getVisibility());
	}
}
