/*
 * Paged withdrawal response whose map() converts each WithdrawRecordDTO, in order, and returns a
 * new list.
 */
package com.torbevan.cashloan.app.data.bean;

import java.util.ArrayList;
import java.util.List;

import unnamed.Mapper;

/**
 * 提现记录列表 DTO
 */

public class WithdrawRecordList implements Mapper<List<WithdrawRecord>> {
    public int currentPage;
    public int maxPage;
    public int pageSize;
    public List<WithdrawRecordDTO> list;

    @Override
    public List<WithdrawRecord> map() {
        List<WithdrawRecord> recordList = new ArrayList<>();
        // Null or empty input gives an empty list rather than null.
        if (list != null && !list.isEmpty()) {
            for (WithdrawRecordDTO dto : list) {
                recordList.add(dto.map());
            }
        }
        return recordList;
    }
}
