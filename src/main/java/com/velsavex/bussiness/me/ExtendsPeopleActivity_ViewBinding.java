/*
 * Connects ExtendsPeopleActivity to its layout. The constructor looks up the list and refresh
 * views by id and stores them in the activity's fields. It then attaches a debouncing click
 * listener to the back, add and search views, and each listener forwards the click to the
 * activity's onClick. Those three views are kept in fields so unbind can detach their listeners;
 * unbind also nulls the activity's view fields and may run only once.
 */
package com.velsavex.bussiness.me;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExtendsPeopleActivity_ViewBinding implements Unbinder {
  private ExtendsPeopleActivity target;

  private View view2131230904;

  private View view2131230945;

  private View view2131231257;

  public ExtendsPeopleActivity_ViewBinding(ExtendsPeopleActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ExtendsPeopleActivity_ViewBinding(final ExtendsPeopleActivity target, View source) {
    this.target = target;

    View view;
    target.rc_extends_people = Utils.findRequiredViewAsType(source, R.id.rc_extends_people, "field 'rc_extends_people'", RecyclerView.class);
    target.srl_extends_people = Utils.findRequiredViewAsType(source, R.id.srl_extends_people, "field 'srl_extends_people'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extends_add, "method 'onClick'");
    view2131231257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExtendsPeopleActivity target = this.target;
    // target doubles as the bound flag: after the first unbind nulls it, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_extends_people = null;
    target.srl_extends_people = null;

    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131231257.setOnClickListener(null);
    view2131231257 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
  }
}
