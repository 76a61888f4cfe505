/*
 * Connects HomeFragment's fields and click handling to the views of its layout. The constructor
 * looks up each view in source by id, casts it to the field's type and sets it on the target. Four
 * clickable views get a listener that forwards to target.onClick, and they are kept so that unbind
 * can detach them. unbind nulls the fragment's fields and removes the listeners; a second call
 * throws.
 */
package com.velsavex.bussiness.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View tvBaseDateDateView;

  private View llAssertView;

  private View llCommunityView;

  private View llExtendPeopleView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The text is the description used in the error raised when the id is missing from source or
    // the view has another type.
    target.tv_wait_deliver = Utils.findRequiredViewAsType(source, R.id.tv_wait_deliver, "field 'tv_wait_deliver'", TextView.class);
    target.tv_delivered_count = Utils.findRequiredViewAsType(source, R.id.tv_delivered_count, "field 'tv_delivered_count'", TextView.class);
    // This view is both a field and a click target, so it is found once, then cast for the field
    // and also given the listener.
    view = Utils.findRequiredView(source, R.id.tv_base_date_date, "field 'tv_base_date_date' and method 'onClick'");
    target.tv_base_date_date = Utils.castView(view, R.id.tv_base_date_date, "field 'tv_base_date_date'", TextView.class);
    tvBaseDateDateView = view;
    // The debouncing listener drops a click that comes right after another one, so a fast double
    // tap opens a screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_day_type = Utils.findRequiredViewAsType(source, R.id.tv_day_type, "field 'tv_day_type'", TextView.class);
    target.srl_home = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'srl_home'", SmartRefreshLayout.class);
    // These rows are click targets only; the fragment has no field for them, and they are kept
    // here just so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.ll_assert, "method 'onClick'");
    llAssertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_community, "method 'onClick'");
    llCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_extend_people, "method 'onClick'");
    llExtendPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling srl_home is what makes the fragment's reply callbacks return early after the view is
    // gone.
    target.tv_wait_deliver = null;
    target.tv_delivered_count = null;
    target.tv_base_date_date = null;
    target.tv_amount = null;
    target.tv_order_num = null;
    target.tv_day_type = null;
    target.srl_home = null;

    // Clearing the listeners drops the views' references to the fragment through target.
    tvBaseDateDateView.setOnClickListener(null);
    tvBaseDateDateView = null;
    llAssertView.setOnClickListener(null);
    llAssertView = null;
    llCommunityView.setOnClickListener(null);
    llCommunityView = null;
    llExtendPeopleView.setOnClickListener(null);
    llExtendPeopleView = null;
  }
}
