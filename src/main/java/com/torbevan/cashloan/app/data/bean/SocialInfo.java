/*
 * Plain holder for the user's QQ, Alipay and WeChat account strings.
 */
package com.torbevan.cashloan.app.data.bean;

/**
 * 社交信息
 */

public class SocialInfo {
    public String qq;
    public String alipay;
    public String wechat;
}
