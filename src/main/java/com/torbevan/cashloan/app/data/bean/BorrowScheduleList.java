/*
 * A loan amount together with its ordered progress steps.
 */
package com.torbevan.cashloan.app.data.bean;

import java.util.List;

/**
 * 借款进度列表
 */

public class BorrowScheduleList {
    public String amount;
    public List<BorrowSchedule> schedules;
}
