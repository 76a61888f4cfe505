/*
 * Callback interface that hands a listener a changed date string.
 */
package com.velsavex.bussiness.listener;

public interface OnDateChangeListener {
    void onDateChange(String date);
}
