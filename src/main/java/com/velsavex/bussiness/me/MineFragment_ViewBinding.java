/*
 * Connects MineFragment to its inflated view. The constructor finds the supplier-name text view
 * and stores it in the fragment's field. It then wires settings, bill flow, about and exit to the
 * fragment's onClick through debouncing click listeners. Only the constructor taking an explicit
 * source view exists, so the caller supplies the fragment's root view. The four views are held so
 * unbind can detach their listeners and clear the fragment's field.
 */
package com.velsavex.bussiness.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View view2131230961;

  private View view2131230980;

  private View view2131230975;

  private View view2131230989;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.tv_provider_service_name = Utils.findRequiredViewAsType(source, R.id.tv_provider_service_name, "field 'tv_provider_service_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_settings, "method 'onClick'");
    view2131230961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bill_flow, "method 'onClick'");
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClick'");
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exit, "method 'onClick'");
    view2131230989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_provider_service_name = null;

    view2131230961.setOnClickListener(null);
    view2131230961 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
  }
}
