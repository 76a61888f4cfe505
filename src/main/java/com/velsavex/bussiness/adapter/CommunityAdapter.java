/*
 * Fills a list row for each community entry with its member count, its company name and an account
 * name passed through StringUtils.hideString. It also registers a click on the row area for the
 * host's child-click listener.
 */
package com.velsavex.bussiness.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.bean.Community;
import com.velsavex.bussiness.utils.StringUtils;

import java.util.List;

public class CommunityAdapter extends BaseQuickAdapter<Community, BaseViewHolder> {

    public CommunityAdapter(int layoutResId, @Nullable List<Community> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Community item) {
        // The count is turned into a String first, because setText also has an int overload that
        // takes a string resource id.
        helper.setText(R.id.tv_people_num, String.valueOf(item.getNum()));
        helper.setText(R.id.tv_company_name, item.getCompany_name());
        helper.setText(R.id.tv_company_account, StringUtils.hideString(item.getAccount_name()));
        helper.addOnClickListener(R.id.ll_community);
    }
}
