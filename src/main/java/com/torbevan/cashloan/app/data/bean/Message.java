/*
 * In-app letter as shown to the user, produced by MessageDTO.map.
 */
package com.torbevan.cashloan.app.data.bean;

/**
 * 站内信
 */

public class Message {
    public String content;
    public String time;
}
