/*
 * Links PropertyActivityBill to its layout. The constructor looks up the RecyclerView field and
 * puts a debounced click listener on the back button that forwards to target.onClick. unbind
 * undoes both and can run only once: a second call throws IllegalStateException because target is
 * already null.
 */
package com.velsavex.bussiness.function.property;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;

public class PropertyActivityBill_ViewBinding implements Unbinder {
  private PropertyActivityBill target;

  private View view7f0800e1;

  public PropertyActivityBill_ViewBinding(PropertyActivityBill target) {
    // The window's decor view is the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyActivityBill_ViewBinding(final PropertyActivityBill target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field if the id is absent or the view is not a RecyclerView.
    target.rc_property_bill = Utils.findRequiredViewAsType(source, R.id.rc_property_bill, "field 'rc_property_bill'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Kept so unbind can remove this listener later.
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
    PropertyActivityBill target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call hits the check above.
    this.target = null;

    target.rc_property_bill = null;

    // Removing the listener drops its reference to the activity, which the listener captured.
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
  }
}
