/*
 * Plain holder that pairs an image path string with a selection flag, which starts false.
 */
package com.melnovel.photo.collage.zipper.lockscreen.pickphotofromgallerypkg;

public class CustomGallery {

    public String sdcardPath;

    public boolean isSeleted = false;

}
