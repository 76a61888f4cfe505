/*
 * Callback interface that passes a clicked picture's URL to its listener.
 */
package com.velsavex.bussiness.listener;

public interface OnGoodPicClickListener {
    void onPicClick(String url);
}
