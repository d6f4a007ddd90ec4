package com.melnovel.photo.collage.zipper.lockscreen.fragments;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.depth.zip.photo.collage.screen.lock.R;
import com.melnovel.photo.collage.zipper.lockscreen.MainActivity;
import com.melnovel.photo.collage.zipper.lockscreen.fillnumber.PreferenceData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Hosts one CustomFramesGridFragment inside rl_fragmetContainer_CustomFrames and captures that
 * container as a PNG for saving or for use as the zipper image.
 */
public class FramesGridWorkActivity extends Activity implements View.OnClickListener {

	private RelativeLayout rlframecontainer;

	// a fragment manager to work fragments
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;

	// frame grid level currently shown
	private int mStackLevel = Constant.framegridUsed;

	ImageView ivChooseFrameGrid, ivChooseRandomframeGrids, ivSaveFrameGridContainer,
			ivClear_frameImages, ivAddText, ivAddStickers;

	BitmapDrawable collageDrawable;
	MainActivity ma;
	String imagepathforzipper;
	/**
	 * Set before each saveImage call only to pick which toast text is shown after writing.
	 */
	Boolean save = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.framesgrid_workactivity);

		// button to choose any random frame grid
		this.ivChooseRandomframeGrids = this
				.findViewById(R.id.ivChooseRandomFrameGrid);
		this.ivChooseRandomframeGrids.setOnClickListener(this);

		// clear the frame images
		this.ivClear_frameImages = this
				.findViewById(R.id.iv_clear_frameImages);
		this.ivClear_frameImages.setOnClickListener(this);

		// save the work
		this.ivSaveFrameGridContainer = this
				.findViewById(R.id.ivSaveFrameGridContainer);
		this.ivSaveFrameGridContainer.setOnClickListener(this);

		// button to choose any custom frame grid
		this.ivChooseFrameGrid = this
				.findViewById(R.id.ivChooseFrameGrid);
		this.ivChooseFrameGrid.setOnClickListener(this);

		// button to select the work for the zipper
		this.ivAddStickers = this.findViewById(R.id.ivAddStickers);
		this.ivAddStickers.setOnClickListener(this);

		// id of the container
		this.rlframecontainer = this
				.findViewById(R.id.rl_fragmetContainer_CustomFrames);
		this.rlframecontainer.invalidate();

		// fetch the reference of the fragment manager
		this.fragmentManager = FramesGridWorkActivity.this.getFragmentManager();

		// instantiate the main fragment
		if (savedInstanceState == null) {
			this.fragmentTransaction = this.fragmentManager
					.beginTransaction();
			this.fragmentTransaction
					.add(R.id.rl_fragmetContainer_CustomFrames,
							CustomFramesGridFragment.newInstance(this.mStackLevel));
			this.fragmentTransaction.commit();
		} else {
			this.mStackLevel = savedInstanceState.getInt("level");
			this.fragmentTransaction = this.fragmentManager
					.beginTransaction();
			this.fragmentTransaction
					.replace(R.id.rl_fragmetContainer_CustomFrames,
							CustomFramesGridFragment.newInstance(this.mStackLevel));
			this.fragmentTransaction.commit();
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate as "level"; renaming the key on one side alone resets the grid on
		// rotation.
		outState.putInt("level", this.mStackLevel);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// case to save the current work and select it as the zipper image
		case R.id.ivAddStickers: {
			save = true;
			// The drawing cache must be on before getDrawingCache, and createBitmap copies it so
			// the cache can be turned off afterwards.
			rlframecontainer.setDrawingCacheEnabled(true);
			Bitmap bitmapResulted1 = Bitmap.createBitmap(rlframecontainer.getDrawingCache());
			collageDrawable=new BitmapDrawable(getResources(), bitmapResulted1);
			 try {
					saveImage(bitmapResulted1);
				} catch (IOException e) {
					e.printStackTrace();
				}
			rlframecontainer.setDrawingCacheEnabled(false);
			// Set after saveImage returns, so it is set even when the IOException was only
			// printed.
			PreferenceData.setZIPPERBOOL(FramesGridWorkActivity.this, true);

			break;

		}

		// case to choose frames
		case R.id.ivChooseFrameGrid: {
			FramesGridWorkActivity.this.finish();

			break;
		}

		// case choose any random frame
		case R.id.ivChooseRandomFrameGrid: {
			int min = 1;

			Random random = new Random();
			// nextInt(45) gives 0 to 44, so the level ranges from 1 to 45, for example 0 becomes 1
			// and 44 becomes 45.
			int randomValue = random.nextInt(45) + min;
			this.mStackLevel = randomValue;
			this.fragmentTransaction = this.fragmentManager
					.beginTransaction();

			this.fragmentTransaction
					.replace(R.id.rl_fragmetContainer_CustomFrames,
							CustomFramesGridFragment.newInstance(this.mStackLevel));
			this.fragmentTransaction.commit();

			break;
		}

		// case to save the work
		case R.id.ivSaveFrameGridContainer: {
			save = false;
			rlframecontainer.setDrawingCacheEnabled(true);
			Bitmap bitmapResulted = Bitmap.createBitmap(rlframecontainer.getDrawingCache());
			collageDrawable=new BitmapDrawable(getResources(), bitmapResulted);
			 try {
					saveImage(bitmapResulted);
				} catch (IOException e) {
					e.printStackTrace();
				}
			rlframecontainer.setDrawingCacheEnabled(false);
			break;

		}

		// case to clear the frame reset image and stickers view
		case R.id.iv_clear_frameImages: {
			try {
				// Replacing with a new fragment at the same level drops the images and stickers
				// that the old one held.
				this.fragmentTransaction = this.fragmentManager
						.beginTransaction();

				this.fragmentTransaction
						.replace(
								R.id.rl_fragmetContainer_CustomFrames,
								CustomFramesGridFragment
										.newInstance(this.mStackLevel));
				this.fragmentTransaction.commit();
			} catch (Exception e) {

				e.printStackTrace();
			}

			break;

		}
		}

	}
	
	/**
	 * Writes to HybridLock/myimage.png on external storage when mounted, else under the app files
	 * directory, and stores that path in preferences before writing. Each save overwrites the
	 * previous file.
	 */
	private void saveImage(Bitmap toSavebmp) throws IOException {

		// Check weather SD card is present or not
		String location;

		// If External Storage is present
		if (isSdPresent()) {

			File folder = new File(Environment.getExternalStorageDirectory()
					+ "/HybridLock/");

			// If Directory Not Exists
			if (!folder.exists()) {

				// Create Directory
				folder.mkdirs();
			}

			// Set Location of Image Saving
			location = Environment.getExternalStorageDirectory()
					+ "/HybridLock/";

		} else // If External Storage Not Exist
		{

			// Check Directory Present or Not
			try {
				// mkdir here creates only the last folder, since getFilesDir already exists.
				File myNewFolder = new File(getFilesDir() + "/HybridLock/");

				if (!myNewFolder.exists()) {

					myNewFolder.mkdir();
				}
			} catch (Exception e) {

				Toast.makeText(getApplicationContext(),
						"Desire folder in sd card not found", Toast.LENGTH_LONG)
						.show();
				e.printStackTrace();
			}

			// Set Location of Image Saving
			location = getFilesDir() + "/HybridLock/";

		}
		// FILE PATH FOR SAVING IMAGE
		File file = new File(location + "/myimage.png");
		// Path for Pref setting


		PreferenceData.setImagePath(FramesGridWorkActivity.this,
				location + "/myimage.png");
		if (file.exists()) {

			// Removes the old image so the stream writes a new file.
			file.delete();

		}
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(file);
			// PNG is lossless, so the quality value of 100 has no effect.
			toSavebmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
	        if(save)
			Toast.makeText(getApplicationContext(),
					"Image selected for Zipper",
					Toast.LENGTH_LONG).show();
	        else
		Toast.makeText(getApplicationContext(),
				"Work Successfully saved",
				Toast.LENGTH_LONG).show();
		} catch (FileNotFoundException e) {
			// Only FileNotFoundException is caught here; other IOExceptions go to the caller,
			// which prints them.
			Toast.makeText(getApplicationContext(), e + "Error",
					Toast.LENGTH_LONG).show();

		}
	}

	// If SD Card is Present or Not
	private boolean isSdPresent() {

		// Only MEDIA_MOUNTED counts as present; a read-only card is treated as absent.
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

}
