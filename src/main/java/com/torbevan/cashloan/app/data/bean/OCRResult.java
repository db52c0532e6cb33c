/*
 * Holds an identity-recognition response that Gson decodes through the SerializedName keys and
 * that is passed between Android components as a Parcelable. The three predicates read the raw
 * result and code strings. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.torbevan.cashloan.app.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * OCR 识别结果
 */

public class OCRResult implements Parcelable {
    @SerializedName(value = "ret_code")
    public String code;
    @SerializedName(value = "ret_msg")
    public String msg;
    @SerializedName(value = "result_auth")
    public String result;
    @SerializedName(value = "id_name")
    public String realName;
    @SerializedName(value = "id_no")
    public String idCard;
    @SerializedName(value = "url_photoliving")
    public String faceImageUrl;
    @SerializedName(value = "url_frontcard")
    public String reverseImageUrl;
    @SerializedName(value = "url_backcard")
    public String obverseImageUrl;

    /**
     * 鉴定结果：是否通过
     */
    public boolean isPassed() {
        // Only the exact string "T" counts as passed; null or any other value gives false.
        return "T".equals(result);
    }

    /**
     * 识别结果：是否成功
     */
    public boolean isOK() {
        return "000000".equals(code);
    }

    /**
     * 识别结果：是否可收费
     */
    public boolean isChargeable() {
        // Chargeable covers a successful code plus three further specific codes; a null code
        // matches none of them.
        return isOK() || "500006".equals(code) || "500007".equals(code)
                || "500014".equals(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight strings are written in a fixed order. A new field must be added here and in the
        // Parcel constructor at the same position, or every later field is read into the wrong
        // member.
        dest.writeString(this.code);
        dest.writeString(this.msg);
        dest.writeString(this.result);
        dest.writeString(this.realName);
        dest.writeString(this.idCard);
        dest.writeString(this.faceImageUrl);
        dest.writeString(this.reverseImageUrl);
        dest.writeString(this.obverseImageUrl);
    }

    public OCRResult() {
    }

    protected OCRResult(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
        this.result = in.readString();
        this.realName = in.readString();
        this.idCard = in.readString();
        this.faceImageUrl = in.readString();
        this.reverseImageUrl = in.readString();
        this.obverseImageUrl = in.readString();
    }

    /**
     * The Parcelable contract requires this, so that Android can rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<OCRResult> CREATOR = new Parcelable.Creator<OCRResult>() {
        @Override
        public OCRResult createFromParcel(Parcel source) {
            return new OCRResult(source);
        }

        @Override
        public OCRResult[] newArray(int size) {
            return new OCRResult[size];
        }
    };
}
