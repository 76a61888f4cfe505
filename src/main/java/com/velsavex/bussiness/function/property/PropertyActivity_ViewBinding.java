/*
 * Links PropertyActivity to its layout. Three TextViews are looked up by id and assigned to the
 * activity's fields. Four clickable views get debounced listeners that all call the single
 * target.onClick, which tells them apart by view id. Each clickable view is kept in a field so
 * unbind can remove its listener. unbind also nulls the activity's text fields and rejects a
 * second call.
 */
package com.velsavex.bussiness.function.property;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;

public class PropertyActivity_ViewBinding implements Unbinder {
  private PropertyActivity target;

  private View view7f0800e1;

  private View view7f08011f;

  private View view7f080123;

  private View view7f080124;

  public PropertyActivity_ViewBinding(PropertyActivity target) {
    // The single-argument form searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyActivity_ViewBinding(final PropertyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails instead of returning null when the id is missing or the type is
    // wrong; the quoted text names the field in that error.
    target.tv_property_money = Utils.findRequiredViewAsType(source, R.id.tv_property_money, "field 'tv_property_money'", TextView.class);
    target.tv_property_pending_money = Utils.findRequiredViewAsType(source, R.id.tv_property_pending_money, "field 'tv_property_pending_money'", TextView.class);
    target.tv_property_status = Utils.findRequiredViewAsType(source, R.id.tv_property_status, "field 'tv_property_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0800e1 = view;
    // Every listener passes along the clicked view, so PropertyActivity.onClick must switch on its
    // id to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bank-card row opens the bank-card screen with the current bind flag.
    view = Utils.findRequiredView(source, R.id.ll_property_bank_card, "method 'onClick'");
    view7f08011f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bill-history row starts PropertyActivityBill.
    view = Utils.findRequiredView(source, R.id.ll_property_history_bill, "method 'onClick'");
    view7f080123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bill-detail row starts PropertyBillDetailActivity.
    view = Utils.findRequiredView(source, R.id.ll_property_history_detail, "method 'onClick'");
    view7f080124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PropertyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so repeating unbind throws instead of clearing again.
    this.target = null;

    target.tv_property_money = null;
    target.tv_property_pending_money = null;
    target.tv_property_status = null;

    // Each listener is removed from the same View stored at bind time. The listeners capture the
    // activity, so removing them releases that reference.
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
    view7f08011f.setOnClickListener(null);
    view7f08011f = null;
    view7f080123.setOnClickListener(null);
    view7f080123 = null;
    view7f080124.setOnClickListener(null);
    view7f080124 = null;
  }
}
