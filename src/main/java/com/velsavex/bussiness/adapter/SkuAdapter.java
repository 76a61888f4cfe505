/*
 * Binds each GoodSku row by parsing its category names string as a JSON object, showing its first
 * two key/value pairs in the two spec views and formatting price and commission through
 * StringUtils.getFormatNum.
 */
package com.velsavex.bussiness.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.bean.GoodSku;
import com.velsavex.bussiness.utils.StringUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuAdapter extends BaseQuickAdapter<GoodSku, BaseViewHolder> {
    public SkuAdapter(int layoutResId, List<GoodSku> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodSku item) {
        String sku = item.getCategoryNames();
        // Holds up to two "key：value" strings; a slot stays null if the JSON has fewer keys or
        // fails to parse, and that null is what setText receives.
        String[] skuStr = new String[2];
        int i= 0;
        try{
            JSONObject  jsonObject= new JSONObject(sku);
            Iterator it = jsonObject.keys();
            // 遍历jsonObject数据，取前两项规格
            while (it.hasNext())
            {
                String key = String.valueOf(it.next());
                String value =key+"："+ jsonObject.optString(key);
                // Keys after the second are counted but dropped; which two keys come first follows
                // the iteration order of JSONObject.keys().
                if(i<2){
                    skuStr[i] = value;
                }

                i++;
            }

        }catch (JSONException exception){
           exception.printStackTrace();
        }
        helper.setText(R.id.tv_sku_color,skuStr[0]);
        helper.setText(R.id.tv_sku_size,skuStr[1]);
        helper.setText(R.id.tv_sku_price,"价格："+ StringUtils.getFormatNum(item.getPrice()));
        helper.setText(R.id.tv_sku_share_price,"佣金："+StringUtils.getFormatNum(item.getShare_price()));
    }
}
