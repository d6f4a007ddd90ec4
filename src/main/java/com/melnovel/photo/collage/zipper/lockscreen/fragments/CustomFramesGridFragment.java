/*
 * Builds one numbered photo-collage grid: it inflates that grid's layout, works out how many photo
 * frames it has and shows a placeholder in each frame. Tapping a frame records its slot and starts
 * a picker activity. The returned path is copied into the shared temp file by MyTaskPickFramePic,
 * and then CropImage opens on that file. On the crop result, the temp file is decoded into the
 * slot, stored in Constant.bitmaptframeindex, and the frame gains a touch listener for drag,
 * pinch-scale and rotate. ClickedFrameIndex must survive from the tap to the crop result, and one
 * matrix pair serves every frame's gestures.
 */
package com.melnovel.photo.collage.zipper.lockscreen.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.depth.zip.photo.collage.screen.lock.R;
import com.melnovel.photo.collage.zipper.lockscreen.MainActivity;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CustomFramesGridFragment extends Fragment implements View.OnClickListener {
    private ImageView ivCustom_framesGridBG;
    private RelativeLayout rl_frames[];
    /**
     * Static, so each new grid view replaces the frame views seen by any other code that reads
     * this array.
     */
    public static ImageView iv_frames[];

    public static final int REQUEST_CODE_GALLERY = 1;
    public static final int REQUEST_CODE_CROP_IMAGE = 2;
    /**
     * customFrameGrid_no is the 1-based grid number from the arguments; ClickedFrameIndex is the
     * 0-based slot set in onClick and read when the crop result arrives.
     */
    int customFrameGrid_no, ClickedFrameIndex = 0;

    PointF startpoint = new PointF();
    PointF midPoint = new PointF();
    /**
     * matrix is the live transform given to a frame; savedMatrix is its value at the start of the
     * current gesture, so each move is computed from that base.
     */
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    /**
     * 0 means no gesture, 1 a one-finger drag and 3 a two-finger pinch and rotate.
     */
    int mode = 0;

    /**
     * Finger distance when the pinch starts, used as the divisor for the scale factor.
     */
    float space;
    float oldspace;
    float scale = 0f;
    /**
     * Finger-line angles in radians from atan2; angle holds their difference, later converted to
     * degrees.
     */
    double newangle;
    double oldangle;
    double angle;
    private Bitmap bitmapPic[];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Bundle b1 = getArguments();
        // Needs the arguments set by newInstance; the grid number indexes the layout and drawable
        // tables at number minus one.
        customFrameGrid_no = b1.getInt("Savedinstance");
        View v = inflater.inflate(Utility.frame_grid_layouts[customFrameGrid_no - 1], container, false);
        // Maps the grid number to a frame count, for example 1 to 1, 2 and 3 to 2, 43 to 46 to 10
        // and 47 to 9; a number outside 1 to 47 leaves the previous static count in place.
        if (customFrameGrid_no == 1) {
            Utility.NoOfFrames_in_frameGridLayout = 1;
        } else if (customFrameGrid_no == 2)
            Utility.NoOfFrames_in_frameGridLayout = 2;
        else if (customFrameGrid_no == 3)
            Utility.NoOfFrames_in_frameGridLayout = 2;
        else if (customFrameGrid_no == 4)
            Utility.NoOfFrames_in_frameGridLayout = 3;
        else if (customFrameGrid_no == 5)
            Utility.NoOfFrames_in_frameGridLayout = 3;
        else if (customFrameGrid_no == 6)
            Utility.NoOfFrames_in_frameGridLayout = 3;
        else if (customFrameGrid_no == 7)
            Utility.NoOfFrames_in_frameGridLayout = 3;
        else if (customFrameGrid_no == 8)
            Utility.NoOfFrames_in_frameGridLayout = 3;
        else if (customFrameGrid_no == 9)
            Utility.NoOfFrames_in_frameGridLayout = 3;
        else if (customFrameGrid_no == 10)
            Utility.NoOfFrames_in_frameGridLayout = 4;
        else if (customFrameGrid_no == 11)
            Utility.NoOfFrames_in_frameGridLayout = 4;
        else if (customFrameGrid_no == 12)
            Utility.NoOfFrames_in_frameGridLayout = 4;
        else if (customFrameGrid_no == 13)
            Utility.NoOfFrames_in_frameGridLayout = 5;
        else if (customFrameGrid_no == 14)
            Utility.NoOfFrames_in_frameGridLayout = 5;
        else if (customFrameGrid_no == 15)
            Utility.NoOfFrames_in_frameGridLayout = 4;
        else if (customFrameGrid_no == 16)
            Utility.NoOfFrames_in_frameGridLayout = 4;
        else if (customFrameGrid_no == 17)
            Utility.NoOfFrames_in_frameGridLayout = 4;
        else if (customFrameGrid_no == 18)
            Utility.NoOfFrames_in_frameGridLayout = 4;
        else if (customFrameGrid_no == 19)
            Utility.NoOfFrames_in_frameGridLayout = 5;
        else if (customFrameGrid_no == 20)
            Utility.NoOfFrames_in_frameGridLayout = 5;
        else if (customFrameGrid_no == 21)
            Utility.NoOfFrames_in_frameGridLayout = 5;
        else if (customFrameGrid_no == 22)
            Utility.NoOfFrames_in_frameGridLayout = 5;
        else if (customFrameGrid_no == 23)
            Utility.NoOfFrames_in_frameGridLayout = 5;
        else if (customFrameGrid_no == 24)
            Utility.NoOfFrames_in_frameGridLayout = 5;
        else if (customFrameGrid_no == 25)
            Utility.NoOfFrames_in_frameGridLayout = 5;
        else if (customFrameGrid_no == 26)
            Utility.NoOfFrames_in_frameGridLayout = 5;
        else if (customFrameGrid_no == 27)
            Utility.NoOfFrames_in_frameGridLayout = 5;
        else if (customFrameGrid_no == 28)
            Utility.NoOfFrames_in_frameGridLayout = 5;
        else if (customFrameGrid_no == 29)
            Utility.NoOfFrames_in_frameGridLayout = 5;
        else if (customFrameGrid_no == 30)
            Utility.NoOfFrames_in_frameGridLayout = 5;
        else if (customFrameGrid_no == 31)
            Utility.NoOfFrames_in_frameGridLayout = 5;
        else if (customFrameGrid_no == 32)
            Utility.NoOfFrames_in_frameGridLayout = 5;
        else if (customFrameGrid_no == 33)
            Utility.NoOfFrames_in_frameGridLayout = 6;
        else if (customFrameGrid_no == 34)
            Utility.NoOfFrames_in_frameGridLayout = 6;
        else if (customFrameGrid_no == 35)
            Utility.NoOfFrames_in_frameGridLayout = 6;
        else if (customFrameGrid_no == 36)
            Utility.NoOfFrames_in_frameGridLayout = 6;
        else if (customFrameGrid_no == 37)
            Utility.NoOfFrames_in_frameGridLayout = 6;
        else if (customFrameGrid_no == 38)
            Utility.NoOfFrames_in_frameGridLayout = 6;
        else if (customFrameGrid_no == 39)
            Utility.NoOfFrames_in_frameGridLayout = 6;
        else if (customFrameGrid_no == 40)
            Utility.NoOfFrames_in_frameGridLayout = 6;
        else if (customFrameGrid_no == 41)
            Utility.NoOfFrames_in_frameGridLayout = 6;
        else if (customFrameGrid_no == 42)
            Utility.NoOfFrames_in_frameGridLayout = 6;
        else if (customFrameGrid_no == 43)
            Utility.NoOfFrames_in_frameGridLayout = 10;
        else if (customFrameGrid_no == 44)
            Utility.NoOfFrames_in_frameGridLayout = 10;
        else if (customFrameGrid_no == 45)
            Utility.NoOfFrames_in_frameGridLayout = 10;
        else if (customFrameGrid_no == 46)
            Utility.NoOfFrames_in_frameGridLayout = 10;
        else if (customFrameGrid_no == 47)
            Utility.NoOfFrames_in_frameGridLayout = 9;

        ivCustom_framesGridBG = v.findViewById(R.id.iv_framesGridBG);
        ivCustom_framesGridBG.setBackgroundResource(Utility.frame_grid_drawables[customFrameGrid_no - 1]);


        // All four arrays are sized by the count just set, so Utility.RL_framesIDs and
        // Utility.iv_framesIDs must hold at least that many ids.
        bitmapPic = new Bitmap[Utility.NoOfFrames_in_frameGridLayout];
        rl_frames = new RelativeLayout[Utility.NoOfFrames_in_frameGridLayout];
        iv_frames = new ImageView[Utility.NoOfFrames_in_frameGridLayout];
        Constant.bitmaptframeindex = new Bitmap[Utility.NoOfFrames_in_frameGridLayout];
        for (int i = 0; i < Utility.NoOfFrames_in_frameGridLayout; i++) {

            rl_frames[i] = v.findViewById(Utility.RL_framesIDs[i]);
            iv_frames[i] = v.findViewById(Utility.iv_framesIDs[i]);
            if (Constant.bitmaptframeindex[i] != null) {
                iv_frames[i].setImageBitmap(Constant.bitmaptframeindex[i]);
            } else {
                iv_frames[i].setImageResource(R.drawable.gallery_icon);
            }
            // Raises the frame view above its siblings so it receives taps; this fragment handles
            // them in onClick.
            iv_frames[i].bringToFront();
            iv_frames[i].setOnClickListener(this);

        }
        return v;
    }

    /**
     * Installs a listener that rebuilds the shared matrix from savedMatrix on each move: a drag
     * translates it, and a pinch scales and rotates it about the fingers' midpoint.
     */
    private void drage_move_Rotate_Scale_IMG(ImageView imginstance) {
        final ImageView finalimg = imginstance;
        finalimg.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // ACTION_MASK removes the pointer-index bits so second-finger down and up events
                // match their cases whichever finger causes them.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Saving the base here makes each move a total offset from the gesture
                        // start rather than a sum of per-event steps.
                        savedMatrix.set(matrix);
                        mode = 1;
                        startpoint.set(event.getX(), event.getY());
                        finalimg.bringToFront();
                        break;
                    case MotionEvent.ACTION_UP:
                        savedMatrix.set(matrix);
                        startpoint.set(event.getX(), event.getY());
                        startpoint.set(event.getX(), event.getY());
                        // Lifting the last finger raises the grid background so its overlay sits
                        // above the photo again.
                        ivCustom_framesGridBG.bringToFront();
                        mode = 0;
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // The remaining finger does not drag after a pinch ends until a new
                        // first-finger down.
                        mode = 0;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        space = spacing(event);

                        // Fingers 10 pixels apart or closer do not start a pinch, so mode stays as
                        // it was and a drag continues.
                        if (space > 10f) {
                            mode = 3;
                            savedMatrix.set(matrix);
                            midPoint(midPoint, event);

                        }
                        // The start angle is recorded even when no pinch starts.
                        oldangle = Angleofrotation(event);

                        break;
                    case MotionEvent.ACTION_MOVE:

                        if (mode == 1) {

                            matrix.set(savedMatrix);
                            // Example: a start at (100, 200) and a move to (130, 180) translate
                            // the saved matrix by (30, -20).
                            matrix.postTranslate(event.getX() - startpoint.x, event.getY() - startpoint.y);
                        }
                        if (mode == 3) {
                            float newspace = spacing(event);
                            if (newspace > 10f) {
                                matrix.set(savedMatrix);
                                // Example: a start distance of 100 and a current distance of 150
                                // give a scale of 1.5 about the midpoint.
                                scale = newspace / space;
                                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }
                            newangle = Angleofrotation(event);
                            angle = newangle - oldangle;
                            // Example: the finger line turning from 0 to pi/2 radians gives a
                            // rotation of 90 degrees.
                            angle = Math.toDegrees(angle);
                            matrix.postRotate((float) angle, midPoint.x, midPoint.y);
                        }

                        break;
                }
                // Applied on every event; it has an effect only because the crop result sets the
                // frame's scale type to MATRIX.
                finalimg.setImageMatrix(matrix);
                // Consuming the event keeps the later move and up events of this gesture coming to
                // this listener.
                return true;
            }
        });
    }

    /**
     * Stores the grid number under the key onCreateView reads, so fragments should be created
     * through this factory.
     */
    public static CustomFramesGridFragment newInstance(int instanceindex) {
        CustomFramesGridFragment f = new CustomFramesGridFragment();

        // Supply the frame grid number as an argument.
        Bundle b = new Bundle();
        b.putInt("Savedinstance", instanceindex);
        f.setArguments(b);

        return f;
    }

    @Override
    public void onClick(View v) {

        // Whatever activity handles this custom action is expected to return the chosen file path
        // as the "single_path" extra.
        Intent igallery = new Intent("luminous.ACTION_PICK");

        // Maps each frame's view id to its 0-based slot, which must match the order of
        // Utility.iv_framesIDs.
        switch (v.getId()) {
            case R.id.iv_frame1:
                ClickedFrameIndex = 0;
                startActivityForResult(igallery, REQUEST_CODE_GALLERY);
                break;
            case R.id.iv_frame2:
                ClickedFrameIndex = 1;
                startActivityForResult(igallery, REQUEST_CODE_GALLERY);
                break;
            case R.id.iv_frame3:
                ClickedFrameIndex = 2;
                startActivityForResult(igallery, REQUEST_CODE_GALLERY);
                break;
            case R.id.iv_frame4:
                ClickedFrameIndex = 3;
                startActivityForResult(igallery, REQUEST_CODE_GALLERY);
                break;
            case R.id.iv_frame5:
                ClickedFrameIndex = 4;
                startActivityForResult(igallery, REQUEST_CODE_GALLERY);
                break;
            case R.id.iv_frame6:
                ClickedFrameIndex = 5;
                startActivityForResult(igallery, REQUEST_CODE_GALLERY);
                break;
            case R.id.iv_frame7:
                ClickedFrameIndex = 6;
                startActivityForResult(igallery, REQUEST_CODE_GALLERY);
                break;
            case R.id.iv_frame8:
                ClickedFrameIndex = 7;
                startActivityForResult(igallery, REQUEST_CODE_GALLERY);
                break;
            case R.id.iv_frame9:
                ClickedFrameIndex = 8;
                startActivityForResult(igallery, REQUEST_CODE_GALLERY);
                break;
            case R.id.iv_frame10:
                ClickedFrameIndex = 9;
                startActivityForResult(igallery, REQUEST_CODE_GALLERY);
                break;

        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the frame keeps its current image.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GALLERY:
                    try {
                        String single_path = data.getStringExtra("single_path");

                        // The temp file is set only when one of the folders has to be created: the
                        // external folder first, or, if that already exists, a folder under the
                        // app's files directory.
                        if (MainActivity.mFileTemp == null) {
                            // create a temp file to work
                            MainActivity.state = Environment.getExternalStorageState();
                            if (Environment.MEDIA_MOUNTED.equals(MainActivity.state)) {
                                File folder = new File(Environment
                                        .getExternalStorageDirectory()
                                        + "/HybridLock/");
                                if (!folder.exists()) {
                                    folder.mkdirs();
                                    MainActivity.path1 = Environment
                                            .getExternalStorageDirectory()
                                            + "/HybridLock/";
                                    MainActivity.mFileTemp = new File(
                                            MainActivity.path1,
                                            MainActivity.TEMP_PHOTO_FILE_NAME);

                                } else {

                                    File folder1 = new File(getActivity().getFilesDir()
                                            + "/HybridLock/");
                                    if (!folder1.exists()) {
                                        folder1.mkdirs();
                                        MainActivity.path1 = getActivity().getFilesDir()
                                                + "/HybridLock/";
                                        MainActivity.mFileTemp = new File(
                                                MainActivity.path1,
                                                MainActivity.TEMP_PHOTO_FILE_NAME);

                                    }

                                }
                            }
                        }

                        // Copying runs off the UI thread; cropping starts only after the copy
                        // ends.
                        MyTaskPickFramePic myTask = new MyTaskPickFramePic(single_path);
                        myTask.execute();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case REQUEST_CODE_CROP_IMAGE:

                    // CropImage reports its result path here; without one the frame is left
                    // unchanged.
                    String path = data.getStringExtra("image-path");
                    if (path == null) {

                        Log.d("cropped image path", "path is null");
                        return;
                    }
                    // Frees the slot's previous bitmap before replacing it;
                    // Constant.bitmaptframeindex refers to the same bitmap.
                    if (bitmapPic[ClickedFrameIndex] != null) {
                        bitmapPic[ClickedFrameIndex].recycle();
                        bitmapPic[ClickedFrameIndex] = null;
                    }
                    // Reads the shared temp file that was handed to CropImage, not the returned
                    // path.
                    bitmapPic[ClickedFrameIndex] = BitmapFactory
                            .decodeFile(MainActivity.mFileTemp.getPath());

                    Constant.bitmaptframeindex[ClickedFrameIndex] = bitmapPic[ClickedFrameIndex];

                    // The frame view is stretched to fill its parent so the matrix can move the
                    // photo across the whole frame area.
                    iv_frames[ClickedFrameIndex]
                            .setLayoutParams(new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.MATCH_PARENT));

                    iv_frames[ClickedFrameIndex]
                            .setScaleType(ImageView.ScaleType.MATRIX);
                    iv_frames[ClickedFrameIndex]
                            .setImageBitmap(bitmapPic[ClickedFrameIndex]);
                    // Raises the overlay above the new photo, matching what the touch listener
                    // does on release.
                    ivCustom_framesGridBG.bringToFront();
                    // Gestures are enabled only once a photo has been placed in the frame.
                    drage_move_Rotate_Scale_IMG(iv_frames[ClickedFrameIndex]);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1; the destination is overwritten, and
     * try-with-resources closes both streams even when a read or write fails.
     */
    public void copy(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }

    /**
     * Copies the picked file off the UI thread, then starts cropping on the UI thread once the
     * copy ends; a failed copy cancels the task, so nothing is cropped.
     */
    public class MyTaskPickFramePic extends AsyncTask<Void, Void, Void> {
        String work_path;
        File file;

        public MyTaskPickFramePic(String path_for_work) {
            work_path = path_for_work;
        }

        @Override
        protected void onPreExecute() {
            // The source File is built on the UI thread before the copy runs.
            file = new File(work_path);

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                copy(file, MainActivity.mFileTemp);
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("copy error", e.toString());
                // Cancelling stops onPostExecute from being called.
                cancel(false);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            startCropImage();

        }
    }

    /**
     * Sends the temp file to CropImage with a 3:4 aspect ratio; its result comes back to
     * onActivityResult as REQUEST_CODE_CROP_IMAGE.
     */
    private void startCropImage() {

        Intent intent = new Intent(getActivity(), CropImage.class);
        intent.putExtra("image-path", MainActivity.mFileTemp.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 4);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    /**
     * Averages the first two pointers, for example (100, 100) and (300, 200) give (200, 150).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);

    }

    /**
     * Angle in radians, from -pi to pi, of the vector from pointer 1 to pointer 0.
     */
    private double Angleofrotation(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.atan2(y, x);

    }

    /**
     * Euclidean distance between the first two pointers, for example (0, 0) and (30, 40) give 50.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
