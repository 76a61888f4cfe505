/*
 * Fetches the home dashboard figures and hands them to an IHomeView. Each method sends a GET
 * through EasyHttpUtils.getWithXVersion and calls the view back once for each response: a body
 * with message "ok" passes the parsed values, and anything else passes fixed failure values, -1,-1
 * for the counts and "0",0 for income. The two requests don't depend on each other and may finish
 * in either order; the view is the only state held.
 */
package com.velsavex.bussiness.home;

import android.util.Log;

import com.velsavex.bussiness.Constant;
import com.velsavex.bussiness.utils.EasyHttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HomePresenter{
    /**
     * Held until the presenter is dropped, so replies can arrive after the fragment's views are
     * unbound.
     */
    IHomeView homeView;

    private final String TAG="HomePresenter";
    public HomePresenter(IHomeView homeView){
        this.homeView=homeView;
    }

    /**
     * 获取当前货单
     * */
    public void getStatistics() {
        EasyHttpUtils.getWithXVersion(Constant.STATISTICS, null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d(TAG, "getStatistics -> " + response.code() + " " + response.body());
                try {
                    JSONObject o = new JSONObject(response.body());
                    String errmsg = o.optString("message");
                    // Only the message "ok" counts as success, and missing counts read as 0. Any
                    // other message, or a body that doesn't parse, reports -1,-1.
                    if ("ok".equals(errmsg)) {
                        int paid_count = o.optInt("paid_count");//待发货货单
                        int delivered_count =  o.optInt("delivered_count");//已完成货单
                        homeView.getOrderData(paid_count,delivered_count);
                    } else {
                       //异常
                        homeView.getOrderData(-1,-1);
                    }
                } catch (Exception e) {
                    homeView.getOrderData(-1,-1);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.d(TAG, "getStatistics e -> " + response.code() + " " + response.body() + " ");
                // A network error reports -1,-1, as a rejected reply does.
                homeView.getOrderData(-1,-1);
            }
        });
    }

    /**
     * 收入情况
     * */
    public void getHistoryIncome(int type) {
        Map<String, String> params = new HashMap<>();
        // Values below 1 go out as 1; for example 0 or -3 sends "1", and 4 sends "4".
        params.put("day", String.valueOf(type < 1 ? 1 : type));
        EasyHttpUtils.getWithXVersion(Constant.HISTORY_INCOME, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d(TAG, "getHistoryIncome -> " + response.code() + " " + response.body());
                try {
                    JSONObject o = new JSONObject(response.body());
                    String errmsg =o.optString("message");
                    if ("ok".equals(errmsg)) {
                        int orders = o.optInt("pays");//收入单量
                        // optString gives "" when amounts is missing, and that text is passed on
                        // as it is.
                        String totals = o.optString("amounts");//收入金额
                        // Amount comes first, then order count, matching getBaseData(amount,
                        // orders).
                        homeView.getBaseData(totals,orders);
                    } else {
                        //异常
                        homeView.getBaseData("0",0);
                    }
                } catch (Exception e) {
                    homeView.getBaseData("0",0);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.d(TAG, "getHistoryIncome e -> " + response.code() + " " + response.body());
                // A failure, a non-ok reply and a body that doesn't parse all show amount "0" and 0
                // orders.
                homeView.getBaseData("0",0);
            }
        });
    }
}
