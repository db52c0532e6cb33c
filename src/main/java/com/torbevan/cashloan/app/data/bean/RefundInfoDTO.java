/*
 * Maps a server repayment record to RefundInfo, substituting display placeholders for unset values
 * and parsing the amount still owed into a number.
 */
package com.torbevan.cashloan.app.data.bean;

import unnamed.AppUtils;
import unnamed.Mapper;

/**
 * 还款信息 DTO
 */

public class RefundInfoDTO implements Mapper<RefundInfo> {
    public long id;
    public String loanMoney;
    public String loanDuration;
    public String loanTime;
    public String deadline;
    public String expiredMoney;
    public String needMoney;
    public String repayMoney;
    public String expireDays;

    @Override
    public RefundInfo map() {
        RefundInfo info = new RefundInfo();
        info.id = id;
        info.amount = AppUtils.defaultIfEmpty(loanMoney, "0.00");
        info.duration = AppUtils.defaultIfEmpty(loanDuration, "0");
        info.borrowTime = AppUtils.defaultIfEmpty(loanTime, "----");
        info.refundTime = AppUtils.defaultIfEmpty(deadline, "----");
        info.refundedAmount = AppUtils.defaultIfEmpty(repayMoney, "0.00");
        info.refundAmount = AppUtils.defaultIfEmpty(needMoney, "0.00");
        // The parse runs after the fallback, so an unset needMoney gives 0.0 from "0.00".
        // Non-numeric text makes Double.parseDouble throw NumberFormatException out of map().
        info.refundAmountValue = Double.parseDouble(info.refundAmount);
        return info;
    }
}
