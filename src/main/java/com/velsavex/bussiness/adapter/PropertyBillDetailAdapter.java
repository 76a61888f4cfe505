/*
 * Binds each PropertyBillDetail row of a bill list: the order time is shown as given, and the
 * financial type picks the row's label and the sign and colour of the amount.
 */
package com.velsavex.bussiness.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.bean.PropertyBillDetail;

import java.util.List;

public class PropertyBillDetailAdapter extends BaseQuickAdapter<PropertyBillDetail, BaseViewHolder> {


    public PropertyBillDetailAdapter(int layoutResId, List<PropertyBillDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyBillDetail item) {
       helper.setText(R.id.tv_property_bill_detail_time,item.getOrder_time());
       // Only the exact string "out" takes the refund branch; any other value, null included,
       // shows as order income, so an amount of 12.50 appears as "-12.50" in red or as "+12.50" in
       // dark grey.
       if("out".equals(item.getFinancial_type())){
           helper.setText(R.id.tv_property_bill_detail_name,"退款");
           //颜色:#FF4C4C
           helper.setTextColor(R.id.tv_property_bill_detail_money, Color.parseColor("#FF4C4C"));
           helper.setText(R.id.tv_property_bill_detail_money,"-"+item.getAmount());
       }else {
           helper.setText(R.id.tv_property_bill_detail_name,"订单收入");
           helper.setTextColor(R.id.tv_property_bill_detail_money, Color.parseColor("#333333"));
           helper.setText(R.id.tv_property_bill_detail_money,"+"+item.getAmount());
       }
    }
}
