/*
 * Binds each business order to a list row. The row shows the order total and takes the name,
 * picture and quantity line from the first product only. A "more goods" marker appears when the
 * order holds more than one product. Every row registers a click on its order area, so the host
 * list can handle it through the adapter's child-click listener.
 */
package com.velsavex.bussiness.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsavex.bussiness.App;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.bean.BussinessOrder;
import com.velsavex.bussiness.bean.Products;
import com.velsavex.bussiness.utils.GlideLoadUtils;

import java.util.List;

public class BussinessOrderAdapter extends BaseQuickAdapter<BussinessOrder, BaseViewHolder> {

    int order_type;

    public BussinessOrderAdapter(int layoutResId, @Nullable List<BussinessOrder> list, int order_type) {
        super(layoutResId, list);
        this.order_type = order_type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BussinessOrder bussinessOrder) {

        // Orders with a null or empty product list show the total and nothing of an earlier row.
        if(bussinessOrder.getProducts() != null && bussinessOrder.getProducts().size() > 0){
            Products products = bussinessOrder.getProducts().get(0);
            helper.setText(R.id.tv_price, "￥" + bussinessOrder.getTotal_price());
            helper.setText(R.id.tv_order_name, products.getProduct_name());
            GlideLoadUtils.getInstance().glideLoad(App.getInstance(), products.getSku_url(), helper.getView(R.id.iv_order_pic));
            // Quantity and SKU name are joined by one space, and the space is left out when the
            // SKU name is null or empty; for example, count 2 and SKU name "Red" give "数量:2 Red".
            helper.setText(R.id.tv_order_extra,"数量:" + products.getCount() + (TextUtils.isEmpty(products.getSku_name()) ? "" : (" " + products.getSku_name())));
            // Only the first product is drawn, so this marker is the row's only sign that the
            // order holds further items.
            if(bussinessOrder.getProducts().size() > 1){
                helper.setGone(R.id.tv_has_more_goods, true);
            }else {
                helper.setGone(R.id.tv_has_more_goods, false);
            }
        }else {
            helper.setText(R.id.tv_price, "￥" + bussinessOrder.getTotal_price());
            helper.setText(R.id.tv_order_name, "");
            helper.setText(R.id.tv_order_extra, "");
            helper.setGone(R.id.tv_has_more_goods, false);
            GlideLoadUtils.getInstance().glideLoad(App.getInstance(), null, helper.getView(R.id.iv_order_pic));
        }

        helper.addOnClickListener(R.id.ll_order);

    }

    /**
     * Joins the SKU strings, appending a space after each one and then deleting the last character
     * to drop the trailing space. A null or empty list returns "" before that deletion, which on
     * an empty builder would index -1; for example, ["A", "B"] gives "A B".
     */
    private String getAllSku(List<String> sku_list){
        if(sku_list == null || sku_list.size() == 0){
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for(String sku : sku_list){
            sb.append(sku);
            sb.append(" ");
        }
        sb.deleteCharAt(sb.length() - 1);

        return sb.toString();
    }
}
