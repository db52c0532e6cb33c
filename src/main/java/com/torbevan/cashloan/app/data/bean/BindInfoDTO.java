/*
 * Converts the server's authorisation response into a BindInfo. Counts and per-item states are
 * copied unchanged, the message gets an empty-string fallback, and the blacklist integer becomes a
 * boolean.
 */
package com.torbevan.cashloan.app.data.bean;

import unnamed.AppUtils;
import unnamed.Mapper;

/**
 * 授信信息 DTO
 */

public class BindInfoDTO implements Mapper<BindInfo> {
    public int bindCount;
    public int checkState;
    public String checkMsg;
    public int isBlack;
    public int personalState;
    public int contactState;
    public int bankCardState;
    public int mnoState;
    public int jobState;
    public int socialState;
    public int extraState;
    public int alipayState;
    public int jdState;

    @Override
    public BindInfo map() {
        BindInfo info = new BindInfo();
        info.bindCount = bindCount;
        info.checkState = checkState;
        info.checkStateDesc = AppUtils.defaultIfEmpty(checkMsg, "");
        // Only 1 marks a blacklisted user; 0, 2 or any other value maps to false.
        info.isBlacklisted = isBlack == 1;
        info.bindPersonalInfoState = personalState;
        info.bindContactState = contactState;
        info.bindBankCardState = bankCardState;
        info.bindMNOState = mnoState;
        info.bindJobState = jobState;
        info.bindSocialInfoState = socialState;
        info.bindExtraInfoState = extraState;
        info.bindAlipayState = alipayState;
        info.bindJDState = jdState;
        return info;
    }
}
