package com.torbevan.cashloan.app.data.bean;

import unnamed.JsonField;

/**
 * 贷款用途
 */

public class Purpose {
    /**
     * Read from the response key name.
     */
    @JsonField(value = "name")
    public String name;
}
