/*
 * Holds the add-card response and converts it into an AddBankReceipt, turning the integer isVerify
 * into a boolean and passing the id through an empty-string fallback.
 */
package com.torbevan.cashloan.app.data.bean;

import unnamed.AppUtils;
import unnamed.Mapper;

/**
 * 添加银行卡回执 DTO
 */

public class AddBankReceiptDTO implements Mapper<AddBankReceipt> {
    public String id;
    public int isVerify;

    @Override
    public AddBankReceipt map() {
        AddBankReceipt receipt = new AddBankReceipt();
        receipt.id = AppUtils.defaultIfEmpty(id, "");
        // Only 1 asks for the SMS code step.
        receipt.needVerify = isVerify == 1;
        return receipt;
    }
}
