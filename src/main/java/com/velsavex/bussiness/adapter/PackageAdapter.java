/*
 * Lists an order's shipment packages. Each is labelled by its 1-based position and shows its
 * carrier and tracking code. A copy button on each row puts that row's code on the system
 * clipboard and shows a toast.
 */
package com.velsavex.bussiness.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.bean.Package;

import java.util.List;

public class PackageAdapter extends BaseQuickAdapter<Package, BaseViewHolder> {



    public PackageAdapter(int layoutResId, @Nullable List<Package> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Package item) {

        // Position 0 shows 包裹1, so labels follow list order and not any field of the package.
        helper.setText(R.id.tv_package, "包裹" + (helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_deliver_company, item.deliver_method);
        helper.setText(R.id.tv_deliver_no, item.deliver_code);
        helper.getView(R.id.tv_deliver_no_copy).setOnClickListener(v -> {
            copy(item.deliver_code);
        });

    }

    private void copy(String s) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // "playerId" is only the label ClipData carries; the copied text is the tracking code.
        cmb.setPrimaryClip(ClipData.newPlainText("playerId", s));
        ToastUtils.show("复制成功");
    }

}
