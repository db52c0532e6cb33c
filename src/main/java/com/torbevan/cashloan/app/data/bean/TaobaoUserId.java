package com.torbevan.cashloan.app.data.bean;

import unnamed.JsonField;

public class TaobaoUserId {
    /**
     * Server key userid fills id, and mobile fills phone.
     */
    @JsonField(value = "userid")
    public String id;
    @JsonField(value = "mobile")
    public String phone;
}
