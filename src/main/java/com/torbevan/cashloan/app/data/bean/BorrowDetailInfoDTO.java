/*
 * Converts the server's fee response into a BorrowDetailInfo, parsing each amount as a double and
 * formatting it to two decimals.
 */
package com.torbevan.cashloan.app.data.bean;

import unnamed.AppUtils;
import unnamed.Mapper;

/**
 * 借款费用明细 DTO
 */

public class BorrowDetailInfoDTO implements Mapper<BorrowDetailInfo> {
    public String actualAmount;
    public String fee;

    @Override
    public BorrowDetailInfo map() {
        BorrowDetailInfo info = new BorrowDetailInfo();
        // Both must be numeric; the 0 fallback becomes 0.00.
        info.arrivalMoney = AppUtils.formatDecimalFixed(Double.parseDouble(AppUtils.defaultIfEmpty(actualAmount, "0")), 2);
        // A fee that is not numeric makes Double.parseDouble throw NumberFormatException, and map
        // fails.
        info.fee = AppUtils.formatDecimalFixed(Double.parseDouble(AppUtils.defaultIfEmpty(fee, "0")), 2);
        return info;
    }
}
