/*
 * Binds a CommunityActivity to its views. The list and refresh views are assigned into the
 * activity's fields, and the back and search views send debounced clicks to the activity's
 * onClick. unbind clears those fields and listeners, and it can run only once.
 */
package com.velsavex.bussiness.function.community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityActivity_ViewBinding implements Unbinder {
    private CommunityActivity target;

    private View ivBackView;
    private View etSearchView;

    public CommunityActivity_ViewBinding(CommunityActivity target) {
        // Searches the window's decor view, so the content view must already be set. A missing id
        // among the four makes the lookup fail.
        this(target, target.getWindow().getDecorView());
    }

    public CommunityActivity_ViewBinding(CommunityActivity target, View source) {
        this.target = target;

        target.rc_community = Utils.findRequiredViewAsType(source, R.id.rc_community, "field 'rc_community'", RecyclerView.class);
        target.srl_community = Utils.findRequiredViewAsType(source, R.id.srl_community, "field 'srl_community'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
        etSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommunityActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw instead of clearing again.
        this.target = null;

        target.rc_community = null;
        target.srl_community = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        etSearchView.setOnClickListener(null);
        etSearchView = null;
    }
}
