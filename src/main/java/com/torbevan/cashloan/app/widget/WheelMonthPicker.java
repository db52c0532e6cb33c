/*
 * Wheel of the twelve month labels, opened on the current month. The list is built once in the
 * constructor, and setData is blocked so it stays fixed. Selection and readout use one-based
 * months.
 */
package com.torbevan.cashloan.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelMonthPicker extends WheelPicker {
    private int selectedMonth;

    public WheelMonthPicker(Context context) {
        this(context, null);
    }

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<String> data = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            data.add(i + "月");
        }
        super.setData(data);

        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so one is added: January is stored as 1 and shown at
        // item 0.
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        scrollToSelectedMonth();
    }

    private void scrollToSelectedMonth() {
        setSelectedItemPosition(selectedMonth - 1);
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in WheelMonthPicker");
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    public void setSelectedMonth(int selectedMonth) {
        this.selectedMonth = selectedMonth;
        scrollToSelectedMonth();
    }

    public int getCurrentMonth() {
        // Parses the centred label, e.g. 3月 gives 3.
        return Integer.valueOf(String.valueOf(getData().get(getCurrentItemPosition())).replace("月", ""));
    }
}
