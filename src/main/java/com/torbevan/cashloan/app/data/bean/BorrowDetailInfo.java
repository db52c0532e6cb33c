/*
 * Fee detail for a loan, with the amount that reaches the user and the fee, both as formatted
 * text. It is Parcelable so the borrow tab can pass it in an intent, and newDefaultInfo gives a
 * filled-in value when no server data exists.
 */
package com.torbevan.cashloan.app.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 借款费用明细
 */

public class BorrowDetailInfo implements Parcelable {
    public String arrivalMoney;
    public String fee;

    /**
     * 获取默认的费用明细
     */
    public static BorrowDetailInfo newDefaultInfo() {
        // Maps a DTO whose fields are all null, so both amounts come from the "0" fallback and are
        // never null.
        return new BorrowDetailInfoDTO().map();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.arrivalMoney);
        dest.writeString(this.fee);
    }

    public BorrowDetailInfo() {
    }

    /**
     * Reads arrivalMoney then fee, the same order writeToParcel writes them.
     */
    protected BorrowDetailInfo(Parcel in) {
        this.arrivalMoney = in.readString();
        this.fee = in.readString();
    }

    public static final Parcelable.Creator<BorrowDetailInfo> CREATOR = new Parcelable.Creator<BorrowDetailInfo>() {
        @Override
        public BorrowDetailInfo createFromParcel(Parcel source) {
            return new BorrowDetailInfo(source);
        }

        @Override
        public BorrowDetailInfo[] newArray(int size) {
            return new BorrowDetailInfo[size];
        }
    };
}
