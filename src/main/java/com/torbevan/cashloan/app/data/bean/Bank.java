/*
 * Bank code and name that can be passed between screens as a Parcel. writeToParcel and the Parcel
 * constructor must handle the two strings in the same order, and CREATOR is how Android rebuilds
 * the object.
 */
package com.torbevan.cashloan.app.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行
 */

public class Bank implements Parcelable {
    public String bankCode;
    public String bankName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankCode);
        dest.writeString(this.bankName);
    }

    public Bank() {
    }

    /**
     * Reads in the order writeToParcel wrote, bankCode then bankName; reordering only one side
     * swaps the two fields.
     */
    protected Bank(Parcel in) {
        this.bankCode = in.readString();
        this.bankName = in.readString();
    }

    public static final Parcelable.Creator<Bank> CREATOR = new Parcelable.Creator<Bank>() {
        @Override
        public Bank createFromParcel(Parcel source) {
            return new Bank(source);
        }

        @Override
        public Bank[] newArray(int size) {
            return new Bank[size];
        }
    };
}
