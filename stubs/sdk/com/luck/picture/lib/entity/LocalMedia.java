package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector's LocalMedia (the served versions need AndroidX): a picked or taken
 * picture's file.
 */
public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
