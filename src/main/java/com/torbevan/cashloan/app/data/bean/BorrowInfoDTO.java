/*
 * Converts the server's borrow limits into a BorrowInfo. It parses each amount and day bound once
 * into an int and derives the display string from that int, so the text and the picker value
 * always agree.
 */
package com.torbevan.cashloan.app.data.bean;

import unnamed.AppUtils;
import unnamed.Mapper;

/**
 * 借款信息 DTO
 */

public class BorrowInfoDTO implements Mapper<BorrowInfo> {
    public boolean canBorrow;
    public String desc;
    public String minMoney;
    public String maxMoney;
    public String minDay;
    public String maxDay;
    public int[] days;
    public String credit;
    public int loanNum;
    public int bindCount;

    @Override
    public BorrowInfo map() {
        BorrowInfo info = new BorrowInfo();
        info.canBorrow = canBorrow;
        info.desc = AppUtils.defaultIfEmpty(desc, "立即借款");
        info.borrowCount = loanNum;
        info.bindCount = bindCount;
        // bindCount 3 gives "3/4"; the 4 is fixed, whatever count arrives.
        info.bindStatus = bindCount + "/4";

        // Amounts may carry decimals ("500.00"); the seek bars work in whole yuan and days.
        info.minAmountValue = (int) Double.parseDouble(AppUtils.defaultIfEmpty(minMoney, "0"));
        info.maxAmountValue = (int) Double.parseDouble(AppUtils.defaultIfEmpty(maxMoney, "0"));
        // Days go through Integer.parseInt, so unlike the amounts a value such as "7.0" throws
        // NumberFormatException.
        info.minDayValue = Integer.parseInt(AppUtils.defaultIfEmpty(minDay, "0"));
        info.maxDayValue = Integer.parseInt(AppUtils.defaultIfEmpty(maxDay, "0"));
        info.minAmount = String.valueOf(info.minAmountValue);
        info.maxAmount = String.valueOf(info.maxAmountValue);
        info.minDay = String.valueOf(info.minDayValue);
        info.maxDay = String.valueOf(info.maxDayValue);

        info.availableCredit = AppUtils.formatDecimalFixed(Double.parseDouble(AppUtils.defaultIfEmpty(credit, "0")), 2);
        // BorrowFragment reads days[0] whenever days is not null.
        info.days = days != null && days.length > 0 ? days : null;
        return info;
    }
}
