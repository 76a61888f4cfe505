/*
 * Connects ServerActivity's title and WebView fields to views in its layout and routes the back
 * button's clicks to its onClick; unbind reverses all of this.
 */
package com.velsavex.bussiness.server;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;

public class ServerActivity_ViewBinding implements Unbinder {
  private ServerActivity target;

  private View btnBackView;

  public ServerActivity_ViewBinding(ServerActivity target) {
    // Uses the window's decor view as the root, so the views are looked up in the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ServerActivity_ViewBinding(final ServerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type, and the
    // quoted text names the field in that error.
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    target.velsavexWeb = Utils.findRequiredViewAsType(source, R.id.velsavex_web, "field 'velsavexWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding one
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.velsavexWeb = null;

    // Detaching the listener removes its reference to the activity held through the anonymous
    // class.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
