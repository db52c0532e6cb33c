/*
 * User profile in display form, built by UserInfoDTO.map.
 */
package com.torbevan.cashloan.app.data.bean;

/**
 * 用户信息
 */

public class UserInfo {
    public String idCard;
    public String realName;
    public String inviteCode;
    public String bankCard;
    public String phone;
    public String quota;
    public String surplusQuota;
    public String obverseImageUrl;
    public String reverseImageUrl;
    public String frontImageUrl;
    public String frontImagePath;
    public String reverseImagePath;
    public String handImagePath;
    public int unreadMessageCount;

    /**
     * 获取默认的用户信息
     */
    public static UserInfo newDefaultInfo() {
        // Maps a DTO with every field unset, so the result is whatever UserInfoDTO.map produces
        // from nulls and a zero letterNum.
        UserInfoDTO dto = new UserInfoDTO();
        return dto.map();
    }
}
