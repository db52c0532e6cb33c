/*
 * Withdrawal entry for display, filled by WithdrawRecordDTO.map.
 */
package com.torbevan.cashloan.app.data.bean;

/**
 * 提现记录
 */

public class WithdrawRecord {
    public String amount;
    public String orderId;
    public String time;
    public int status;
    public String statusName;
}
