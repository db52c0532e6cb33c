package com.torbevan.cashloan.app.data.bean;

import unnamed.JsonField;

/**
 * url
 */

public class Url {
    /**
     * Filled from whichever of pactUrl, helpUrl or url the response carries.
     */
    @JsonField(value = "pactUrl", alternate = {"helpUrl", "url"})
    public String url;
}
