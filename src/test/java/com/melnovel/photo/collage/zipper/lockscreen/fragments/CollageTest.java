/*
 * Exercises the collage flow under Robolectric. It covers the thumbnail pager in
 * CreatePhotoCollage, every grid in FramesGridWorkActivity with its cell image views, the editor
 * buttons, the pick-and-crop path through CustomGalleryActivity and CropImage, and saving. A
 * ContentProvider registered under the MediaStore authority answers the gallery's image query from
 * a static list. The grid number is carried between activities in the static
 * Constant.framegridUsed, and each test reads the cells of the newest grid from the static
 * CustomFramesGridFragment.iv_frames.
 */
package com.melnovel.photo.collage.zipper.lockscreen.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.depth.zip.photo.collage.screen.lock.R;
import com.melnovel.photo.collage.zipper.lockscreen.MainActivity;
import com.melnovel.photo.collage.zipper.lockscreen.fillnumber.PreferenceData;
import com.melnovel.photo.collage.zipper.lockscreen.pickphotofromgallerypkg.Action;
import com.melnovel.photo.collage.zipper.lockscreen.pickphotofromgallerypkg.CustomGalleryActivity;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollageTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** The device's image store, as the host serves it. */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * Static, so a test can fill it before the provider is created.
		 */
		static final List<String> IMAGES = new ArrayList<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Selection, arguments and order are ignored. Each path becomes one row in the
			// gallery's one-column projection.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String path : IMAGES) {
				cursor.addRow(new Object[] { path });
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static ActivityController<FramesGridWorkActivity> openGrid(int number) {
		// The grid number travels in this static field and not in the intent, so it is set before
		// the build.
		Constant.framegridUsed = number;
		return Robolectric.buildActivity(FramesGridWorkActivity.class).setup();
	}

	private static int levelOf(Activity work) {
		// The fragment in the container carries its grid number as the "Savedinstance" argument.
		return work.getFragmentManager().findFragmentById(R.id.rl_fragmetContainer_CustomFrames)
				.getArguments().getInt("Savedinstance");
	}

	private static int resourceOf(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private File image(String name, int width, int height) throws Exception {
		// Writes a blank PNG of the given size into the app files directory, so the gallery can
		// decode it and the crop works on known dimensions.
		File image = new File(app.getFilesDir(), name);
		try (FileOutputStream out = new FileOutputStream(image)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return image;
	}

	@Test
	public void aTapOnAThumbnailOpensItsGrid() {
		CreatePhotoCollage collage = Robolectric.buildActivity(CreatePhotoCollage.class).setup().get();
		ViewPager pager = (ViewPager) collage.findViewById(R.id.viewpagerforFramesGrids);
		// There are five pages of thumbnails. FragmentPagerAdapter tags its pages
		// "android:switcher:" plus the pager id and position, which finds page 4 once idle has let
		// it attach.
		assertEquals(5, pager.getAdapter().getCount());
		pager.setCurrentItem(4);
		idle();
		View page = collage.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpagerforFramesGrids + ":4").getView();
		assertEquals("4", ((TextView) page.findViewById(R.id.tvFragFirst)).getText().toString());
		assertEquals(R.drawable.btnframe46, resourceOf(((ImageView) page.findViewById(R.id.iv_frameGrid7)).getDrawable()));

		page.findViewById(R.id.rl_frameGrid8).performClick();
		// On the last page, the eighth slot starts no activity.
		assertNull(shadowOf(collage).getNextStartedActivity());

		page.findViewById(R.id.rl_frameGrid3).performClick();
		// The third slot of page 4 is grid 43, which has 10 cells.
		assertEquals(43, Constant.framegridUsed);
		Intent opened = shadowOf(collage).getNextStartedActivity();
		assertEquals(FramesGridWorkActivity.class.getName(), opened.getComponent().getClassName());
		Robolectric.buildActivity(FramesGridWorkActivity.class, opened).setup();
		assertEquals(10, CustomFramesGridFragment.iv_frames.length);
	}

	@Test
	public void everyGridShowsItsCellsUnderItsFrame() {
		// cells[n - 1] is the cell count of grid n for grids 1 to 47. Grids 43 to 46 have 10 cells
		// and grid 47 has 9.
		int[] cells = { 1, 2, 2, 3, 3, 3, 3, 3, 3, 4, 4, 4, 5, 5, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
				5, 5, 5, 5, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 10, 10, 10, 10, 9 };
		for (int number = 1; number <= 47; number++) {
			View grid = openGrid(number).get().findViewById(R.id.rl_fragmetContainer_CustomFrames);
			assertEquals("grid " + number, cells[number - 1], CustomFramesGridFragment.iv_frames.length);
			for (int k = 0; k < cells[number - 1]; k++) {
				ImageView cell = CustomFramesGridFragment.iv_frames[k];
				// Cell k sits in the layout whose id is RL_framesIDs[k], and every cell starts out
				// showing gallery_icon.
				assertEquals(Utility.RL_framesIDs[k], ((View) cell.getParent()).getId());
				assertEquals(R.drawable.gallery_icon, resourceOf(cell.getDrawable()));
			}
			assertEquals(Utility.frame_grid_drawables[number - 1],
					resourceOf(grid.findViewById(R.id.iv_framesGridBG).getBackground()));
		}
	}

	@Test
	public void editorButtonsPickARandomGridClearItAndGoBack() {
		ActivityController<FramesGridWorkActivity> controller = openGrid(23);
		// Grid 23 has five cells.
		assertEquals(5, CustomFramesGridFragment.iv_frames.length);

		controller.get().findViewById(R.id.ivChooseRandomFrameGrid).performClick();
		idle();
		int level = levelOf(controller.get());
		// A random grid is always one of 1 to 45.
		assertTrue(level >= 1 && level <= 45);

		Object before = controller.get().getFragmentManager().findFragmentById(R.id.rl_fragmetContainer_CustomFrames);
		controller.get().findViewById(R.id.iv_clear_frameImages).performClick();
		idle();
		assertNotSame(before, controller.get().getFragmentManager().findFragmentById(R.id.rl_fragmetContainer_CustomFrames));
		// Clearing puts a new fragment in the container but keeps the same grid number.
		assertEquals(level, levelOf(controller.get()));

		// The static is changed to 1 before recreate. The restored fragment still shows its own
		// grid, and only one fragment exists, so restoring does not add a second one.
		Constant.framegridUsed = 1;
		controller.recreate();
		idle();
		assertEquals(level, levelOf(controller.get()));
		assertEquals(1, controller.get().getFragmentManager().getFragments().size());

		controller.get().findViewById(R.id.ivChooseFrameGrid).performClick();
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void aPickedPhotoIsCroppedAt3To4IntoTheTappedCell() throws Exception {
		// MainActivity is created first so the static mFileTemp is set before a photo is picked.
		Robolectric.buildActivity(MainActivity.class).setup();
		MediaStoreProvider.IMAGES.add(image("wide.png", 300, 200).getPath());
		MediaStoreProvider.IMAGES.add(image("tall.png", 120, 400).getPath());
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		// Any AsyncTask started during the flow runs on the calling thread, so its work is
		// finished before the next step.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		FramesGridWorkActivity work = openGrid(2).get();
		ImageView cell = CustomFramesGridFragment.iv_frames[1];
		cell.performClick();
		IntentForResult pick = shadowOf(work).getNextStartedActivityForResult();
		// A tap on cell 1 of grid 2 asks for ACTION_PICK, and that action resolves to
		// CustomGalleryActivity.
		assertEquals(Action.ACTION_PICK, pick.intent.getAction());
		assertEquals(CustomGalleryActivity.class.getName(),
				app.getPackageManager().resolveActivity(pick.intent, 0).activityInfo.name);

		CustomGalleryActivity gallery = Robolectric.buildActivity(CustomGalleryActivity.class, new Intent(pick.intent)).setup().get();
		GridView thumbnails = (GridView) gallery.findViewById(R.id.gridGallery);
		assertEquals(2, thumbnails.getAdapter().getCount());
		// Position 1 is tall.png, the second row the provider returns.
		shadowOf(thumbnails).performItemClick(1);
		assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
		// The gallery's result is passed to the work activity through its shadow, under the same
		// request the pick used.
		shadowOf(work).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
		idle();

		IntentForResult crop = shadowOf(work).getNextStartedActivityForResult();
		assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
		CropImage cropper = Robolectric.buildActivity(CropImage.class, new Intent(crop.intent)).setup().get();
		// The crop result goes back to the work activity in the same way.
		shadowOf(work).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

		Bitmap shown = ((BitmapDrawable) cell.getDrawable()).getBitmap();
		// A 3:4 crop across the full 120-pixel width of the 400-pixel-tall image is 120 * 4 / 3 =
		// 160 pixels tall.
		assertEquals(120, shown.getWidth());
		assertEquals(160, shown.getHeight());
		assertEquals(ImageView.ScaleType.MATRIX, cell.getScaleType());
	}

	@Test
	public void aCancelledPickOrACropWithoutAPathLeavesTheCell() {
		FramesGridWorkActivity work = openGrid(1).get();
		ImageView cell = CustomFramesGridFragment.iv_frames[0];
		Drawable before = cell.getDrawable();

		cell.performClick();
		IntentForResult pick = shadowOf(work).getNextStartedActivityForResult();
		// A canceled pick with null data starts no crop and leaves the same drawable in the cell.
		shadowOf(work).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		idle();
		assertNull(shadowOf(work).getNextStartedActivityForResult());
		assertSame(before, cell.getDrawable());

		// A crop result of RESULT_OK whose intent has no path also leaves the cell unchanged.
		work.getFragmentManager().findFragmentById(R.id.rl_fragmetContainer_CustomFrames).onActivityResult(
				CustomFramesGridFragment.REQUEST_CODE_CROP_IMAGE, Activity.RESULT_OK, new Intent());
		assertSame(before, cell.getDrawable());
	}

	@Test
	public void savingWritesTheGridAsAPngAndSelectingItIsForTheZipper() {
		FramesGridWorkActivity work = openGrid(4).get();
		View container = work.findViewById(R.id.rl_fragmetContainer_CustomFrames);

		// Saving writes HybridLock/myimage.png at the container's size, stores its path in
		// preferences and leaves the zipper flag false.
		work.findViewById(R.id.ivSaveFrameGridContainer).performClick();
		assertEquals("Work Successfully saved", ShadowToast.getTextOfLatestToast());
		File saved = new File(PreferenceData.getImagePath(work));
		assertEquals("myimage.png", saved.getName());
		assertEquals("HybridLock", saved.getParentFile().getName());
		Bitmap png = BitmapFactory.decodeFile(saved.getPath());
		assertEquals(container.getWidth(), png.getWidth());
		assertEquals(container.getHeight(), png.getHeight());
		assertFalse(PreferenceData.getZIPPERBOOL(work));

		// The file is deleted first, so the check below shows that selecting for the zipper writes
		// the image again rather than reusing the earlier save, and sets the flag.
		saved.delete();
		work.findViewById(R.id.ivAddStickers).performClick();
		assertEquals("Image selected for Zipper", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(PreferenceData.getImagePath(work)).exists());
		assertTrue(PreferenceData.getZIPPERBOOL(work));
	}
}
