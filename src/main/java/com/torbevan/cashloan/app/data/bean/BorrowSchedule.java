/*
 * One step of a loan's progress: its text and its time.
 */
package com.torbevan.cashloan.app.data.bean;

/**
 * 借款进度
 */

public class BorrowSchedule {
    public String content;
    public String time;
}
