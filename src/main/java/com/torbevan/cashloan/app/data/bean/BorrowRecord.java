/*
 * Display-ready borrow record built by BorrowRecordDTO.map: the amount is formatted, and the text
 * colour and border are resource ids chosen from status.
 */
package com.torbevan.cashloan.app.data.bean;

/**
 * 借款记录
 */

public class BorrowRecord {
    public long id;
    /**
     * 0 审核中, 3 未通过, 11 还款中, 22 已还款, 33 已逾期. Statuses divisible by 11 open the
     * progress page; 3 is shown greyed out.
     */
    public int status;
    public String time;
    public String amount;
    public String statusName;
    public String duration;
    /**
     * Colour resource id of the status text and amount.
     */
    public int textColor;
    /**
     * Drawable resource id behind the status text.
     */
    public int border;
}
