/*
 * Connects BillFlowActivity to its layout for ButterKnife. The constructor finds each required
 * view under the source view and assigns five fields: the time row, the time label, the list, the
 * refresh layout and the empty view. Taps on the time row, the time label and the back button go
 * to target.onClick through DebouncingOnClickListener. Those three views are kept so unbind can
 * remove their listeners. After that, unbind nulls every field and refuses a second call.
 */
package com.velsavex.bussiness.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillFlowActivity_ViewBinding implements Unbinder {
  private BillFlowActivity target;

  private View view7f080105;

  private View view7f0801fd;

  private View view7f0800e1;

  /**
   * Uses the window's decor view as the root, so the content view must be set before this runs.
   */
  public BillFlowActivity_ViewBinding(BillFlowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillFlowActivity_ViewBinding(final BillFlowActivity target, View source) {
    this.target = target;

    View view;
    // The row and the label each get their own listener. onClick sends both to showDatePicker, so
    // a tap on either opens the picker.
    view = Utils.findRequiredView(source, R.id.ll_bill_flow_time, "field 'll_bill_flow_time' and method 'onClick'");
    target.ll_bill_flow_time = Utils.castView(view, R.id.ll_bill_flow_time, "field 'll_bill_flow_time'", LinearLayout.class);
    view7f080105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill_flow_time, "field 'tv_bill_flow_time' and method 'onClick'");
    target.tv_bill_flow_time = Utils.castView(view, R.id.tv_bill_flow_time, "field 'tv_bill_flow_time'", TextView.class);
    view7f0801fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws if the id is missing or has another type, and names the field
    // in the error.
    target.rc_bill_flow_detail = Utils.findRequiredViewAsType(source, R.id.rc_bill_flow_detail, "field 'rc_bill_flow_detail'", RecyclerView.class);
    target.srl_bill_flow_detail = Utils.findRequiredViewAsType(source, R.id.srl_bill_flow_detail, "field 'srl_bill_flow_detail'", SmartRefreshLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0800e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillFlowActivity target = this.target;
    // Clearing target first makes any later call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling srl_bill_flow_detail here is why the activity's dismissLoading checks it for null.
    target.ll_bill_flow_time = null;
    target.tv_bill_flow_time = null;
    target.rc_bill_flow_detail = null;
    target.srl_bill_flow_detail = null;
    target.ll_empty = null;

    // Detaching the listeners releases the views' references back to the activity.
    view7f080105.setOnClickListener(null);
    view7f080105 = null;
    view7f0801fd.setOnClickListener(null);
    view7f0801fd = null;
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
  }
}
