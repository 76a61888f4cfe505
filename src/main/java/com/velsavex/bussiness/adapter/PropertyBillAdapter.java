/*
 * Binds each property bill to a row, with a title built from its month string and an amount
 * formatted by StringUtils.getFormatNum.
 */
package com.velsavex.bussiness.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.bean.PropertyBill;
import com.velsavex.bussiness.utils.StringUtils;

import java.util.List;

public class PropertyBillAdapter extends BaseQuickAdapter<PropertyBill, BaseViewHolder> {

    public PropertyBillAdapter(int layoutResId, @Nullable List<PropertyBill> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyBill item) {
        // getMonth must contain a dash, and its second part must parse as an integer; the parse
        // drops a leading zero, so a second part "03" shows as 3 before 月账单.
        String[] strings = item.getMonth().split("-");
        helper.setText(R.id.tv_property_bill_name, strings[0] + "年" + Integer.parseInt(strings[1]) + "月账单");
        helper.setText(R.id.tv_property_bill_money, "￥" + StringUtils.getFormatNum(item.getAmount()));
    }
}
