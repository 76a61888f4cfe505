/*
 * Callback interface telling a listener a photo was clicked, with no data.
 */
package com.velsavex.bussiness.listener;

public interface OnPhotoClickListener {
    void onPhotoClick();
}
