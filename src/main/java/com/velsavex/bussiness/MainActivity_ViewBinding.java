/*
 * Connects MainActivity's layout to its fields and clicks. The constructor looks up each view by
 * id under a root view and stores it in the activity. It also gives the three bottom tabs click
 * listeners that all forward to MainActivity.onClick. unbind reverses this once, nulling the
 * fields and removing the listeners. The tab views are kept in this object's own fields only so
 * that unbind can reach them.
 */
package com.velsavex.bussiness;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View llHomeView;

  private View llFunctionView;

  private View llMineView;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the search starts at the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the quoted field when the id is absent
    // or the view has another type, so a layout change surfaces here rather than as a later null.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.iv_function = Utils.findRequiredViewAsType(source, R.id.iv_function, "field 'iv_function'", ImageView.class);
    target.tv_function = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'tv_function'", TextView.class);
    target.iv_mine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'iv_mine'", ImageView.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'll_home' and method 'onClick'");
    target.ll_home = Utils.castView(view, R.id.ll_home, "field 'll_home'", LinearLayout.class);
    llHomeView = view;
    // The debouncing listener drops further clicks on debounced views until the current click's
    // frame has passed, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ViewCover = Utils.findRequiredView(source, R.id.view_home_cover, "field 'ViewCover'");
    view = Utils.findRequiredView(source, R.id.ll_function, "method 'onClick'");
    llFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "method 'onClick'");
    llMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.iv_home = null;
    target.tv_home = null;
    target.iv_function = null;
    target.tv_function = null;
    target.iv_mine = null;
    target.tv_mine = null;
    target.ll_home = null;
    target.ViewCover = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llFunctionView.setOnClickListener(null);
    llFunctionView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
  }
}
