/*
 * Converts one server referral record into an InviteRecord, formatting the two amounts and giving
 * the time a "----" fallback.
 */
package com.torbevan.cashloan.app.data.bean;

import unnamed.AppUtils;
import unnamed.Mapper;

/**
 * 邀请记录 DTO
 */

public class InviteRecordDTO implements Mapper<InviteRecord> {
    public String mobile;
    public String loanMoney;
    public String bonus;
    public String add_time;

    @Override
    public InviteRecord map() {
        InviteRecord record = new InviteRecord();
        record.phone = AppUtils.defaultIfEmpty(mobile, "");
        // A non-numeric loanMoney or bonus makes Double.parseDouble throw NumberFormatException,
        // and the whole record fails to map.
        record.amount = AppUtils.formatDecimalFixed(Double.parseDouble(AppUtils.defaultIfEmpty(loanMoney, "0")), 2);
        record.bonus = AppUtils.formatDecimalFixed(Double.parseDouble(AppUtils.defaultIfEmpty(bonus, "0")), 2);
        record.time = AppUtils.defaultIfEmpty(add_time, "----");
        return record;
    }
}
