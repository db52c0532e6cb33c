/*
 * Maps a server withdrawal record to WithdrawRecord, with placeholder fallbacks and a status
 * label.
 */
package com.torbevan.cashloan.app.data.bean;

import unnamed.AppUtils;
import unnamed.Mapper;

/**
 * 提现记录 DTO
 */

public class WithdrawRecordDTO implements Mapper<WithdrawRecord> {
    public String money;
    public String withdrawOrder;
    public String add_time;
    public int withdrawStatus;
    public String withdrawStatusMsg;

    @Override
    public WithdrawRecord map() {
        WithdrawRecord record = new WithdrawRecord();
        record.amount = AppUtils.defaultIfEmpty(money, "0.00");
        record.orderId = AppUtils.defaultIfEmpty(withdrawOrder, "-----");
        record.time = AppUtils.defaultIfEmpty(add_time, "0.00");
        record.status = withdrawStatus;
        // Status 2 gets a fixed "completed" label regardless of the server message. Any other
        // status shows withdrawStatusMsg, with "--" as the fallback.
        if (withdrawStatus == 2) {
            record.statusName = "已完成";
        } else {
            record.statusName = AppUtils.defaultIfEmpty(withdrawStatusMsg, "--");
        }

        return record;
    }
}
