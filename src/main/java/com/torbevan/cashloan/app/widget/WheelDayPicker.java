/*
 * Wheel of day labels for one month, built from the year and zero-based month it holds, starting
 * at today's date. loadDays asks Calendar how many days that month has and feeds a cached label
 * list to the wheel. The selected day is scrolled to separately, so changing the year or month
 * reloads the list without moving the selection.
 */
package com.torbevan.cashloan.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WheelDayPicker extends WheelPicker {
    /**
     * Shared by every instance and keyed by the month's day count, so months of equal length reuse
     * one list.
     */
    private static final Map<Integer, List<String>> dayCache = new HashMap<>();

    private int year;
    private int month;
    private int selectedDay;
    private Calendar calendar;

    public WheelDayPicker(Context context) {
        this(context, null);
    }

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.calendar = Calendar.getInstance();
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH);
        this.selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        loadDays();
        scrollToSelectedDay();
    }

    private void loadDays() {
        // From the 1st, so a day past the chosen month's end does not roll into the next month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> data = dayCache.get(days);
        if (data == null) {
            data = new ArrayList<>();
            for (int i = 1; i <= days; i++) {
                data.add(i + "日");
            }
            dayCache.put(days, data);
        }
        super.setData(data);
    }

    private void scrollToSelectedDay() {
        // Wheel positions are zero-based, so day 15 is item 14.
        setSelectedItemPosition(selectedDay - 1);
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in WheelDayPicker");
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDay(int selectedDay) {
        this.selectedDay = selectedDay;
        scrollToSelectedDay();
    }

    public int getCurrentDay() {
        // Reads the label under the wheel and strips the day suffix, e.g. 15日 gives 15.
        return Integer.valueOf(String.valueOf(getData().get(getCurrentItemPosition())).replace("日", ""));
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
        loadDays();
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        // Takes a one-based month and stores it zero-based as Calendar expects; getMonth returns
        // the stored zero-based value.
        this.month = month - 1;
        loadDays();
    }
}
