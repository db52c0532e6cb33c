/*
 * Loan purpose entry, which Gson reads from the JSON key name.
 */
package com.torbevan.cashloan.app.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 贷款用途
 */

public class Purpose {
    @SerializedName(value = "name")
    public String name;
}
