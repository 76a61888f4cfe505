package com.velsavex.bussiness.datepicker;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog to pick a year and a month, from ten years back through the current year. The choice
 * goes to the listener when the user confirms; cancelling sends nothing.
 */
public class DatePickerOne {
    private final Activity activity;
    private int selectedYear;
    private int selectedMonth;
    private OnYearMonthDayPickListener listener;

    public DatePickerOne(Activity activity) {
        this.activity = activity;
        Calendar calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * The year and month (1 to 12) shown when the dialog opens.
     */
    public void setSelectedItem(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        NumberPicker yearPicker = new NumberPicker(activity);
        yearPicker.setMinValue(currentYear - 10);
        yearPicker.setMaxValue(currentYear);
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setValue(selectedYear);
        NumberPicker monthPicker = new NumberPicker(activity);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(selectedMonth);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        content.addView(yearPicker);
        content.addView(monthPicker);

        new AlertDialog.Builder(activity)
                .setTitle("选择年月")
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    selectedYear = yearPicker.getValue();
                    selectedMonth = monthPicker.getValue();
                    if (listener != null) {
                        listener.onDatePicked(String.valueOf(selectedYear),
                                String.format(Locale.US, "%02d", selectedMonth), "", "", "", "");
                    }
                })
                .show();
    }

    /**
     * Gets the picked date as text: the year ("2021") and the two-digit month ("04"). Only the
     * year and month are picked, so day, hour, minute and second come as "".
     */
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day, String hour, String minute, String second);
    }
}
