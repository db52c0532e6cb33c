/*
 * Bank card details ready for display, as produced by BankInfoDTO.map, with the colour already
 * prefixed by #.
 */
package com.torbevan.cashloan.app.data.bean;

/**
 * 银行卡信息
 */

public class BankInfo {
    public String phone;
    public String bankCard;
    public String logoUrl;
    public String bankName;
    /**
     * Always "#RRGGBB": BankCardActivity builds "#CC" + color.substring(1) from it.
     */
    public String color;
}
