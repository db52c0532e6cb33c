/*
 * Display-side payment method, built by PaymentTypeDTO.map with an offline flag.
 */
package com.torbevan.cashloan.app.data.bean;

public class PaymentType {
    public String type;
    public String alipayUrl;
    public String wechatUrl;
    public boolean isOffline;
}
