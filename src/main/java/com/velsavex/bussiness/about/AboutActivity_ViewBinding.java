/*
 * Connects AboutActivity's layout to its two version labels and to four clickable views whose
 * listeners all forward to AboutActivity.onClick, where the view's id picks the action. The
 * clickable views are kept here so that unbind, which may run once, can detach their listeners
 * after nulling the activity's fields.
 */
package com.velsavex.bussiness.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View llCheckUpdateView;

  private View ivBackView;

  private View tvLawView;

  private View tvServerView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches from the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, fails with an exception naming the quoted field, so
    // the layout must contain both labels.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_new = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tv_new'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_check_update, "method 'onClick'");
    llCheckUpdateView = view;
    // Debounced: further clicks on debounced views are dropped until this click's frame has
    // passed, which keeps a quick double tap from sending two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_law, "method 'onClick'");
    tvLawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_server, "method 'onClick'");
    tvServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Throws on a second call, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;
    target.tv_new = null;

    llCheckUpdateView.setOnClickListener(null);
    llCheckUpdateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLawView.setOnClickListener(null);
    tvLawView = null;
    tvServerView.setOnClickListener(null);
    tvServerView = null;
  }
}
