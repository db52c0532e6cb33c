/*
 * Unit tests of mapping server DTOs to the beans the screens show: money strings come out with two
 * decimals, image URLs split into URL and path, offer limits parse to numbers, loan statuses
 * become labels and styles, and BaseResponse maps only data that can map itself.
 */
package com.torbevan.cashloan.app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torbevan.cashloan.app.data.bean.BorrowInfo;
import com.torbevan.cashloan.app.data.bean.BorrowInfoDTO;
import com.torbevan.cashloan.app.data.bean.BorrowRecord;
import com.torbevan.cashloan.app.data.bean.BorrowRecordDTO;
import com.torbevan.cashloan.app.data.bean.UserInfo;
import com.torbevan.cashloan.app.data.bean.UserInfoDTO;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.tuanshang.cjsd.app.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MappingTest {

    @Test
    public void userInfoDefaultsQuotasAndImagePaths() {
        // A DTO with nothing set still maps: the quota becomes "0.00" and the real name an empty
        // string rather than null.
        UserInfo empty = new UserInfoDTO().map();
        assertEquals("0.00", empty.quota);
        assertEquals("", empty.realName);

        UserInfoDTO dto = new UserInfoDTO();
        dto.quota = "1500";
        dto.surplusQuota = "99.5";
        dto.faceImg = "http://api.loanapp.example/upload/a.jpg";
        dto.conImg = "127.0.0.1:8080/upload/b.jpg";
        UserInfo info = dto.map();
        assertEquals("1500.00", info.quota);
        assertEquals("99.50", info.surplusQuota);
        assertEquals("a.jpg", info.frontImagePath);
        assertEquals("http://127.0.0.1:8080/upload/b.jpg", info.reverseImageUrl);
        assertEquals("http://127.0.0.1:8080/upload/b.jpg", info.reverseImagePath);
    }

    @Test
    public void borrowInfoValuesAndRecordStates() {
        BorrowInfoDTO dto = new BorrowInfoDTO();
        dto.minMoney = "500";
        // "3000.00" still parses to the whole number 3000.
        dto.maxMoney = "3000.00";
        dto.minDay = "7";
        dto.maxDay = "30";
        dto.days = new int[]{7, 14, 30};
        BorrowInfo info = dto.map();
        assertEquals(500, info.minAmountValue);
        assertEquals(3000, info.maxAmountValue);
        assertEquals(30, info.maxDayValue);
        assertArrayEquals(new int[]{7, 14, 30}, info.days);

        BorrowRecordDTO going = new BorrowRecordDTO();
        // Status 11 is the one BorrowFragmentTest finds on a freshly paid-out loan.
        going.status = 11;
        BorrowRecordDTO repaid = new BorrowRecordDTO();
        repaid.status = 22;
        BorrowRecord record = going.map();
        assertEquals("还款中", record.statusName);
        assertEquals(R.drawable.cash_record_state_going, record.border);
        assertEquals(R.color.jordy_blue, repaid.map().textColor);
    }

    @Test
    public void responsesMapOnlyTheirMapperData() {
        BaseResponse<List<Object>> response = new BaseResponse<>();
        response.code = 1;
        // Only the UserInfoDTO maps; the plain string is dropped, so one of the two items is left.
        response.data = Arrays.asList(new UserInfoDTO(), "not a mapper");
        BaseResponse<List<UserInfo>> mapped = response.listMap();
        assertEquals(1, mapped.data.size());

        BaseResponse<String> plain = new BaseResponse<>();
        plain.data = "text";
        // A String cannot map itself, so map() leaves data null, while listMap over null data
        // gives an empty list rather than null.
        assertNull(plain.map().data);
        assertTrue(new BaseResponse<Void>().<List<Object>>listMap().data.isEmpty());
    }
}
