/*
 * Connects a SearchActivity to its layout: the constructor looks up four views by id into the
 * activity's fields and puts click listeners on three ids, all of which call target.onClick.
 * unbind reverses this by clearing the fields and listeners, and it may run only once.
 */
package com.velsavex.bussiness.search;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;
import com.velsavex.bussiness.view.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view7f0800e4;

  private View view7f0800e1;

  private View view7f080255;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no source view given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another type, naming the quoted field in the
    // message.
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", FlowLayout.class);
    target.rl_history = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rl_history'", RelativeLayout.class);
    target.scroll_history = Utils.findRequiredViewAsType(source, R.id.scroll_history, "field 'scroll_history'", ScrollView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_history, "method 'onClick'");
    // The clicked view is kept so unbind can detach its listener later.
    view7f0800e4 = view;
    // The debouncing listener drops rapid repeated taps; every click goes to the one onClick,
    // which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0800e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view7f080255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so they no longer hold views from this layout.
    target.rv_history = null;
    target.rl_history = null;
    target.scroll_history = null;
    target.et_search = null;

    view7f0800e4.setOnClickListener(null);
    view7f0800e4 = null;
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
    view7f080255.setOnClickListener(null);
    view7f080255 = null;
  }
}
