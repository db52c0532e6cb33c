/*
 * Credit authorisation progress as the UI reads it, built by BindInfoDTO.map from the server's
 * numeric flags.
 */
package com.torbevan.cashloan.app.data.bean;

/**
 * 授信信息
 */

public class BindInfo {
    /**
     * How many of the 4 required items (personal info, emergency contact, bank card, phone
     * operator) are submitted.
     */
    public int bindCount;
    public int checkState;
    public String checkStateDesc;
    /**
     * True only when the server's isBlack is 1.
     */
    public boolean isBlacklisted;
    /**
     * Each state is 1 once that item is submitted.
     */
    public int bindPersonalInfoState;
    public int bindContactState;
    public int bindBankCardState;
    public int bindMNOState;
    public int bindJobState;
    public int bindSocialInfoState;
    public int bindExtraInfoState;
    public int bindAlipayState;
    public int bindJDState;
}
