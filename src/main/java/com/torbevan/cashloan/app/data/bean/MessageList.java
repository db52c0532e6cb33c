/*
 * Paged letter response whose map() converts each MessageDTO, in order, into a Message and returns
 * a fresh list.
 */
package com.torbevan.cashloan.app.data.bean;

import java.util.ArrayList;
import java.util.List;

import unnamed.Mapper;

/**
 * 站内信列表 DTO
 */

public class MessageList implements Mapper<List<Message>> {
    public int currentPage;
    public int maxPage;
    public int pageSize;
    public List<MessageDTO> list;

    @Override
    public List<Message> map() {
        List<Message> messages = new ArrayList<>();
        // Null or empty input gives an empty list; a null element would throw when its map() is
        // called.
        if (list != null && !list.isEmpty()) {
            for (MessageDTO dto : list) {
                messages.add(dto.map());
            }
        }
        return messages;
    }
}
