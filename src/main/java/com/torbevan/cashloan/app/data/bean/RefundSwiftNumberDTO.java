/*
 * Reads business_no and is_verify from JSON and maps them into a RefundSwiftNumber.
 */
package com.torbevan.cashloan.app.data.bean;

import unnamed.AppUtils;
import com.google.gson.annotations.SerializedName;
import unnamed.Mapper;

/**
 * 还款流水单号 DTO
 */

public class RefundSwiftNumberDTO implements Mapper<RefundSwiftNumber> {
    @SerializedName(value = "business_no")
    public String swiftNumber;
    @SerializedName(value = "is_verify")
    public int isVerify;

    @Override
    public RefundSwiftNumber map() {
        RefundSwiftNumber number = new RefundSwiftNumber();
        // Only the value 1 sets needVerify; 0, a missing key (int default 0) or any other number
        // gives false.
        number.needVerify = isVerify == 1;
        number.swiftNumber = AppUtils.defaultIfEmpty(swiftNumber, "");
        return number;
    }
}
