package com.torbevan.cashloan.app.data.bean;

/**
 * 上传的图片
 */

public class ImageFile {
    /**
     * Shown on screen.
     */
    public String url;
    /**
     * Sent back to the server when the form is submitted.
     */
    public String path;
}
