/*
 * Converts the server's referral response into an InviteInfo. The two percentages are kept as
 * text, and the three amounts are parsed and formatted to two decimals.
 */
package com.torbevan.cashloan.app.data.bean;

import unnamed.AppUtils;
import unnamed.Mapper;

/**
 * 邀请信息 DTO
 */

public class InviteInfoDTO implements Mapper<InviteInfo> {
    public String profitScale;
    public String secondProfitScale;
    public String bonus;
    public String totalBonus;
    public String minWithdraw;

    @Override
    public InviteInfo map() {
        InviteInfo info = new InviteInfo();
        // The percentages are copied as text and never parsed, so unlike the amounts below they
        // cannot throw.
        info.profitScale = AppUtils.defaultIfEmpty(profitScale, "0");
        info.secondProfitScale = AppUtils.defaultIfEmpty(secondProfitScale, "0");
        // The amounts must be numeric; the 0 fallback becomes 0.00.
        info.bonus = AppUtils.formatDecimalFixed(Double.parseDouble(AppUtils.defaultIfEmpty(bonus, "0")), 2);
        info.history = AppUtils.formatDecimalFixed(Double.parseDouble(AppUtils.defaultIfEmpty(totalBonus, "0")), 2);
        info.minAmount = AppUtils.formatDecimalFixed(Double.parseDouble(AppUtils.defaultIfEmpty(minWithdraw, "0")), 2);
        return info;
    }
}
