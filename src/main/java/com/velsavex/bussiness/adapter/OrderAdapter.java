/*
 * Fills one list row per order with its number, a status text mapped by StringUtils.getStatus,
 * product name, buyer phone, picture, count and unit price. It also shows an amount computed from
 * count and unit price, and the creation time. Every value is read from the item on each bind, so
 * a recycled row keeps nothing from its previous order.
 */
package com.velsavex.bussiness.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsavex.bussiness.App;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.bean.Order;
import com.velsavex.bussiness.utils.GlideLoadUtils;
import com.velsavex.bussiness.utils.StringUtils;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    int order_type;

    public OrderAdapter(int layoutResId, @Nullable List<Order> data, int order_type) {
        super(layoutResId, data);

        this.order_type = order_type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {

        helper.setText(R.id.tv_order_no, item.getOrder_no());
        helper.setText(R.id.tv_order_status, StringUtils.getStatus(item.getStatus()));

        helper.setText(R.id.tv_order_name, item.getProduct_name());
        helper.setText(R.id.tv_user, "用户：" + item.getBuyer_phone());

        GlideLoadUtils.getInstance().glideLoad(App.getInstance(), item.getSmall_pic(), helper.getView(R.id.iv_good_img));
        helper.setText(R.id.tv_order_count, "x" + item.getCount());
        // The unit price is shown as received, while the amount below passes through
        // StringUtils.getFormatNum.
        helper.setText(R.id.tv_order_price, "￥" + item.getUnit_price());
        // Amount is count times the parsed unit price with two decimals, for example count 3 and
        // unit price "2.5" give "￥7.50"; unit_price must parse as a number.
        helper.setText(R.id.tv_order_amount, "￥" + StringUtils.getFormatNum(String.valueOf(item.getCount() * Double.parseDouble(item.getUnit_price()))));

        // The creation time is shown as the raw string from the item.
        helper.setText(R.id.tv_date, item.getCreated_at());
    }

}
