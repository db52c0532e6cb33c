/*
 * Result of adding a bank card, as built by AddBankReceiptDTO.map.
 */
package com.torbevan.cashloan.app.data.bean;

/**
 * 添加银行卡回执
 */

public class AddBankReceipt {
    public String id;
    public boolean needVerify;
}
