/*
 * Paged invite-record response whose map() converts each InviteRecordDTO, in order, into an
 * InviteRecord and returns a new list; the page counters are not used.
 */
package com.torbevan.cashloan.app.data.bean;

import java.util.ArrayList;
import java.util.List;

import unnamed.Mapper;

/**
 * 邀请记录列表 DTO
 */

public class InviteRecordList implements Mapper<List<InviteRecord>> {
    public int currentPage;
    public int maxPage;
    public int pageSize;
    public List<InviteRecordDTO> list;

    @Override
    public List<InviteRecord> map() {
        List<InviteRecord> recordList = new ArrayList<>();
        // A null or empty list yields an empty result rather than null.
        if (list != null && !list.isEmpty()) {
            for (InviteRecordDTO dto : list) {
                recordList.add(dto.map());
            }
        }
        return recordList;
    }
}
