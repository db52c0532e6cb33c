/*
 * Maps an uploaded image response into an ImageFile, giving both the display url and the submit
 * path an empty-string fallback.
 */
package com.torbevan.cashloan.app.data.bean;

import unnamed.AppUtils;
import unnamed.Mapper;

/**
 * 上传的图片 DTO
 */

public class ImageFileDTO implements Mapper<ImageFile> {
    public String url;
    public String path;

    @Override
    public ImageFile map() {
        ImageFile file = new ImageFile();
        file.url = AppUtils.defaultIfEmpty(url, "");
        file.path = AppUtils.defaultIfEmpty(path, "");
        return file;
    }
}
