/*
 * Referral details shown on the invite screen: two profit percentages and three formatted amounts.
 * It is Parcelable so it can travel in an intent. writeToParcel and the Parcel constructor must
 * keep the same five-field order.
 */
package com.torbevan.cashloan.app.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 邀请信息
 */

public class InviteInfo implements Parcelable {
    /**
     * Percentages without the % sign.
     */
    public String profitScale;
    public String secondProfitScale;
    /**
     * Current bonus, formatted from the DTO's bonus.
     */
    public String bonus;
    /**
     * Total bonus so far, taken from the DTO's totalBonus.
     */
    public String history;
    /**
     * Taken from the DTO's minWithdraw.
     */
    public String minAmount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.profitScale);
        dest.writeString(this.secondProfitScale);
        dest.writeString(this.bonus);
        dest.writeString(this.history);
        dest.writeString(this.minAmount);
    }

    public InviteInfo() {
    }

    /**
     * Reads the five strings in exactly the order writeToParcel writes them; adding a field means
     * adding it at the same position on both sides.
     */
    protected InviteInfo(Parcel in) {
        this.profitScale = in.readString();
        this.secondProfitScale = in.readString();
        this.bonus = in.readString();
        this.history = in.readString();
        this.minAmount = in.readString();
    }

    public static final Parcelable.Creator<InviteInfo> CREATOR = new Parcelable.Creator<InviteInfo>() {
        @Override
        public InviteInfo createFromParcel(Parcel source) {
            return new InviteInfo(source);
        }

        @Override
        public InviteInfo[] newArray(int size) {
            return new InviteInfo[size];
        }
    };
}
