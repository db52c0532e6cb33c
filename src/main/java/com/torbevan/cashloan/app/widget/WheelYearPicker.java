/*
 * Wheel of year labels from yearStart to yearEnd inclusive, opened on the current year. Item
 * positions are the year minus yearStart, so the range setters reload the list. setData is blocked
 * so the list stays under this class's control.
 */
package com.torbevan.cashloan.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelYearPicker extends WheelPicker {
    private int yearStart = 2000;
    private int yearEnd = 2050;
    private int selectedYear;

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadYears();
        Calendar calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR);
        scrollToSelectedYear();
    }

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    private void loadYears() {
        List<String> data = new ArrayList<>();
        for (int i = yearStart; i <= yearEnd; i++) {
            data.add(i + "年");
        }
        super.setData(data);
    }

    private void scrollToSelectedYear() {
        // With yearStart 2000, the year 2010 sits at item 10.
        setSelectedItemPosition(selectedYear - yearStart);
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in WheelYearPicker");
    }

    public int getYearStart() {
        return yearStart;
    }

    public void setYearStart(int yearStart) {
        this.yearStart = yearStart;
        // Reads the year under the wheel before the list shifts, so the same year stays selected:
        // a wheel showing 2010 with a new start of 2005 moves to item 5.
        selectedYear = getCurrentYear();
        loadYears();
        scrollToSelectedYear();
    }

    public int getYearEnd() {
        return yearEnd;
    }

    public void setYearEnd(int yearEnd) {
        // Reloads without scrolling, so the wheel keeps its current position index.
        this.yearEnd = yearEnd;
        loadYears();
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    public void setSelectedYear(int selectedYear) {
        this.selectedYear = selectedYear;
        scrollToSelectedYear();
    }

    public int getCurrentYear() {
        return Integer.valueOf(String.valueOf(getData().get(getCurrentItemPosition())).replace("年", ""));
    }
}
