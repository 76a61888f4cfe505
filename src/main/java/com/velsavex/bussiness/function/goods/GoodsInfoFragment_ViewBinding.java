/*
 * Binds the fragment's refresh layout and list by id under the given root view, failing at once if
 * either is missing. Unbind clears both fields, and a second unbind throws.
 */
package com.velsavex.bussiness.function.goods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsInfoFragment_ViewBinding implements Unbinder {
  private GoodsInfoFragment target;

  /**
   * The root view must be passed in. There is no shortcut through the activity window.
   */
  public GoodsInfoFragment_ViewBinding(GoodsInfoFragment target, View source) {
    this.target = target;

    target.srl_goods_info = Utils.findRequiredViewAsType(source, R.id.srl_goods_info, "field 'srl_goods_info'", SmartRefreshLayout.class);
    target.rc_goods_info = Utils.findRequiredViewAsType(source, R.id.rc_goods_info, "field 'rc_goods_info'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_goods_info = null;
    target.rc_goods_info = null;
  }
}
