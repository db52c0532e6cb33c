/*
 * Gson target that maps the userid and mobile JSON keys to id and phone.
 */
package com.torbevan.cashloan.app.data.bean;

import com.google.gson.annotations.SerializedName;

public class TaobaoUserId {
    @SerializedName(value = "userid")
    public String id;
    @SerializedName(value = "mobile")
    public String phone;
}
