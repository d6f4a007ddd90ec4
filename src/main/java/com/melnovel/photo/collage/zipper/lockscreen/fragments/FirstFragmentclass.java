/*
 * Builds one page of a grid of up to ten tappable frame thumbnails and opens
 * FramesGridWorkActivity for the one the user taps. newInstance stores a page string under the
 * "msg" argument. onCreateView reads that string into instanceindex, shows it in a text view,
 * fills the thumbnails for pages "0" to "4" and makes this fragment the click listener for all ten
 * thumbnail containers. onClick combines the tapped container with instanceindex into a frame
 * number, writes it to the static Constant.framegridUsed and starts the activity, so the choice
 * reaches the activity only through that shared field. onCreateView must run before any click,
 * because it sets both the page string and the listeners.
 */
package com.melnovel.photo.collage.zipper.lockscreen.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.depth.zip.photo.collage.screen.lock.R;

/**
 * Each instance is tied to one page string for its lifetime. Create it through newInstance so the
 * "msg" argument that onCreateView reads is present.
 */
public class FirstFragmentclass extends Fragment implements View.OnClickListener {

    /**
     * Thumbnail images, numbered by grid slot. Slot k on page p shows drawable btnframe(10p + k -
     * 1); for example, slot 3 on page "1" shows btnframe12, and slot 1 on page "0" uses
     * btnframe00. These views carry no listener of their own.
     */
    ImageView iv_frameGrid1, iv_frameGrid2, iv_frameGrid3, iv_frameGrid4,
            iv_frameGrid5, iv_frameGrid6, iv_frameGrid7, iv_frameGrid8,
            iv_frameGrid9, iv_frameGrid10;

    /**
     * Clickable containers for the matching thumbnails. onClick tells the slots apart only by
     * these containers' view ids, so a new slot needs both a container here and a case in onClick.
     */
    RelativeLayout rl_frameGrid1, rl_frameGrid2, rl_frameGrid3, rl_frameGrid4,
            rl_frameGrid5, rl_frameGrid6, rl_frameGrid7, rl_frameGrid8,
            rl_frameGrid9, rl_frameGrid10;

    /**
     * Holds the page string from the arguments. It starts empty and is set in onCreateView. Only
     * "0" to "4" match any branch; any other value leaves every image at its layout default and
     * makes every tap do nothing, because all comparisons use equals against those five literals.
     */
    private String instanceindex = "";

    /**
     * Inflates the page, caches the twenty views, wires the ten click listeners and picks the
     * thumbnails for this page. The order matters only in that views must be found before
     * listeners and images are set on them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching here as well would add it twice.
        View v = inflater.inflate(R.layout.first_frag_framesgrid, container, false);
        TextView tv = v.findViewById(R.id.tvFragFirst);
        // getArguments returns null when the fragment was built without newInstance, and this line
        // then throws. If the bundle lacks "msg", getString gives null, and the first
        // instanceindex.equals below throws instead.
        instanceindex = getArguments().getString("msg");
        // The raw page string, such as "2", is shown as is, without any mapping to a label.
        tv.setText(instanceindex);

        // Each id must exist in first_frag_framesgrid. findViewById returns null for an absent id,
        // and the setImageResource or setOnClickListener call on that field would then throw.
        iv_frameGrid1 = v.findViewById(R.id.iv_frameGrid1);
        iv_frameGrid2 = v.findViewById(R.id.iv_frameGrid2);
        iv_frameGrid3 = v.findViewById(R.id.iv_frameGrid3);
        iv_frameGrid4 = v.findViewById(R.id.iv_frameGrid4);
        iv_frameGrid5 = v.findViewById(R.id.iv_frameGrid5);
        iv_frameGrid6 = v.findViewById(R.id.iv_frameGrid6);
        iv_frameGrid7 = v.findViewById(R.id.iv_frameGrid7);
        iv_frameGrid8 = v.findViewById(R.id.iv_frameGrid8);
        iv_frameGrid9 = v.findViewById(R.id.iv_frameGrid9);
        iv_frameGrid10 = v.findViewById(R.id.iv_frameGrid10);

        rl_frameGrid1 = v.findViewById(R.id.rl_frameGrid1);
        rl_frameGrid2 = v.findViewById(R.id.rl_frameGrid2);
        rl_frameGrid3 = v.findViewById(R.id.rl_frameGrid3);
        rl_frameGrid4 = v.findViewById(R.id.rl_frameGrid4);
        rl_frameGrid5 = v.findViewById(R.id.rl_frameGrid5);
        rl_frameGrid6 = v.findViewById(R.id.rl_frameGrid6);
        rl_frameGrid7 = v.findViewById(R.id.rl_frameGrid7);
        rl_frameGrid8 = v.findViewById(R.id.rl_frameGrid8);
        rl_frameGrid9 = v.findViewById(R.id.rl_frameGrid9);
        rl_frameGrid10 = v.findViewById(R.id.rl_frameGrid10);

        // A single listener, this fragment, serves all ten containers; onClick separates them by
        // view id.
        rl_frameGrid1.setOnClickListener(this);
        rl_frameGrid2.setOnClickListener(this);
        rl_frameGrid3.setOnClickListener(this);
        rl_frameGrid4.setOnClickListener(this);
        rl_frameGrid5.setOnClickListener(this);
        rl_frameGrid6.setOnClickListener(this);
        rl_frameGrid7.setOnClickListener(this);
        rl_frameGrid8.setOnClickListener(this);
        rl_frameGrid9.setOnClickListener(this);
        rl_frameGrid10.setOnClickListener(this);

        // The page index picks which set of frame thumbnails this page shows.
        if (instanceindex.equals("0")) {

            // Page "0" maps slot k to btnframe(k-1), from btnframe00 in slot 1 to btnframe9 in
            // slot 10.
            iv_frameGrid1.setImageResource(R.drawable.btnframe00);
            iv_frameGrid2.setImageResource(R.drawable.btnframe1);
            iv_frameGrid3.setImageResource(R.drawable.btnframe2);
            iv_frameGrid4.setImageResource(R.drawable.btnframe3);
            iv_frameGrid5.setImageResource(R.drawable.btnframe4);
            iv_frameGrid6.setImageResource(R.drawable.btnframe5);
            iv_frameGrid7.setImageResource(R.drawable.btnframe6);
            iv_frameGrid8.setImageResource(R.drawable.btnframe7);
            iv_frameGrid9.setImageResource(R.drawable.btnframe8);
            iv_frameGrid10.setImageResource(R.drawable.btnframe9);

        } else if (instanceindex.equals("1")) {

            // Page "1" shifts by ten: slot 1 shows btnframe10 and slot 10 shows btnframe19.
            iv_frameGrid1.setImageResource(R.drawable.btnframe10);
            iv_frameGrid2.setImageResource(R.drawable.btnframe11);
            iv_frameGrid3.setImageResource(R.drawable.btnframe12);
            iv_frameGrid4.setImageResource(R.drawable.btnframe13);
            iv_frameGrid5.setImageResource(R.drawable.btnframe14);
            iv_frameGrid6.setImageResource(R.drawable.btnframe15);
            iv_frameGrid7.setImageResource(R.drawable.btnframe16);
            iv_frameGrid8.setImageResource(R.drawable.btnframe17);
            iv_frameGrid9.setImageResource(R.drawable.btnframe18);
            iv_frameGrid10.setImageResource(R.drawable.btnframe19);

        } else if (instanceindex.equals("2")) {
            // Page "2" shows btnframe20 in slot 1 through btnframe29 in slot 10.
            iv_frameGrid1.setImageResource(R.drawable.btnframe20);
            iv_frameGrid2.setImageResource(R.drawable.btnframe21);
            iv_frameGrid3.setImageResource(R.drawable.btnframe22);
            iv_frameGrid4.setImageResource(R.drawable.btnframe23);
            iv_frameGrid5.setImageResource(R.drawable.btnframe24);
            iv_frameGrid6.setImageResource(R.drawable.btnframe25);
            iv_frameGrid7.setImageResource(R.drawable.btnframe26);
            iv_frameGrid8.setImageResource(R.drawable.btnframe27);
            iv_frameGrid9.setImageResource(R.drawable.btnframe28);
            iv_frameGrid10.setImageResource(R.drawable.btnframe29);
        } else if (instanceindex.equals("3")) {
            // Page "3" shows btnframe30 in slot 1 through btnframe39 in slot 10.
            iv_frameGrid1.setImageResource(R.drawable.btnframe30);
            iv_frameGrid2.setImageResource(R.drawable.btnframe31);
            iv_frameGrid3.setImageResource(R.drawable.btnframe32);
            iv_frameGrid4.setImageResource(R.drawable.btnframe33);
            iv_frameGrid5.setImageResource(R.drawable.btnframe34);
            iv_frameGrid6.setImageResource(R.drawable.btnframe35);
            iv_frameGrid7.setImageResource(R.drawable.btnframe36);
            iv_frameGrid8.setImageResource(R.drawable.btnframe37);
            iv_frameGrid9.setImageResource(R.drawable.btnframe38);
            iv_frameGrid10.setImageResource(R.drawable.btnframe39);

        } else if (instanceindex.equals("4")) {
            // Page "4" sets only seven thumbnails, btnframe40 to btnframe46 in slots 1 to 7. Slots
            // 8 to 10 keep whatever image the layout gives them. onClick has no page "4" branch
            // for those three slots, so tapping them does nothing.
            iv_frameGrid1.setImageResource(R.drawable.btnframe40);
            iv_frameGrid2.setImageResource(R.drawable.btnframe41);
            iv_frameGrid3.setImageResource(R.drawable.btnframe42);
            iv_frameGrid4.setImageResource(R.drawable.btnframe43);
            iv_frameGrid5.setImageResource(R.drawable.btnframe44);
            iv_frameGrid6.setImageResource(R.drawable.btnframe45);
            iv_frameGrid7.setImageResource(R.drawable.btnframe46);

        }

        // The returned view is still unattached; the fragment manager places it in container.
        return v;
    }

    /**
     * Factory that stores text under the "msg" key that onCreateView reads back. Arguments set
     * through setArguments are restored when the system recreates the fragment, which a
     * constructor parameter would not be. Pass "0" to "4" to get a working page.
     */
    public static FirstFragmentclass newInstance(String text) {
        FirstFragmentclass f = new FirstFragmentclass();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }

    /**
     * Maps the tapped slot k and the current page p to the frame number 10p + k, stores it in
     * Constant.framegridUsed and opens FramesGridWorkActivity. For example, page "3" with slot 5
     * gives 35, and slot 10 on page "0" gives 10. A page and slot pair with no branch, such as
     * slot 8 on page "4", changes nothing and starts nothing.
     */
    @Override
    public void onClick(View v) {

        // Switching on R.id values requires them to be compile-time constants. That holds in an
        // application module; in an Android library module the ids are not final and this switch
        // would not compile. Ids other than the ten containers match no case and are ignored.
        switch (v.getId()) {

            // Slot 1 gives 10p + 1, which is 1, 11, 21, 31 or 41 for pages "0" to "4".
            case R.id.rl_frameGrid1:

                if (instanceindex.equals("0")) {
                    // The Intent carries no extras. The frame choice travels only through the
                    // static field, so its write must stay ahead of startActivity for the activity
                    // to see the new value.
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 1;
                    startActivity(iFramesGridWork);
                }

                else if (instanceindex.equals("1")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    // Page "1" slot 1 shows btnframe10 but stores 11. In every branch, the stored
                    // number is one above the suffix of the drawable that the slot shows.
                    Constant.framegridUsed = 11;
                    startActivity(iFramesGridWork);
                }

                else if (instanceindex.equals("2")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 21;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("3")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 31;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("4")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 41;
                    startActivity(iFramesGridWork);

                }
                break;

            // Slot 10 gives 10p + 10, which is 10, 20, 30 or 40, and stays distinct from the next
            // page's slot 1: page "0" slot 10 gives 10, while page "1" slot 1 gives 11. This case
            // has no page "4" branch.
            case R.id.rl_frameGrid10:
                if (instanceindex.equals("0")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    // Page "0" slot 10 shows btnframe9 and stores 10, following the same one-above
                    // rule.
                    Constant.framegridUsed = 10;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("1")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 20;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("2")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 30;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("3")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 40;
                    startActivity(iFramesGridWork);

                }
                break;

            // Slot 2 gives 2, 12, 22, 32 or 42.
            case R.id.rl_frameGrid2:
                if (instanceindex.equals("0")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 2;
                    startActivity(iFramesGridWork);
                }

                else if (instanceindex.equals("1")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 12;
                    startActivity(iFramesGridWork);
                }

                else if (instanceindex.equals("2")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 22;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("3")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 32;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("4")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 42;
                    startActivity(iFramesGridWork);

                }
                break;

            // Slot 3 gives 3, 13, 23, 33 or 43.
            case R.id.rl_frameGrid3:

                if (instanceindex.equals("0")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 3;

                    startActivity(iFramesGridWork);
                }

                else if (instanceindex.equals("1")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 13;
                    startActivity(iFramesGridWork);
                }

                else if (instanceindex.equals("2")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 23;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("3")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 33;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("4")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 43;
                    startActivity(iFramesGridWork);

                }
                break;

            // Slot 4 gives 4, 14, 24, 34 or 44.
            case R.id.rl_frameGrid4:

                if (instanceindex.equals("0")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 4;
                    startActivity(iFramesGridWork);
                }

                else if (instanceindex.equals("1")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 14;
                    startActivity(iFramesGridWork);
                }

                else if (instanceindex.equals("2")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 24;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("3")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 34;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("4")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 44;
                    startActivity(iFramesGridWork);

                }
                break;

            // Slot 5 gives 5, 15, 25, 35 or 45.
            case R.id.rl_frameGrid5:

                if (instanceindex.equals("0")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 5;
                    startActivity(iFramesGridWork);
                }

                else if (instanceindex.equals("1")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 15;
                    startActivity(iFramesGridWork);
                }

                else if (instanceindex.equals("2")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 25;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("3")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 35;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("4")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 45;
                    startActivity(iFramesGridWork);

                }
                break;

            // Slot 6 gives 6, 16, 26, 36 or 46.
            case R.id.rl_frameGrid6:

                if (instanceindex.equals("0")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 6;
                    startActivity(iFramesGridWork);
                }

                else if (instanceindex.equals("1")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 16;
                    startActivity(iFramesGridWork);
                }

                else if (instanceindex.equals("2")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 26;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("3")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 36;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("4")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 46;
                    startActivity(iFramesGridWork);

                }
                break;

            // Slot 7 gives 7, 17, 27, 37 or 47; 47 is the highest number any branch stores.
            case R.id.rl_frameGrid7:

                if (instanceindex.equals("0")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 7;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("1")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 17;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("2")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 27;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("3")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 37;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("4")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 47;
                    startActivity(iFramesGridWork);

                }

                break;

            // Slot 8 acts only on pages "0" to "3", giving 8, 18, 28 or 38. On page "4", every
            // comparison fails and the tap has no effect.
            case R.id.rl_frameGrid8:

                if (instanceindex.equals("0")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 8;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("1")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 18;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("2")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 28;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("3")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 38;
                    startActivity(iFramesGridWork);

                }
                break;

            // Slot 9 likewise acts only on pages "0" to "3", giving 9, 19, 29 or 39.
            case R.id.rl_frameGrid9:
                if (instanceindex.equals("0")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 9;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("1")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 19;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("2")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 29;
                    startActivity(iFramesGridWork);

                }

                else if (instanceindex.equals("3")) {
                    Intent iFramesGridWork = new Intent(getActivity(),
                            FramesGridWorkActivity.class);
                    Constant.framegridUsed = 39;
                    startActivity(iFramesGridWork);

                }
                // After any case, control leaves onClick without touching the field again, so the
                // last successful tap's value stays in Constant.framegridUsed until the next one.
                break;

        }

    }
}
