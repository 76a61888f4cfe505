/*
 * Sends search-history requests to the server and only logs each response body; neither call
 * passes a result to a view.
 */
package com.velsavex.bussiness.search;

import android.util.Log;

import com.velsavex.bussiness.Constant;
import com.velsavex.bussiness.utils.EasyHttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class SearchPresenter {
    ISearchView searchView;

    /**
     * 删除历史记录
     */
    public void deleteHistory() {
        String url = Constant.DELETE_HISTORY;
        // Sent with null params; only the response body is logged, and nothing reports back
        // whether the deletion succeeded.
        EasyHttpUtils.delete(url, null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("TAG", "deleteHistory onSuccess -> " + response.body());
            }
        });

    }
/**
     * 获取订单记录
     */
    public void getHistory() {
        String url = Constant.GET_HISTORY;
        EasyHttpUtils.getWithXVersion(url, null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("TAG", "getHistory onSuccess -> " + response.body());
            }
        });
    }
}
