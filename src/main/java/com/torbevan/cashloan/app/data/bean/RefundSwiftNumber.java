/*
 * Repayment serial number plus the needVerify flag set by RefundSwiftNumberDTO.map.
 */
package com.torbevan.cashloan.app.data.bean;

/**
 * 还款流水单号
 */

public class RefundSwiftNumber {
    public String swiftNumber;
    public boolean needVerify;
}
