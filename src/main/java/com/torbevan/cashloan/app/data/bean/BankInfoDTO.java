/*
 * Maps the server's bank card response into a BankInfo, giving each text field an empty-string
 * fallback and normalising the colour so that it always starts with #.
 */
package com.torbevan.cashloan.app.data.bean;

import unnamed.AppUtils;
import unnamed.Mapper;

/**
 * 银行卡信息 DTO
 */

public class BankInfoDTO implements Mapper<BankInfo> {
    public String mobile;
    public String cardNo;
    public String bankLogo;
    public String bankName;
    public String bankColor;

    @Override
    public BankInfo map() {
        BankInfo info = new BankInfo();
        info.phone = AppUtils.defaultIfEmpty(mobile, "");
        info.bankCard = AppUtils.defaultIfEmpty(cardNo, "");
        info.logoUrl = AppUtils.defaultIfEmpty(bankLogo, "");
        info.bankName = AppUtils.defaultIfEmpty(bankName, "");
        // A missing colour becomes orange, and "RRGGBB" gets its leading #.
        info.color = AppUtils.defaultIfEmpty(bankColor, "#FF6037");
        // For example "3366CC" becomes "#3366CC", while "#3366CC" and the fallback colour are left
        // unchanged.
        if (!info.color.startsWith("#")) {
            info.color = "#" + info.color;
        }
        return info;
    }
}
