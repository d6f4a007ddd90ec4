/*
 * Holds app-wide mutable state as public static fields: string values, flags, counters, bitmaps
 * and text and frame styling defaults. Other classes read and write these fields directly, with no
 * synchronization.
 */
package com.melnovel.photo.collage.zipper.lockscreen.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;

public class Constant {
	public static Bitmap avatarcirclepic;
	public static String PATH = "";
	public static String Tickpos = "selectedLockindicator";
	public static String blockerstatus = "lockerStatus";
	public static String passcodestring = "1234";
	public static boolean PassSuccessfullBoolean = false;
	public static boolean isFlashOn = false;
	public static boolean isbitmapchanged = false;

	/**
	 * The fragment that builds a collage grid replaces bitmaptframeindex with a new array sized to
	 * that grid's frame count each time it builds its view. Slot i then receives the bitmap
	 * cropped for frame i.
	 */
	public static Bitmap customWallpaper, bitmaptframeindex[];
	public static int previoussmscounter = 0, previouscallscounter = 0;
	public static final String position_bg = "l";
	public static String bcaptureimg = "captureSnooperImg";
	public static final String IncorrectEntriesCounter = "5";
	public static String activeEmail = "ActiveGmail";
	public static boolean secondemailset = false;
	public static String secoundactiveEmail = "secondActiveGmail";
	public static boolean SnooperPhotosAvailable = false;
	public static int framegridUsed = 1;
	public static Integer textColor = Color.RED, framebgColor = Color.WHITE;
	public static String typeface = "AlexBrush-Regular.ttf";
	public static int textSixe = 25;

}
