/*
 * Plain area record with a code and a display name.
 */
package com.torbevan.cashloan.app.data.bean;

/**
 * 地区
 */

public class Area {
    public String no;
    public String name;
}
