/*
 * Shows one image file whose path arrives in the "ImgUrl" intent extra, under a banner ad that
 * stays visible only while the device reports a network connection. Taps on the three buttons go
 * through onClick. Delete asks for confirmation, removes the file, sets the static deleted flag
 * and closes the screen. Mail offers the image file as an attachment through an app chooser. Share
 * sends a fixed plain-text message. The path read in onCreate is the one shared state that delete
 * and mail both use.
 */
package com.melnovel.photo.collage.zipper.lockscreen.pickphotofromgallerypkg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.depth.zip.photo.collage.screen.lock.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class ImageDetail extends Activity implements View.OnClickListener {
	//Ad integration
	private AdView adview;
	/**
	 * Container that receives the AdView. Connectivity decides whether this container is shown;
	 * the ad request itself is sent either way.
	 */
	private LinearLayout adLayout;
	RelativeLayout rlMenu;
	private ImageView mainImageView;
	private ImageView delButton;
	private ImageView mailButton;
	private ImageView shareButton;
	/**
	 * Stays null when the intent has no extras or lacks the "ImgUrl" key. In that case no image is
	 * decoded.
	 */
	private String imgUrl = null;

	 /**
	  * Static, so the value outlives this activity and other screens can read it. It becomes true
	  * only after a confirmed delete succeeds, and nothing here sets it back to false.
	  */
	 public static boolean deleted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_detail);
		//////////////  AdMob Banner Implementation ///////////////
		adview = new AdView(this);
                adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
                // Add the AdView to the view hierarchy. The view will have no size
                // until the ad is loaded.
		adLayout = findViewById(R.id.adLayout);
                // The ad view is added to the layout before loadAd is called, so the ad can size
                // itself once it loads.
                adLayout.addView(adview);

                // Create an ad request.
                adview.loadAd(new AdRequest.Builder().build());

		
		////////////////   AdMob Banner Implementation Completed ////////////
				
		    if(isOnline())
		    {
		    	// Shown only when isOnline returns true; otherwise the layout is GONE and takes no
		    	// space.
		    	adLayout.setVisibility(View.VISIBLE);
		    }
		    else
		    {
		    	adLayout.setVisibility(View.GONE);
		    }	

		    rlMenu = findViewById(R.id.menuBottom);
		    // Moves the bottom menu above its siblings in drawing order, so the image view cannot
		    // cover it.
		    rlMenu.bringToFront();

		// Any exception in this block is caught and its text shown as a toast. Steps after the
		// failing one are skipped, so a failure during decoding leaves the three buttons without
		// listeners.
		try {
			mainImageView = findViewById(R.id.mainImageView);
			delButton = findViewById(R.id.delButton);
			mailButton = findViewById(R.id.mailButton);
			shareButton = findViewById(R.id.shareButton);

			Bundle exBundle = getIntent().getExtras();
			if (exBundle != null) {
				imgUrl = exBundle.getString("ImgUrl");
			}

			if (imgUrl != null) {

				// decodeFile returns null for a file it cannot decode, so getHeight then throws
				// and control jumps to the catch below.
				Bitmap bmp = BitmapFactory.decodeFile(imgUrl);
				int height = bmp.getHeight();
				int width = bmp.getWidth();
					
				Matrix matrix = new Matrix();
				matrix.postRotate(0);

				Bitmap scaledBitmap = Bitmap
						.createScaledBitmap(bmp, width, height, true);

				Bitmap rotateBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
						scaledBitmap.getWidth(), scaledBitmap.getHeight(),
						matrix, true);
				mainImageView.setImageBitmap(rotateBitmap);
			}

			delButton.setOnClickListener(this);
			mailButton.setOnClickListener(this);
			shareButton.setOnClickListener(this);

		} catch (Exception r) {
			Toast.makeText(getApplicationContext(), r.toString(),
					Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Returns true only when the external storage state equals MEDIA_MOUNTED. A read-only mount
	 * reports a different state, so it gives false.
	 */
	public static boolean isSdPresent() {
		 
	    return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
	}

	/**
	 * Chooses the action by view id. Any id other than the three buttons does nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delButton:
			deleted();
			break;
		case R.id.shareButton:
			btnShareOnClick();
			break;
		case R.id.mailButton:
			sendemail();
			break;
		}
	}
	 /**
	  * Returns false when there is no active network (null info). Returns true when the active
	  * network is connected or still connecting.
	  */
	 public boolean isOnline() {
		    ConnectivityManager cm = (ConnectivityManager)
		        getSystemService(CONNECTIVITY_SERVICE);
		    NetworkInfo netInfo = cm.getActiveNetworkInfo();
		    return netInfo != null && netInfo.isConnectedOrConnecting();
		}
	private void sendemail() {
		try {

			// Send Mail here
			File photo = new File(imgUrl);

			// File URI of the shown image, sent as the EXTRA_STREAM attachment.
			Uri imageuri = Uri.fromFile(photo);
			String url = "";
			SpannableStringBuilder builder = new SpannableStringBuilder();

			builder.append("This Person is trying to snoop on your Device");
			int start = builder.length();
			builder.append(url);
			int end = builder.length();
			builder.setSpan(new URLSpan(url), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Snoopers Photo");
			emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, imageuri);
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, builder);
			emailIntent.setType("text/html");
			 // This replaces the type set on the line above, so the intent goes out as image/JPEG.
			 emailIntent.setType("image/JPEG");
			// The chooser lets the user pick the receiving app. Any exception while building or
			// starting the intent is shown as a toast.
			startActivity(Intent.createChooser(emailIntent,
					"Send mail client :"));

		} catch (Exception e) {

			Toast.makeText(getApplicationContext(), e.toString(),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Only builds and shows the dialog; the file is removed only in the Yes handler.
	 */
	private void deleted() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Remove Option!");
		builder.setMessage("Are You sure to want to deleted ?");
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						File fileDel = new File(imgUrl);
						// delete returns false when the file is missing or cannot be removed. In
						// that case a toast appears and the screen stays open.
						boolean fileDeleted = fileDel.delete();
						if (fileDeleted) {
							deleted=true;
							finish();
						} else {
							Toast.makeText(getApplicationContext(),"error",Toast.LENGTH_LONG).show();
						}

					}
				});
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// Cancel only closes the dialog; the file and the flag stay unchanged.
						dialog.cancel();
					}
				});
		Dialog dialog = builder.create();

		dialog.show();
	}

	/**
	 * Shares a fixed subject and text. The image itself is not attached.
	 */
	private void btnShareOnClick() {
		String url = "";
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("text/plain");

		// Marks the chosen app's activity to be cleared from this task when the task is reset.
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

		// Add data to the intent, the receiving app will decide
		// what to do with it.
		share.putExtra(android.content.Intent.EXTRA_SUBJECT, "My Locker App");
		share.putExtra(android.content.Intent.EXTRA_TEXT,
				"Screen Lock is Availble at  " + url);

		startActivity(Intent.createChooser(share, "Share this app via"));
	}
	

}
