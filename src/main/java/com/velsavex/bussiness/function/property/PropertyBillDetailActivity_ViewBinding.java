/*
 * The constructor finds the list view and back button in the given root, stores the list in the
 * activity's field and routes back-button taps to target.onClick; unbind undoes both and may run
 * only once.
 */
package com.velsavex.bussiness.function.property;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;

/**
 * Binds the payments screen's list view and back button to the activity, and releases them in
 * unbind.
 */
public class PropertyBillDetailActivity_ViewBinding implements Unbinder {
  private PropertyBillDetailActivity target;

  private View ivBackView;

  public PropertyBillDetailActivity_ViewBinding(PropertyBillDetailActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyBillDetailActivity_ViewBinding(final PropertyBillDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view is not a RecyclerView, with a message naming the
    // field.
    target.rc_property_bill_detail = Utils.findRequiredViewAsType(source, R.id.rc_property_bill_detail, "field 'rc_property_bill_detail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PropertyBillDetailActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_property_bill_detail = null;

    // Clearing the listener drops its reference to the activity, so a held view does not keep the
    // finished screen alive.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
