/*
 * Plain holder for a partner identifier and its version string.
 */
package com.torbevan.cashloan.app.data.bean;

public class PartnerId {
    public String partnerId;
    public String version;
}
