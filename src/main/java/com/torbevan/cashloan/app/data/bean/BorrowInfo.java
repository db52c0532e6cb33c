/*
 * Borrow-tab state built by BorrowInfoDTO.map. It holds both bare display strings and the matching
 * int values for the amount and day pickers.
 */
package com.torbevan.cashloan.app.data.bean;

/**
 * 借款信息
 */

public class BorrowInfo {
    public boolean canBorrow;
    /**
     * Text of the borrow button.
     */
    public String desc;
    /**
     * Bare numbers: the binding appends 元 or 天 itself.
     */
    public String minAmount;
    public String maxAmount;
    public String minDay;
    public String maxDay;
    public String availableCredit;
    /**
     * bindCount out of 4, e.g. "2/4".
     */
    public String bindStatus;
    public int borrowCount;
    public int bindCount;
    public int minAmountValue;
    public int maxAmountValue;
    public int minDayValue;
    public int maxDayValue;
    /**
     * The allowed terms, or null when any day between minDay and maxDay is allowed. Never empty.
     */
    public int[] days;

    /**
     * 获取默认的借款信息
     */
    public static BorrowInfo newDefaultInfo() {
        // The result has canBorrow false, bindStatus "0/4", every Value field at 0 and days null,
        // because every DTO field is still at its default.
        return new BorrowInfoDTO().map();
    }
}
