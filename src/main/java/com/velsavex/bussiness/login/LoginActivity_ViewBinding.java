/*
 * Fills LoginActivity's annotated view fields from the layout and routes clicks on four views to
 * its onClick, using ButterKnife's Utils lookups and DebouncingOnClickListener. The constructor
 * does every lookup and listener setup in one pass; unbind reverses all of it and may run only
 * once.
 */
package com.velsavex.bussiness.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;
import com.velsavex.bussiness.view.LoadingButton;

/**
 * Keeps the target and each clickable view, so unbind can remove listeners even from tv_law and
 * tv_server, which have no field on the activity.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewIvHide;

  private View viewBtLogin;

  private View viewTvLaw;

  private View viewTvServer;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.edt_login_account = Utils.findRequiredViewAsType(source, R.id.edt_login_account, "field 'edt_login_account'", EditText.class);
    target.edt_login_password = Utils.findRequiredViewAsType(source, R.id.edt_login_password, "field 'edt_login_password'", EditText.class);
    target.tvPasswordError = Utils.findRequiredViewAsType(source, R.id.tv_password_error, "field 'tvPasswordError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_hide, "field 'ivHide' and method 'onClick'");
    target.ivHide = Utils.castView(view, R.id.iv_hide, "field 'ivHide'", ImageView.class);
    viewIvHide = view;
    // The debouncing listener drops a click that comes too soon after the previous one, then
    // forwards the view to onClick, where its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.btn_login, "field 'btLogin'", LoadingButton.class);
    viewBtLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.ViewCover = Utils.findRequiredView(source, R.id.view_home_cover, "field 'ViewCover'");
    // tv_law and tv_server are wired for clicks only; no activity field stores them.
    view = Utils.findRequiredView(source, R.id.tv_law, "method 'onClick'");
    viewTvLaw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_server, "method 'onClick'");
    viewTvServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding views after unbinding.
    target.edt_login_account = null;
    target.edt_login_password = null;
    target.tvPasswordError = null;
    target.ivHide = null;
    target.btLogin = null;
    target.cbAgree = null;
    target.ViewCover = null;

    // Clearing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    viewIvHide.setOnClickListener(null);
    viewIvHide = null;
    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;
    viewTvLaw.setOnClickListener(null);
    viewTvLaw = null;
    viewTvServer.setOnClickListener(null);
    viewTvServer = null;
  }
}
