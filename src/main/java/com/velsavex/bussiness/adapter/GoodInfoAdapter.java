/*
 * Binds each product to a row with its small picture and name. A sale status is fixed once for the
 * whole adapter. Price and commission lines show one formatted value or a range. The row area
 * registers a click for the host's child-click listener.
 */
package com.velsavex.bussiness.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsavex.bussiness.App;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.bean.GoodInfo;
import com.velsavex.bussiness.utils.GlideLoadUtils;
import com.velsavex.bussiness.utils.StringUtils;

import java.util.List;

public class GoodInfoAdapter extends BaseQuickAdapter<GoodInfo, BaseViewHolder> {
    /**
     * Set at construction; 0 labels every row 销售中, and any other value labels every row 即将上市.
     */
    int sale_type; //0：销售中 1：即将上市

    public GoodInfoAdapter(int layoutResId, @Nullable List<GoodInfo> data, int sale_type) {
        super(layoutResId, data);
        this.sale_type = sale_type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodInfo item) {

        GlideLoadUtils.getInstance().glideLoad(App.getInstance(), item.getSmall_pic(), helper.getView(R.id.iv_good_img));
        if(sale_type == 0){
            helper.setText(R.id.tv_sale_status, "销售中");
        }else {
            helper.setText(R.id.tv_sale_status, "即将上市");
        }
        helper.setText(R.id.tv_goods_info, item.getName());
        // TextUtils.equals compares the raw strings before formatting, so "10" and "10.0" count as
        // different and give a range. Two strings both "10" give a single value.
        if(TextUtils.equals(item.getLowest_price(), item.getHighest_price())){
            helper.setText(R.id.tv_price, "售价：" + StringUtils.getFormatNum(item.getLowest_price()));
        }else {
            helper.setText(R.id.tv_price, "售价：" + StringUtils.getFormatNum(item.getLowest_price()) + "~" + StringUtils.getFormatNum(item.getHighest_price()));
        }
        if(TextUtils.equals(item.getLowest_share_price(), item.getHighest_share_price())){
            helper.setText(R.id.tv_commission, "佣金：" + StringUtils.getFormatNum(item.getLowest_share_price()));
        }else {
            helper.setText(R.id.tv_commission, "佣金：" + StringUtils.getFormatNum(item.getLowest_share_price()) + "~" + StringUtils.getFormatNum(item.getHighest_share_price()));
        }

        helper.addOnClickListener(R.id.ll_good_info);

    }

}
