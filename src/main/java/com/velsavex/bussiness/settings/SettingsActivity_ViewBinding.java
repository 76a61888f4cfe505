/*
 * Attaches a debounced click listener to each of SettingsActivity's four clickable views, with
 * every click forwarded to the activity's single onClick. Each view is kept in a field so that
 * unbind can detach its listener. No activity fields are assigned; only click routing is set up.
 */
package com.velsavex.bussiness.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null value is what makes a second
   * unbind fail.
   */
  private SettingsActivity target;

  /**
   * This field and the three below exist only so unbind can reach the views whose listeners it
   * must clear.
   */
  private View ivBackView;

  private View tvLogoutView;

  private View llChangePswView;

  private View llAboutFaceView;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Passes the window's decor view as the root, so all four ids are looked up in the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted text names the target
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener lets one click through and ignores quick repeats, then hands the
    // view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_psw, "method 'onClick'");
    llChangePswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_face, "method 'onClick'");
    llAboutFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Guards against unbinding twice by checking the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is cleared before its field is nulled, which breaks the path from the view
    // back to the activity through the anonymous listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    llChangePswView.setOnClickListener(null);
    llChangePswView = null;
    llAboutFaceView.setOnClickListener(null);
    llAboutFaceView = null;
  }
}
