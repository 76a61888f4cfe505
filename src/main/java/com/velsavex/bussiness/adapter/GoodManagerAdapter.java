/*
 * Binds each product to a management-list row with its name, small picture and lowest price. The
 * price is shown as the raw string, with no StringUtils formatting. The 起 suffix is added when
 * isUp_price is true.
 */
package com.velsavex.bussiness.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsavex.bussiness.App;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.bean.GoodInfo;
import com.velsavex.bussiness.utils.GlideLoadUtils;

import java.util.List;

public class GoodManagerAdapter extends BaseQuickAdapter<GoodInfo, BaseViewHolder> {

    public GoodManagerAdapter(int layoutResId, @Nullable List<GoodInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodInfo item) {
        helper.setText(R.id.tv_good, item.getName());
        GlideLoadUtils.getInstance().glideLoad(App.getInstance(), item.getSmall_pic(), helper.getView(R.id.iv_good));
        if(item.isUp_price()){
            helper.setText(R.id.tv_price, "￥" + item.getLowest_price() + "起");
        }else {
            helper.setText(R.id.tv_price, "￥" + item.getLowest_price());
        }
    }

}
