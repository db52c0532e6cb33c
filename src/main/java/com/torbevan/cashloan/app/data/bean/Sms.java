/*
 * SMS record whose toString renders its five fields as JSON through the shared JsonUtils.gson
 * instance.
 */
package com.torbevan.cashloan.app.data.bean;

import unnamed.JsonUtils;

/**
 * 短信
 */

public class Sms {
    public String type;
    public String phone;
    public String name;
    public String content;
    public String date;

    @Override
    public String toString() {
        return JsonUtils.gson.toJson(this);
    }
}
