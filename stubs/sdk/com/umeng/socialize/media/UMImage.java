package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the share SDK's UMImage (no registry serves the SDK): an image for shared content;
 * the platform's text share that ShareAction opens carries no image.
 */
public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
