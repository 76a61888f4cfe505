/*
 * Connects ChangePasswordActivity's layout to its three password fields, the loading button and
 * the error label. Clicks on the button and the back icon go to ChangePasswordActivity.onClick.
 * The button view is both stored in the activity and kept here, so unbind can null the fields and
 * then detach both listeners; unbind works only once.
 */
package com.velsavex.bussiness.about;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;
import com.velsavex.bussiness.view.LoadingButton;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View btnChangeView;

  private View ivBackView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    target.et_origin_psw = Utils.findRequiredViewAsType(source, R.id.et_origin_psw, "field 'et_origin_psw'", EditText.class);
    target.et_new_psw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'et_new_psw'", EditText.class);
    target.et_new_psw2 = Utils.findRequiredViewAsType(source, R.id.et_new_psw2, "field 'et_new_psw2'", EditText.class);
    View view;
    // One lookup serves both the field and the click listener; castView then fails with an
    // exception if the view is not a LoadingButton.
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btn_change' and method 'onClick'");
    target.btn_change = Utils.castView(view, R.id.btn_change, "field 'btn_change'", LoadingButton.class);
    btnChangeView = view;
    // Debouncing drops clicks on debounced views that arrive before this click's frame has passed,
    // so a quick double tap sends one change request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_password_error = Utils.findRequiredViewAsType(source, R.id.tv_password_error, "field 'tv_password_error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws, as the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_origin_psw = null;
    target.et_new_psw = null;
    target.et_new_psw2 = null;
    target.btn_change = null;
    target.tv_password_error = null;

    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
