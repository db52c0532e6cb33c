/*
 * Absolute image and invite URLs produced by QRCodeDTO.map.
 */
package com.torbevan.cashloan.app.data.bean;

/**
 * 二维码
 */

public class QRCode {
    public String url;
    public String inviteUrl;
}
