/*
 * Links to the three supplementary photos the user uploaded.
 */
package com.torbevan.cashloan.app.data.bean;

/**
 * 补充信息
 */

public class ExtraInfo {
    public String workPhotoUrl;
    public String lifePhotoUrl;
    public String chsiPhotoUrl;
}
