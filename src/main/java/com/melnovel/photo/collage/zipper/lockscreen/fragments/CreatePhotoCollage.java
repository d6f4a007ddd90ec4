/*
 * Shows a full-screen activity with no title bar whose ViewPager pages through five
 * FirstFragmentclass pages, each created with its own page number as a string argument.
 */
package com.melnovel.photo.collage.zipper.lockscreen.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import com.depth.zip.photo.collage.screen.lock.R;

public class CreatePhotoCollage extends FragmentActivity {

    int viewpagerframesGridFragmentindex=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call and the fullscreen
        // flags have to stay above the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.createphotocollage);

        ViewPager vPager = findViewById(R.id.viewpagerforFramesGrids);
        // The support fragment manager is used because the adapter and the pages are
        // support-library fragments.
        vPager.setAdapter(new MyFragmentsPagerAdapter(getSupportFragmentManager()));
    }

    /**
     * FragmentPagerAdapter keeps each page's fragment in the manager after it is first created, so
     * getItem runs only when a page is needed for the first time.
     */
    private class MyFragmentsPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentsPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int pos) {

            switch (pos) {
                case 0:
                    return FirstFragmentclass.newInstance("0");
                case 1:
                    return FirstFragmentclass.newInstance("1");
              case 2:
                    return FirstFragmentclass.newInstance("2");
                case 3:
                    return FirstFragmentclass.newInstance("3");
                case 4:
                    return FirstFragmentclass.newInstance("4");
                // Positions outside 0 to 4 fall back to the first page's argument; with getCount
                // returning 5, the pager asks only for 0 to 4.
                default:
                    return FirstFragmentclass.newInstance("0");
            }

        }


        @Override
        public int getCount() {
            // This count must match the cases in getItem; raising it without adding cases gives
            // the extra pages the "0" argument.
            return 5;
        }
    }

}
