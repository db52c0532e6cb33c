package com.torbevan.cashloan.app.data.bean;

import com.tuanshang.cjsd.app.R;

import unnamed.AppUtils;
import unnamed.Mapper;

/**
 * 借款记录 DTO
 */

public class BorrowRecordDTO implements Mapper<BorrowRecord> {
    public long id;
    public String loanMoney;
    public String loanDuration;
    public String loanTime;
    public int status;

    @Override
    public BorrowRecord map() {
        BorrowRecord record = new BorrowRecord();
        record.id = id;
        record.status = status;
        record.amount = AppUtils.formatDecimalFixed(Double.parseDouble(AppUtils.defaultIfEmpty(loanMoney, "0")), 2);
        record.duration = AppUtils.defaultIfEmpty(loanDuration, "0");
        record.time = AppUtils.defaultIfEmpty(loanTime, "----");
        switch (status) {
            case 0:
                record.statusName = "审核中";
                record.textColor = R.color.outrageous_orange;
                record.border = R.drawable.cash_record_state_going;
                break;
            case 11:
                record.statusName = "还款中";
                record.textColor = R.color.outrageous_orange;
                record.border = R.drawable.cash_record_state_going;
                break;
            case 33:
                record.statusName = "已逾期";
                record.textColor = R.color.outrageous_orange;
                record.border = R.drawable.cash_record_state_going;
                break;
            case 22:
                record.statusName = "已还款";
                record.textColor = R.color.jordy_blue;
                record.border = R.drawable.cash_record_state_completion;
                break;
            case 3:
                record.statusName = "未通过";
                record.textColor = R.color.silver_sand;
                record.border = R.drawable.cash_record_state_completion;
                break;
            default:
                // The binding looks both ids up, so an unknown status still needs real resources.
                record.statusName = "--";
                record.textColor = R.color.silver_sand;
                record.border = R.drawable.cash_record_state_completion;
                break;
        }
        return record;
    }
}
