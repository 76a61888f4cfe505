/*
 * Shows a date picker and writes the chosen date into a TextView as "yyyy-MM-dd HH:mm:ss" text,
 * turning the text black.
 */
package com.velsavex.bussiness.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    /**
     * 时间选择器
     */
    public static void showDatePickerDialog(Context context, TextView tv, Calendar calendar) {
        // The calendar only sets the date the dialog opens on; it is not updated with the user's
        // choice.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        //设置TextView上显示的文字
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // Date counts years from 1900 and takes the picker's zero-based month as
                        // it is, at midnight local time, so the shown time is always 00:00:00.
                        Date date = new Date(year - 1900, month, day);
                        String format = simpleDateFormat.format(date);
                        System.out.println(format);
                        tv.setTextColor(Color.parseColor("#000000"));
                        tv.setText(format);

                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // The minimum date is set after show(), one second before now, so days before today cannot
        // be picked.
        datePickerDialog.show();
        datePickerDialog.setCancelable(true);
        datePickerDialog.setCanceledOnTouchOutside(true);
        //最小时间设置
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
    }
}
