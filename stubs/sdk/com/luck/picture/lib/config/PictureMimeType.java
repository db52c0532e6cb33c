package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureMimeType (the served versions need AndroidX): the media
 * type asked of the camera.
 */
public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
