/*
 * Connects ExtendsPeopleDetailActivity to its layout. It finds the name and phone views by id and
 * assigns them to the activity's fields. It wires the back, confirm and delete views to the
 * activity's onClick through debouncing click listeners. Those three views are kept in fields so
 * unbind can remove their listeners, and unbind also clears the activity's view fields.
 */
package com.velsavex.bussiness.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;

public class ExtendsPeopleDetailActivity_ViewBinding implements Unbinder {
  private ExtendsPeopleDetailActivity target;

  private View view2131230945;

  private View view2131231259;

  private View view2131231260;

  public ExtendsPeopleDetailActivity_ViewBinding(ExtendsPeopleDetailActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExtendsPeopleDetailActivity_ViewBinding(final ExtendsPeopleDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_extends_people_name = Utils.findRequiredViewAsType(source, R.id.et_extends_people_name, "field 'et_extends_people_name'", EditText.class);
    // Cast to TextView, matching the field's declared type even though the id names an edit field.
    target.et_extends_people_phone = Utils.findRequiredViewAsType(source, R.id.et_extends_people_phone, "field 'et_extends_people_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extends_people_confirm, "method 'onClick'");
    view2131231259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extends_people_delete, "method 'onClick'");
    view2131231260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExtendsPeopleDetailActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_extends_people_name = null;
    target.et_extends_people_phone = null;

    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131231259.setOnClickListener(null);
    view2131231259 = null;
    view2131231260.setOnClickListener(null);
    view2131231260 = null;
  }
}
