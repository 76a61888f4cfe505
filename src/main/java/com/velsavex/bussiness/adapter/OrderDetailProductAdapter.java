/*
 * Lists the products of one order with unit price, name, picture, quantity with SKU, a refunded
 * marker and a selection checkbox. The order type decides the checkbox: type 1 offers it only for
 * products that are neither finished in after-service nor delivered. Other types hide it.
 * Selections are kept in each item's checked flag.
 */
package com.velsavex.bussiness.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsavex.bussiness.App;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.bean.OrderDetailProduct;
import com.velsavex.bussiness.utils.GlideLoadUtils;

import java.util.List;

public class OrderDetailProductAdapter extends BaseQuickAdapter<OrderDetailProduct, BaseViewHolder> {

    int order_type;

    public OrderDetailProductAdapter(int layoutResId, @Nullable List<OrderDetailProduct> data, int order_type) {
        super(layoutResId, data);

        this.order_type = order_type;
    }

    /**
     * A change applies only to rows bound afterwards, so the host must rebind, for example with
     * notifyDataSetChanged, for shown rows to follow.
     */
    public void setOrderType(int order_type){
        this.order_type = order_type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailProduct item) {

        helper.setText(R.id.tv_order_detail_price, item.getUnit_price());
        helper.setText(R.id.tv_order_detail_name, item.getProduct_name());
        GlideLoadUtils.getInstance().glideLoad(App.getInstance(), item.getSmall_pic(), helper.getView(R.id.iv_good));
        // A present SKU has its last character removed before it is appended; for example, "Red,"
        // becomes "Red" and gives "数量:1 Red". A null or empty SKU appends nothing.
        helper.setText(R.id.tv_order_detail_sku, "数量:" + item.getCount() + (TextUtils.isEmpty(item.getSku()) ? "" : (" " + item.getSku().substring(0, item.getSku().length() - 1))));
        CheckBox checkBox = helper.getView(R.id.cb_product);
        // In type 1, a finished after-service shows the refunded marker and swaps the checkbox for
        // the not-checkable icon. Otherwise a delivered product also gets the icon. Only an
        // undelivered product keeps an enabled, visible box.
        if(order_type == 1){
            if("finished".equals(item.getAfter_service_status())){
                helper.setGone(R.id.tv_had_refund, true);
                checkBox.setEnabled(false);
                helper.setGone(R.id.cb_product, false);
                helper.setGone(R.id.iv_can_not_check, true);
            }else {
                helper.setGone(R.id.tv_had_refund, false);
                checkBox.setEnabled(true);
                helper.setGone(R.id.cb_product, true);
                helper.setGone(R.id.iv_can_not_check, false);
                if(item.getIs_deliver()){
                    checkBox.setEnabled(false);
                    helper.setGone(R.id.cb_product, false);
                    helper.setGone(R.id.iv_can_not_check, true);
                }else {
                    checkBox.setEnabled(true);
                    helper.setGone(R.id.cb_product, true);
                    helper.setGone(R.id.iv_can_not_check, false);
                }
            }
        }else { //其他
            if("finished".equals(item.getAfter_service_status())){
                helper.setGone(R.id.tv_had_refund, true);
            }else {
                helper.setGone(R.id.tv_had_refund, false);
            }
            // Outside type 1, only the refunded marker depends on the item.
            checkBox.setVisibility(View.GONE);
            helper.setGone(R.id.iv_can_not_check, false);
        }

        // Uses the holder's adapter position, so a one-item list shows no divider at all.
        if(mData.size() - 1 == helper.getAdapterPosition()){  //最后一个隐藏分割线
            helper.setGone(R.id.view_split, false);
        }else {
            helper.setGone(R.id.view_split, true);
        }

        // The box shows the item's own state, and only the item bound now hears its changes. The
        // check state is written back to the item, so the caller reads selections from the data
        // list.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isChecked());
        // A disabled box gets no listener, so only selectable products can change their checked
        // flag from the UI.
        if(checkBox.isEnabled()){
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setChecked(isChecked);
                }
            });
        }

    }
}
