/*
 * Turns the server payment entry into a PaymentType.
 */
package com.torbevan.cashloan.app.data.bean;

import unnamed.AppUtils;
import unnamed.Mapper;

public class PaymentTypeDTO implements Mapper<PaymentType> {
    public String payment;
    public String alipay;
    public String wechat;

    @Override
    public PaymentType map() {
        PaymentType paymentType = new PaymentType();
        paymentType.type = AppUtils.defaultIfEmpty(payment, "");
        // Both URLs are copied as given, with no fallback, so they stay null when absent.
        paymentType.alipayUrl = alipay;
        paymentType.wechatUrl = wechat;
        // The flag is true only for the exact lowercase "offline"; a null payment gives false.
        paymentType.isOffline = "offline".equals(payment);
        return paymentType;
    }
}
