/*
 * Connects OrderActivity to its layout: looks up each view by id, stores it in the activity's
 * fields, and sends clicks on the headers, back button and search field to the activity's single
 * onClick. Views that are both fields and click targets are looked up once, cast, and remembered
 * here. unbind later clears both the activity's fields and every listener.
 */
package com.velsavex.bussiness.function.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velsavex.bussiness.R;

/**
 * Holds the target activity and each clickable view so that unbind can detach the listeners again.
 */
public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View tvWaitDeliverView;

  private View tvCompeleteView;

  private View tvWaitReceiveView;

  private View tvAllView;

  private View ivBackView;

  private View lyWaitDeliverView;

  private View lyCompeleteView;

  private View lyWaitReceiveView;

  private View etSearchView;

  /**
   * Uses the window's decor view as the root for every lookup, so every id must exist somewhere in
   * the activity's view tree.
   */
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing; the description string names the field or method in
   * that error message.
   */
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_wait_deliver, "field 'tv_wait_deliver' and method 'onClick'");
    target.tv_wait_deliver = Utils.castView(view, R.id.tv_wait_deliver, "field 'tv_wait_deliver'", TextView.class);
    tvWaitDeliverView = view;
    // The debouncing listener ignores a second click that arrives before its re-enable has been
    // posted back, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_compelete, "field 'tv_compelete' and method 'onClick'");
    target.tv_compelete = Utils.castView(view, R.id.tv_compelete, "field 'tv_compelete'", TextView.class);
    tvCompeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_receive, "field 'tv_wait_receive' and method 'onClick'");
    target.tv_wait_receive = Utils.castView(view, R.id.tv_wait_receive, "field 'tv_wait_receive'", TextView.class);
    tvWaitReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views need no click handling, so the lookup and the type cast happen in one call and
    // no extra reference is kept.
    target.tv_wait_deliver_count = Utils.findRequiredViewAsType(source, R.id.tv_wait_deliver_count, "field 'tv_wait_deliver_count'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.ly_all = Utils.findRequiredViewAsType(source, R.id.ly_all, "field 'ly_all'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vp_order_info = Utils.findRequiredViewAsType(source, R.id.vp_order_info, "field 'vp_order_info'", ViewPager.class);
    // The back button, header layouts and search field have no activity field; only their click
    // listener is set, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_wait_deliver, "method 'onClick'");
    lyWaitDeliverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_compelete, "method 'onClick'");
    lyCompeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_wait_receive, "method 'onClick'");
    lyWaitReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after they are released.
    target.tv_wait_deliver = null;
    target.tv_compelete = null;
    target.tv_wait_receive = null;
    target.tv_wait_deliver_count = null;
    target.tabLayout = null;
    target.ly_all = null;
    target.tv_all = null;
    target.vp_order_info = null;

    // Removing the listeners breaks the reference each view keeps to the activity through its
    // anonymous listener.
    tvWaitDeliverView.setOnClickListener(null);
    tvWaitDeliverView = null;
    tvCompeleteView.setOnClickListener(null);
    tvCompeleteView = null;
    tvWaitReceiveView.setOnClickListener(null);
    tvWaitReceiveView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    lyWaitDeliverView.setOnClickListener(null);
    lyWaitDeliverView = null;
    lyCompeleteView.setOnClickListener(null);
    lyCompeleteView = null;
    lyWaitReceiveView.setOnClickListener(null);
    lyWaitReceiveView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
  }
}
