/*
 * Runs three paged searches (orders, promoters and communities) for a search-results view, each
 * sending a GET request with a page number, a fixed page size of 20 and the search text. Each
 * response body is parsed as JSON and, when its "message" field is "ok", turned into a list of
 * beans that is handed to the matching view callback along with the server's "total". Any other
 * message shows a toast and hands the view a total of 0 and a null list. The view reference is set
 * in the constructor and dropped by onDestroy.
 */
package com.velsavex.bussiness.search;

import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.velsavex.bussiness.Constant;
import com.velsavex.bussiness.bean.Community;
import com.velsavex.bussiness.bean.ExtendsPeople;
import com.velsavex.bussiness.bean.Order;
import com.velsavex.bussiness.utils.EasyHttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultPresenter {
    /**
     * Receives every search result; it is set once in the constructor and set to null by
     * onDestroy.
     */
    ISearchResultView searchResultView;

    public SearchResultPresenter(ISearchResultView searchResultView) {
        this.searchResultView = searchResultView;

    }

    /**
     * The page number goes out as a string, so pageno 3 is sent as "3", and the search text goes
     * under the key "content".
     */
    public void getOrder(int pageno, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("pageno", String.valueOf(pageno));
        params.put("pagesize", "20");
        params.put("content", content);
        // A new list is made on each call and filled by the callback, so results from one request
        // never mix with another's.
        List<Order> orderList = new ArrayList<>();
        EasyHttpUtils.getWithXVersion(Constant.GET_ORDER_LIST, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("TAG", "getOrderInfoList -> " + response.body());
                try {
                    // A body that is not valid JSON, or an array element that is not an object,
                    // throws into the empty catch, and then the view gets no callback for this
                    // request.
                    JSONObject jsonObject = new JSONObject(response.body());
                    String message = jsonObject.optString("message");
                    // Only the exact string "ok" counts as success; optString returns "" when
                    // "message" is missing, so such a response takes the else branch.
                    if ("ok".equals(message)) {
                        // The total comes from the server separately from the array length and
                        // becomes 0 if the field is missing.
                        int total = jsonObject.optInt("total");
                        JSONArray orders = jsonObject.optJSONArray("orders");
                        // A missing or empty "orders" array still reaches onGetOrderList with an
                        // empty list. A null list is passed only on the error branch, so the view
                        // can tell "no results" from a failure.
                        if (orders != null && orders.length() > 0) {
                            for (int i = 0; i < orders.length(); i++) {
                                JSONObject item = orders.getJSONObject(i);
                                Order order = new Order();
                                // The opt getters fill in defaults for missing fields: 0 for ints,
                                // "" for strings and false for booleans, so a sparse item still
                                // becomes an Order.
                                order.setId(item.optInt("id"));
                                order.setProduct_name(item.optString("product_name"));
                                order.setOrder_no(item.optString("order_no"));
                                order.setStatus(item.optString("status"));
                                order.setBuyer_phone(item.optString("buyer_phone"));
                                order.setCreated_at(item.optString("created_at"));
                                order.setSmall_pic(item.optString("small_pic"));
                                order.setCount(item.optInt("count"));
                                order.setUnit_price(item.optString("unit_price"));
                                order.setIs_after_sale(item.optBoolean("is_after_sale"));
                                orderList.add(order);
                            }
                        }
                        searchResultView.onGetOrderList(total, orderList);

                    } else {
                        ToastUtils.show(message);
                        // A null list together with a total of 0 marks a server-side failure for
                        // the view.
                        searchResultView.onGetOrderList(0, null);
                    }
                } catch (Exception e) {
                }
                Log.d("TAG", "getGoodInfoList -> " + response.body());
            }
        });

    }

    /**
     * Same request and parse flow as getOrder, but it reads the "staffs" array and keeps only id,
     * name and phone for each entry.
     */
    public void getExtendsPeople(int pageno, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("pageno", String.valueOf(pageno));
        params.put("pagesize", "20");
        params.put("content", content);
        EasyHttpUtils.getWithXVersion(Constant.GET_EXTENDS_PEOPLE, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("TAG", "getExtendsPeople -> " + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String message = jsonObject.optString("message");
                    if ("ok".equals(message)) {
                        List<ExtendsPeople> extendsPeopleList = new ArrayList<>();
                        int total = jsonObject.optInt("total");
                        JSONArray staffs = jsonObject.optJSONArray("staffs");
                        extendsPeopleList.clear();
                        if (staffs != null && staffs.length() > 0) {
                            for (int i = 0; i < staffs.length(); i++) {
                                ExtendsPeople extendsPeople = new ExtendsPeople();
                                JSONObject item = staffs.getJSONObject(i);
                                extendsPeople.setId(item.optInt("id"));
                                extendsPeople.setName(item.optString("name"));
                                extendsPeople.setPhone(item.optString("phone"));
                                extendsPeopleList.add(extendsPeople);
                            }
                        }
                        // An empty or missing "staffs" array gives an empty list here, not null.
                        searchResultView.onGetExtendsPeopleList(total, extendsPeopleList);
                    } else {
                        ToastUtils.show(message);
                        searchResultView.onGetExtendsPeopleList(0, null);
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Unlike the other two searches, the text is sent under "company_name", and the results come
     * from the "groups" array.
     */
    public void getCommunity(int pageno, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("pagesize", "20");
        params.put("pageno", String.valueOf(pageno));
        params.put("company_name", content);
        EasyHttpUtils.getWithXVersion(Constant.GET_COMMUNITY_LIST, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("TAG", "getCommunityList -> " + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String message = jsonObject.optString("message");
                    if ("ok".equals(message)) {
                        List<Community> communityList = new ArrayList<>();
                        int total = jsonObject.optInt("total");
                        JSONArray groups = jsonObject.optJSONArray("groups");
                        if (groups != null && groups.length() > 0) {
                            for (int i = 0; i < groups.length(); i++) {
                                Community community = new Community();
                                JSONObject item = groups.getJSONObject(i);
                                community.setCompany_name(item.optString("company_name"));
                                community.setAccount_name(item.optString("account_name"));
                                // The group id is kept as a string, while "num" is read as an int
                                // and "is_bind" as a boolean, each with the opt defaults when
                                // missing.
                                community.setGroupid(item.optString("groupid"));
                                community.setNum(item.optInt("num"));
                                community.setIs_bind(item.optBoolean("is_bind"));
                                communityList.add(community);
                            }
                        }
                        searchResultView.onGetCommunityList(total, communityList);
                    } else {
                        ToastUtils.show(message);
                        searchResultView.onGetCommunityList(0, null);
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Releases the view so the presenter no longer holds on to it; call it when the view is torn
     * down.
     */
    public void onDestroy() {
        this.searchResultView = null;
    }
}
