/*
 * Holds fixed tables of Android resource ids for the frame grids: preview drawables, grid layouts,
 * and the ids of the frame containers and image views inside a grid. It also holds one shared
 * frame count. The tables are plain static arrays read by position, so any index a caller uses
 * must stay within that array's length.
 */
package com.melnovel.photo.collage.zipper.lockscreen.fragments;

import com.depth.zip.photo.collage.screen.lock.R;

/**
 * Both frame_grid_drawables and frame_grid_layouts have 47 entries, so valid indices run from 0 to
 * 46. The numbering in their names is offset by one: at index 5, the drawable is grid_frame5 and
 * the layout is frame_grid6. RL_framesIDs and iv_framesIDs each have 10 entries. At a given index
 * they hold a matching pair: index 0 holds rl_frame1 and iv_frame1, and index 9 holds rl_frame10
 * and iv_frame10.
 */
public class Utility {

	// drawables of the frame grids
	public static int[] frame_grid_drawables = {
			R.drawable.grid_frame0, R.drawable.grid_frame1, R.drawable.grid_frame2,
			R.drawable.grid_frame3, R.drawable.grid_frame4, R.drawable.grid_frame5,
			R.drawable.grid_frame6, R.drawable.grid_frame7, R.drawable.grid_frame8,
			R.drawable.grid_frame9, R.drawable.grid_frame10, R.drawable.grid_frame11,
			R.drawable.grid_frame12, R.drawable.grid_frame13, R.drawable.grid_frame14,
			R.drawable.grid_frame15, R.drawable.grid_frame16, R.drawable.grid_frame17,
			R.drawable.grid_frame18, R.drawable.grid_frame19, R.drawable.grid_frame20,
			R.drawable.grid_frame21, R.drawable.grid_frame22, R.drawable.grid_frame23,
			R.drawable.grid_frame24, R.drawable.grid_frame25, R.drawable.grid_frame26,
			R.drawable.grid_frame27, R.drawable.grid_frame28, R.drawable.grid_frame29,
			R.drawable.grid_frame30, R.drawable.grid_frame31, R.drawable.grid_frame32,
			R.drawable.grid_frame33, R.drawable.grid_frame34, R.drawable.grid_frame35,
			R.drawable.grid_frame36, R.drawable.grid_frame37, R.drawable.grid_frame38,
			R.drawable.grid_frame39, R.drawable.grid_frame40, R.drawable.grid_frame41,
			R.drawable.grid_frame42, R.drawable.grid_frame43, R.drawable.grid_frame44,
			R.drawable.grid_frame45, R.drawable.grid_frame46 };

	/**
	 * This field is static and not final, so it is one value shared by every reader, and any class
	 * can change it. It starts at 1, and nothing in this class changes it.
	 */
	public static int NoOfFrames_in_frameGridLayout = 1;

	// layouts of the frame grids
	public static final int frame_grid_layouts[] = {
			R.layout.frame_grid1, R.layout.frame_grid2, R.layout.frame_grid3, R.layout.frame_grid4,
			R.layout.frame_grid5, R.layout.frame_grid6, R.layout.frame_grid7, R.layout.frame_grid8,
			R.layout.frame_grid9, R.layout.frame_grid10, R.layout.frame_grid11, R.layout.frame_grid12,
			R.layout.frame_grid13, R.layout.frame_grid14, R.layout.frame_grid15, R.layout.frame_grid16,
			R.layout.frame_grid17, R.layout.frame_grid18, R.layout.frame_grid19, R.layout.frame_grid20,
			R.layout.frame_grid21, R.layout.frame_grid22, R.layout.frame_grid23, R.layout.frame_grid24,
			R.layout.frame_grid25, R.layout.frame_grid26, R.layout.frame_grid27, R.layout.frame_grid28,
			R.layout.frame_grid29, R.layout.frame_grid30, R.layout.frame_grid31, R.layout.frame_grid32,
			R.layout.frame_grid33, R.layout.frame_grid34, R.layout.frame_grid35, R.layout.frame_grid36,
			R.layout.frame_grid37, R.layout.frame_grid38, R.layout.frame_grid39, R.layout.frame_grid40,
			R.layout.frame_grid41, R.layout.frame_grid42, R.layout.frame_grid43, R.layout.frame_grid44,
			R.layout.frame_grid45, R.layout.frame_grid46, R.layout.frame_grid47 };

	// relative layouts
	public static int RL_framesIDs[] =
		{
			R.id.rl_frame1, R.id.rl_frame2, R.id.rl_frame3, R.id.rl_frame4, R.id.rl_frame5,
			R.id.rl_frame6, R.id.rl_frame7, R.id.rl_frame8, R.id.rl_frame9, R.id.rl_frame10 };

	// imageviews
	public static int iv_framesIDs[] =
		{
			R.id.iv_frame1, R.id.iv_frame2, R.id.iv_frame3, R.id.iv_frame4, R.id.iv_frame5,
			R.id.iv_frame6, R.id.iv_frame7, R.id.iv_frame8, R.id.iv_frame9, R.id.iv_frame10 };

}
