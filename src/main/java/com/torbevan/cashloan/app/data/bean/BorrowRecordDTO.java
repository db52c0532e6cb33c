/*
 * Converts one server loan record into a BorrowRecord. It formats the amount, gives the duration
 * and time fallbacks, turns the status code into a label, and picks the colour and border
 * resources from the same code.
 */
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
        // A non-numeric loanMoney makes Double.parseDouble throw NumberFormatException, and the
        // whole record fails to map.
        record.amount = AppUtils.formatDecimalFixed(Double.parseDouble(AppUtils.defaultIfEmpty(loanMoney, "0")), 2);
        record.duration = AppUtils.defaultIfEmpty(loanDuration, "0");
        record.time = AppUtils.defaultIfEmpty(loanTime, "----");
        // Any status not listed, for example 7, gets the label "--".
        switch (status) {
            case 0:
                record.statusName = "审核中";
                break;
            case 11:
                record.statusName = "还款中";
                break;
            case 33:
                record.statusName = "已逾期";
                break;
            case 22:
                record.statusName = "已还款";
                break;
            case 3:
                record.statusName = "未通过";
                break;
            default:
                record.statusName = "--";
                break;
        }
        // Loans still open show in orange; repaid ones in blue; refused and unknown ones in grey.
        // The binding looks both ids up, so an unknown status still needs real resources.
        boolean open = status == 0 || status == 11 || status == 33;
        // For example, 22 is not open, so it gets blue with the completion border. 3 and unknown
        // statuses get grey with the same completion border.
        record.textColor = open ? R.color.outrageous_orange : status == 22 ? R.color.jordy_blue : R.color.silver_sand;
        record.border = open ? R.drawable.cash_record_state_going : R.drawable.cash_record_state_completion;
        return record;
    }
}
