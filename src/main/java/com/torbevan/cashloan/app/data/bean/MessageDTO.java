/*
 * Maps a server letter to Message, moving sendTime into time and giving both fields an
 * empty-string fallback through AppUtils.defaultIfEmpty.
 */
package com.torbevan.cashloan.app.data.bean;

import unnamed.AppUtils;
import unnamed.Mapper;

/**
 * 站内信 DTO
 */

public class MessageDTO implements Mapper<Message> {
    public String content;
    public String sendTime;

    @Override
    public Message map() {
        Message message = new Message();
        message.content = AppUtils.defaultIfEmpty(content, "");
        message.time = AppUtils.defaultIfEmpty(sendTime, "");
        return message;
    }
}
