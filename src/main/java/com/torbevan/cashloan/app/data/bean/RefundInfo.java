/*
 * Repayment details for display; refundAmountValue holds refundAmount parsed as a double.
 */
package com.torbevan.cashloan.app.data.bean;

/**
 * 还款信息
 */

public class RefundInfo {
    public long id;
    public String amount;
    public String duration;
    public String borrowTime;
    public String refundTime;
    public String refundedAmount;
    public String refundAmount;

    public double refundAmountValue;
}
