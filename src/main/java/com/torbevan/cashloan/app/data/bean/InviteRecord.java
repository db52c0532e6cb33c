/*
 * One referral row: the invitee's phone, loan amount, earned bonus and time.
 */
package com.torbevan.cashloan.app.data.bean;

/**
 * 邀请记录
 */

public class InviteRecord {
    public String phone;
    public String amount;
    public String bonus;
    public String time;
}
