/*
 * Converts the server's supplementary-photo response into an ExtraInfo, renaming each image field
 * to a photo URL field and giving each an empty-string fallback.
 */
package com.torbevan.cashloan.app.data.bean;

import unnamed.AppUtils;
import unnamed.Mapper;

/**
 * 补充信息 DTO
 */

public class ExtraInfoDTO implements Mapper<ExtraInfo> {
    public String workImg;
    public String lifeImg;
    public String chsiImg;

    @Override
    public ExtraInfo map() {
        ExtraInfo info = new ExtraInfo();
        info.workPhotoUrl = AppUtils.defaultIfEmpty(workImg, "");
        info.lifePhotoUrl = AppUtils.defaultIfEmpty(lifeImg, "");
        info.chsiPhotoUrl = AppUtils.defaultIfEmpty(chsiImg, "");
        return info;
    }
}
