/*
 * Connects AddExtendsPeopleActivity to its layout for ButterKnife. The constructor finds each
 * required view under the source view, assigns the four view fields, and routes taps on the back,
 * confirm and send-code views to target.onClick. It keeps references to those three clickable
 * views so unbind can detach their listeners. After that, unbind clears the activity's fields, and
 * it may run only once.
 */
package com.velsavex.bussiness.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;

public class AddExtendsPeopleActivity_ViewBinding implements Unbinder {
  private AddExtendsPeopleActivity target;

  private View view7f0801f6;

  private View view7f0800e1;

  private View view7f0801f5;

  /**
   * Uses the window's decor view as the root, so every lookup searches the whole window. The
   * content view must already be set.
   */
  public AddExtendsPeopleActivity_ViewBinding(AddExtendsPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddExtendsPeopleActivity_ViewBinding(final AddExtendsPeopleActivity target, View source) {
    this.target = target;

    View view;
    // The send-code view is both a field and a click target, so it is found once, cast to
    // TextView, and kept for unbind. The description string is what an error reports if the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.tv_add_extends_send_code, "field 'tv_add_extends_send_code' and method 'onClick'");
    target.tv_add_extends_send_code = Utils.castView(view, R.id.tv_add_extends_send_code, "field 'tv_add_extends_send_code'", TextView.class);
    view7f0801f6 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap does
    // not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_add_extends_name = Utils.findRequiredViewAsType(source, R.id.et_add_extends_name, "field 'et_add_extends_name'", EditText.class);
    target.et_add_extends_phone = Utils.findRequiredViewAsType(source, R.id.et_add_extends_phone, "field 'et_add_extends_phone'", EditText.class);
    target.et_add_extends_verify = Utils.findRequiredViewAsType(source, R.id.et_add_extends_verify, "field 'et_add_extends_verify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0800e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_extends_confirm, "method 'onClick'");
    view7f0801f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddExtendsPeopleActivity target = this.target;
    // target is cleared before the fields, so a second call throws instead of touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_add_extends_send_code = null;
    target.et_add_extends_name = null;
    target.et_add_extends_phone = null;
    target.et_add_extends_verify = null;

    // Removing the listeners stops the views from keeping the activity reachable through their
    // callbacks.
    view7f0801f6.setOnClickListener(null);
    view7f0801f6 = null;
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
    view7f0801f5.setOnClickListener(null);
    view7f0801f5 = null;
  }
}
