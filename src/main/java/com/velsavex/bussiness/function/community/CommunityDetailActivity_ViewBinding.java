/*
 * Binds a CommunityDetailActivity to its views. The constructor assigns the seven display views
 * into the activity's fields by id and type, and connects the back button's debounced clicks to
 * the activity's onClick. unbind reverses this, once only. The one-argument constructor searches
 * the window's decor view, so the activity's content view must already be set. Each required
 * lookup fails if its id is missing or the view has another type, so the layout must provide all
 * eight ids with matching types.
 */
package com.velsavex.bussiness.function.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
    private CommunityDetailActivity target;

    /**
     * Kept only so that unbind can remove its click listener.
     */
    private View ivBackView;

    public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target, View source) {
        this.target = target;

        target.tv_community_name = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tv_community_name'", TextView.class);
        target.tv_community_detail_account = Utils.findRequiredViewAsType(source, R.id.tv_community_detail_account, "field 'tv_community_detail_account'", TextView.class);
        target.iv_community_detail_avatar = Utils.findRequiredViewAsType(source, R.id.iv_community_detail_avatar, "field 'iv_community_detail_avatar'", ImageView.class);
        target.tv_community_detail_amount = Utils.findRequiredViewAsType(source, R.id.tv_community_detail_amount, "field 'tv_community_detail_amount'", TextView.class);
        target.tv_community_detail_people_num = Utils.findRequiredViewAsType(source, R.id.tv_community_detail_people_num, "field 'tv_community_detail_people_num'", TextView.class);
        target.tv_community_detail_count = Utils.findRequiredViewAsType(source, R.id.tv_community_detail_count, "field 'tv_community_detail_count'", TextView.class);
        target.tv_community_detail_time = Utils.findRequiredViewAsType(source, R.id.tv_community_detail_time, "field 'tv_community_detail_time'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommunityDetailActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // From here on, the activity's view fields are null until a new binding assigns them.
        target.tv_community_name = null;
        target.tv_community_detail_account = null;
        target.iv_community_detail_avatar = null;
        target.tv_community_detail_amount = null;
        target.tv_community_detail_people_num = null;
        target.tv_community_detail_count = null;
        target.tv_community_detail_time = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
