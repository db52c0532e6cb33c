/*
 * Normalises the QR image path and the invite link into absolute URLs for QRCode.
 */
package com.torbevan.cashloan.app.data.bean;

import unnamed.AppUtils;
import com.google.gson.annotations.SerializedName;
import unnamed.Mapper;

/**
 * 二维码 DTO
 */

public class QRCodeDTO implements Mapper<QRCode> {
    @SerializedName(value = "QRcode")
    public String qrCodePath;
    @SerializedName(value = "inviteUrl")
    public String inviteUrl;

    @Override
    public QRCode map() {
        QRCode qrCode = new QRCode();
        qrCode.url = AppUtils.defaultIfEmpty(qrCodePath, "");
        if (!qrCode.url.contains("://")) {
            qrCode.url = "http://" + qrCode.url;
        }
        qrCode.url = qrCode.url.replace("\\", "/");

        qrCode.inviteUrl = AppUtils.defaultIfEmpty(inviteUrl, "");
        // The invite link goes through the same two steps; an empty value ends as the bare scheme
        // prefix.
        if (!qrCode.inviteUrl.contains("://")) {
            qrCode.inviteUrl = "http://" + qrCode.inviteUrl;
        }
        qrCode.inviteUrl = qrCode.inviteUrl.replace("\\", "/");

        return qrCode;
    }
}
