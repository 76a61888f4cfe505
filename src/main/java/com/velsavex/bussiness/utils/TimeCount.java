/*
 * Runs a resend countdown for a verification-code control, disabling the label and an input field
 * while it runs and re-enabling both when it ends. The caller must call start() to begin the
 * countdown.
 */
package com.velsavex.bussiness.utils;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {
    private TextView tv_count;
    private EditText editText;

    /**
     * @param millisInFuture    总时长
     * @param countDownInterval 时间间隔
     */
    public TimeCount(long millisInFuture, long countDownInterval, TextView tv_count, EditText editText) {
        super(millisInFuture, countDownInterval);
        this.tv_count = tv_count;
        this.editText = editText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tv_count.setEnabled(false);
        editText.setEnabled(false);
        // Integer division floors the seconds, so 59999 ms left shows 59.
        tv_count.setText(millisUntilFinished / 1000 + "秒重新获取");
    }

    @Override
    public void onFinish() {
        tv_count.setEnabled(true);
        editText.setEnabled(true);
        tv_count.setText("重新获取验证码");
    }
}
