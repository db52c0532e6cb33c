/*
 * Server page of loan records. map turns each entry into a BorrowRecord in the list's order.
 */
package com.torbevan.cashloan.app.data.bean;

import java.util.ArrayList;
import java.util.List;

import unnamed.Mapper;

/**
 * 借款记录列表 DTO
 */

public class BorrowRecordList implements Mapper<List<BorrowRecord>> {
    public int currentPage;
    public int maxPage;
    public int pageSize;
    public List<BorrowRecordDTO> list;

    @Override
    public List<BorrowRecord> map() {
        List<BorrowRecord> recordList = new ArrayList<>();
        // A null or empty list yields an empty list, never null. The paging fields are not read by
        // map.
        if (list != null && !list.isEmpty()) {
            for (BorrowRecordDTO dto : list) {
                recordList.add(dto.map());
            }
        }
        return recordList;
    }
}
