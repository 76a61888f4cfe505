/*
 * Connects a SearchResultActivity to its layout: three views are looked up by id into the
 * activity's fields, and the clear and back icons get listeners that call target.onClick. unbind
 * clears those fields and listeners and throws if run twice.
 */
package com.velsavex.bussiness.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View view7f0800e3;

  private View view7f0800e1;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // The window's decor view serves as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is absent or the view has a different
    // type.
    target.rc_search_result = Utils.findRequiredViewAsType(source, R.id.rc_search_result, "field 'rc_search_result'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_extends_people_tile = Utils.findRequiredViewAsType(source, R.id.ll_extends_people_tile, "field 'll_extends_people_tile'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
    // Kept so unbind can detach this listener later.
    view7f0800e3 = view;
    // Rapid repeated taps are dropped; the click is handed to the activity's onClick, which
    // switches on the id.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind hits the check above.
    this.target = null;

    target.rc_search_result = null;
    target.et_search = null;
    target.ll_extends_people_tile = null;

    view7f0800e3.setOnClickListener(null);
    view7f0800e3 = null;
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
  }
}
