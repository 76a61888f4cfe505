package com.velsavex.bussiness.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A button whose label is its android:text. While loading it shows another text and takes no
 * taps.
 */
public class LoadingButton extends AppCompatTextView {
    private CharSequence label;

    public LoadingButton(Context context) {
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = getText();
    }

    public void setLoading(String text) {
        setText(text);
        setEnabled(false);
    }

    public void setNormal() {
        setText(label);
        setEnabled(true);
    }
}
