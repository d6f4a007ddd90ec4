/*
 * Reads the image paths from the media store once, in onCreate, into galleryList, and a GridView
 * adapter then decodes each path into a thumbnail as its cell is drawn. A tap looks up the same
 * list by grid position, so the adapter and the click handler agree on which image sits at which
 * index. The result intent carries only the path, and the caller decodes the file itself.
 */
package com.melnovel.photo.collage.zipper.lockscreen.pickphotofromgallerypkg;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.depth.zip.photo.collage.screen.lock.R;

import java.util.ArrayList;

/**
 * Answers Action.ACTION_PICK: shows the device's images in a grid and returns the tapped one's
 * path as "single_path".
 */
public class CustomGalleryActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Filled only in onCreate, before the adapter is set, and never changed afterwards, so grid
	 * positions and list indexes stay the same.
	 */
	private ArrayList<CustomGallery> galleryList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_pick);

		// Only the DATA column is projected, so column 0 of each row is the file path. A null
		// cursor leaves the list empty and the grid shows nothing.
		Cursor cursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				CustomGallery item = new CustomGallery();
				item.sdcardPath = cursor.getString(0);
				galleryList.add(item);
			}
			cursor.close();
		}

		GridView gridGallery = findViewById(R.id.gridGallery);
		gridGallery.setAdapter(new GalleryAdapter());
		gridGallery.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In a two-image grid, position 1 returns the second row's path.
		Intent data = new Intent().putExtra("single_path", galleryList.get(position).sdcardPath);
		setResult(RESULT_OK, data);
		finish();
	}

	private class GalleryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return galleryList.size();
		}

		@Override
		public Object getItem(int position) {
			return galleryList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is an ImageView this adapter made before, so only new views get the
			// fixed 200-pixel height and the center crop. Every view, new or reused, gets its
			// bitmap set below.
			ImageView thumbnail = (ImageView) convertView;
			if (thumbnail == null) {
				thumbnail = new ImageView(CustomGalleryActivity.this);
				thumbnail.setLayoutParams(new GridView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 200));
				thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			// A quarter of each side is enough for a thumbnail.
			BitmapFactory.Options options = new BitmapFactory.Options();
			// For example, a 300x200 file decodes to a 75x50 bitmap.
			options.inSampleSize = 4;
			thumbnail.setImageBitmap(BitmapFactory.decodeFile(
					galleryList.get(position).sdcardPath, options));
			return thumbnail;
		}
	}
}
