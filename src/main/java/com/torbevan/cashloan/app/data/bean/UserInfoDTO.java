/*
 * Builds a UserInfo from the server profile. Text fields get fallbacks and quotas are reformatted
 * to two decimals. Image references are made absolute and then reduced to paths under the upload
 * base URL.
 */
package com.torbevan.cashloan.app.data.bean;

import unnamed.AppUtils;
import unnamed.Mapper;

/**
 * 用户信息 DTO
 */

public class UserInfoDTO implements Mapper<UserInfo> {
    public String name;
    public String certNo;
    public String inviteCode;
    public String cardNo;
    public String mobile;
    public int letterNum;
    public String quota;
    public String surplusQuota;
    public String loanNum;
    public String faceImg;
    public String conImg;
    public String holdImg;

    @Override
    public UserInfo map() {
        UserInfo info = new UserInfo();
        info.unreadMessageCount = letterNum;

        info.realName = AppUtils.defaultIfEmpty(name, "");
        info.idCard = AppUtils.defaultIfEmpty(certNo, "");
        info.inviteCode = AppUtils.defaultIfEmpty(inviteCode, "");
        // The quota fallbacks are "0" so that the parse below has a number when a field is unset.
        // Any non-numeric text makes Double.parseDouble throw NumberFormatException.
        info.quota = AppUtils.defaultIfEmpty(quota, "0");
        info.surplusQuota = AppUtils.defaultIfEmpty(surplusQuota, "0");

        info.quota = AppUtils.formatDecimalFixed(Double.parseDouble(info.quota), 2);
        info.surplusQuota = AppUtils.formatDecimalFixed(Double.parseDouble(info.surplusQuota), 2);

        info.bankCard = AppUtils.defaultIfEmpty(cardNo, "");

        info.phone = AppUtils.defaultIfEmpty(mobile, "");

        info.obverseImageUrl = AppUtils.defaultIfEmpty(faceImg, "");
        info.reverseImageUrl = AppUtils.defaultIfEmpty(conImg, "");
        info.frontImageUrl = AppUtils.defaultIfEmpty(holdImg, "");

        if (!info.obverseImageUrl.contains("://")) {
            info.obverseImageUrl = "http://" + info.obverseImageUrl;
        }

        if (!info.reverseImageUrl.contains("://")) {
            info.reverseImageUrl = "http://" + info.reverseImageUrl;
        }

        if (!info.frontImageUrl.contains("://")) {
            info.frontImageUrl = "http://" + info.frontImageUrl;
        }

        // Removing the upload base URL leaves the relative path for images under that base; other
        // URLs pass through unchanged. frontImagePath is derived from obverseImageUrl, and
        // handImagePath from frontImageUrl.
        info.frontImagePath = info.obverseImageUrl.replace("http://api.loanapp.example/upload/", "");
        info.reverseImagePath = info.reverseImageUrl.replace("http://api.loanapp.example/upload/", "");
        info.handImagePath = info.frontImageUrl.replace("http://api.loanapp.example/upload/", "");

        return info;
    }
}
