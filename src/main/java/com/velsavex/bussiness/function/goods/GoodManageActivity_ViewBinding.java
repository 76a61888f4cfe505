/*
 * Binds GoodManageActivity's views through ButterKnife. The constructor looks up the goods list,
 * the empty view and the refresh layout under the given root and stores them in the activity's
 * fields. It also sends clicks on the back button to the activity's onClick through a debouncing
 * listener. unbind() undoes all of this once; a second call throws IllegalStateException.
 */
package com.velsavex.bussiness.function.goods;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodManageActivity_ViewBinding implements Unbinder {
  private GoodManageActivity target;

  private View view7f0800e1;

  public GoodManageActivity_ViewBinding(GoodManageActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set; a
    // required view that is not found makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public GoodManageActivity_ViewBinding(final GoodManageActivity target, View source) {
    this.target = target;

    View view;
    target.rc_good_list = Utils.findRequiredViewAsType(source, R.id.rc_good_list, "field 'rc_good_list'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.srl_goods = Utils.findRequiredViewAsType(source, R.id.srl_goods, "field 'srl_goods'", SmartRefreshLayout.class);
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
  public void unbind() {
    GoodManageActivity target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_good_list = null;
    target.ll_empty = null;
    target.srl_goods = null;

    // Removing the listener drops the click handler's reference to the activity.
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
  }
}
