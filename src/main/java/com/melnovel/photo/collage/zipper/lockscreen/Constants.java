/*
 * Process-wide mutable static fields (a drawable, flags, counters) shared across classes; nothing
 * here persists them.
 */
package com.melnovel.photo.collage.zipper.lockscreen;

import android.graphics.drawable.Drawable;

public class Constants {

  public static Drawable zipper = null;

  public static boolean SplashBoolean = true;


  public static boolean SnooperPhotosAvailable = false;
  public static int temp=0;

  public static boolean callStateIdle=false;
  public static int number = 0;

}
