/*
 * Binds each person entry to a row showing the name and phone as they are given. It registers a
 * click on the row area, so the host list's child-click listener can act on the chosen person.
 */
package com.velsavex.bussiness.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.bean.ExtendsPeople;

import java.util.List;

public class ExtendsPeopleAdapter extends BaseQuickAdapter<ExtendsPeople, BaseViewHolder> {
    public ExtendsPeopleAdapter(int layoutResId, @Nullable List<ExtendsPeople> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtendsPeople item) {
        helper.setText(R.id.tv_extends_name, item.getName());
        helper.setText(R.id.tv_extends_phone, item.getPhone());
        helper.addOnClickListener(R.id.ll_extends_people);
    }
}
