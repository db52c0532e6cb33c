/*
 * Single-field holder for an access token string.
 */
package com.torbevan.cashloan.app.data.bean;

/**
 * 访问标志
 */

public class Token {
    public String token;
}
