/*
 * Links PropertyBankCardActivity to its layout. Six EditTexts are looked up and stored on the
 * activity. Three views, the bank-name field, the back button and the save button, get debounced
 * listeners that forward to target.onClick. The bank-name field is both a stored field and a click
 * target, so it is found once and then cast. unbind removes the three listeners, nulls the six
 * fields, and throws if called a second time.
 */
package com.velsavex.bussiness.function.property;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;

public class PropertyBankCardActivity_ViewBinding implements Unbinder {
  private PropertyBankCardActivity target;

  private View view7f0800ab;

  private View view7f0800e1;

  private View view7f0801fa;

  public PropertyBankCardActivity_ViewBinding(PropertyBankCardActivity target) {
    // The single-argument form searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyBankCardActivity_ViewBinding(final PropertyBankCardActivity target, View source) {
    this.target = target;

    View view;
    // Found untyped first because the same View is needed both for the listener and, after the
    // cast, for the field.
    view = Utils.findRequiredView(source, R.id.et_bank_card_bank_name, "field 'et_bank_card_bank_name' and method 'onClick'");
    // castView checks the view against EditText and names the field in its error if the type does
    // not match.
    target.et_bank_card_bank_name = Utils.castView(view, R.id.et_bank_card_bank_name, "field 'et_bank_card_bank_name'", EditText.class);
    view7f0800ab = view;
    // A tap on this EditText reaches onClick, which opens the bank picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The other five fields need only lookups; no listeners are attached to them.
    target.et_bank_card_name = Utils.findRequiredViewAsType(source, R.id.et_bank_card_name, "field 'et_bank_card_name'", EditText.class);
    target.et_bank_card_idcard = Utils.findRequiredViewAsType(source, R.id.et_bank_card_idcard, "field 'et_bank_card_idcard'", EditText.class);
    target.et_bank_card_bank_address = Utils.findRequiredViewAsType(source, R.id.et_bank_card_bank_address, "field 'et_bank_card_bank_address'", EditText.class);
    target.et_bank_card_phone = Utils.findRequiredViewAsType(source, R.id.et_bank_card_phone, "field 'et_bank_card_phone'", EditText.class);
    target.et_bank_card_no = Utils.findRequiredViewAsType(source, R.id.et_bank_card_no, "field 'et_bank_card_no'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0800e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button leads to beginToAuthBankCard through onClick.
    view = Utils.findRequiredView(source, R.id.tv_bank_card_save, "method 'onClick'");
    view7f0801fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PropertyBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails the check above instead of running again.
    this.target = null;

    target.et_bank_card_bank_name = null;
    target.et_bank_card_name = null;
    target.et_bank_card_idcard = null;
    target.et_bank_card_bank_address = null;
    target.et_bank_card_phone = null;
    target.et_bank_card_no = null;

    // Each listener is removed from the View stored at bind time; the listener objects captured
    // the activity.
    view7f0800ab.setOnClickListener(null);
    view7f0800ab = null;
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
    view7f0801fa.setOnClickListener(null);
    view7f0801fa = null;
  }
}
