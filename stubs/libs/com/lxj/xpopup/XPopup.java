// Stand-in for XPopup's com.lxj.xpopup.XPopup (li-xiaojun/XPopup), written from its callers in this
// app: the loading popups of the search and detail screens, and the ChooseStringPopup lists in
// HomeFragment and PropertyBankCardActivity.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

public class XPopup {

    /**
     * Makes popups for an Activity context. A touch outside closes them unless
     * dismissOnTouchOutside(false) was set.
     */
    public static class Builder {
        private final Context context;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public LoadingPopupView asLoading(String title) {
            return (LoadingPopupView) asCustom(new LoadingPopupView(context, title));
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.setDismissOnTouchOutside(dismissOnTouchOutside);
            return popup;
        }
    }
}
