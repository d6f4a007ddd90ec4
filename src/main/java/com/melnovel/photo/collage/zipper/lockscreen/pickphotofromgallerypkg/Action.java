/*
 * Holds three public string constants used as custom intent action names. All three share the same
 * dotted prefix.
 */
package com.melnovel.photo.collage.zipper.lockscreen.pickphotofromgallerypkg;

public class Action {
    public static final String ACTION_MULTIPLE_PICK = "luminous.ACTION_MULTIPLE_PICK";
    public static final String ACTION_PICK = "luminous.ACTION_PICK";
    public static final String ACTION_SHOW = "luminous.ACTION_SHOW";
}
