// Stand-in for XPopup's com.lxj.xpopup.core.BottomPopupView (li-xiaojun/XPopup), written from its
// caller in this app (popup/ChooseStringPopup).
package com.lxj.xpopup.core;

import android.content.Context;

/**
 * A popup across the full width at the bottom of the screen; see BasePopupView.
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
        atBottom = true;
    }
}
