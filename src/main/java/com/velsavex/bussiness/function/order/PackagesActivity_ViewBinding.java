/*
 * Binds PackagesActivity's RecyclerView field and routes clicks on the back icon to onViewClick,
 * and undoes both in unbind. The one-argument constructor uses the window's decor view as the root
 * for the id lookups. The back icon is kept in a field only so unbind can remove its listener; a
 * second unbind throws.
 */
package com.velsavex.bussiness.function.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;

public class PackagesActivity_ViewBinding implements Unbinder {
  private PackagesActivity target;

  private View ivBackView;

  public PackagesActivity_ViewBinding(PackagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PackagesActivity_ViewBinding(final PackagesActivity target, View source) {
    this.target = target;

    target.rc_packages = Utils.findRequiredViewAsType(source, R.id.rc_packages, "field 'rc_packages'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so
    // onViewClick runs once for them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PackagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_packages = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
