/*
 * Gson fills url from whichever of the pactUrl, helpUrl or url keys appears.
 */
package com.torbevan.cashloan.app.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * url
 */

public class Url {
    @SerializedName(value = "pactUrl", alternate = {"helpUrl", "url"})
    public String url;
}
