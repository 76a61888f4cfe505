/*
 * Shows one tab of the merchant's orders, filtered by the order type given to newInstance, in a
 * pull-to-refresh list fetched 20 orders per page. Pull-to-refresh and onResume both reset to page
 * 1 and call getOrderInfoList, while the adapter's load-more listener raises pageNo until the
 * server's total is reached. Each reply is parsed into BussinessOrder and Products objects in
 * orderList, which the adapter shares, and getOrderSuccess then switches between the list and the
 * empty view. pageNo and total are shared by the request, its callbacks and the load-more check.
 */
package com.velsavex.bussiness.function.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.velsavex.bussiness.Constant;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.adapter.BussinessOrderAdapter;
import com.velsavex.bussiness.base.BaseFragment;
import com.velsavex.bussiness.bean.BussinessOrder;
import com.velsavex.bussiness.bean.Products;
import com.velsavex.bussiness.utils.EasyHttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderInfoFragment extends BaseFragment {
    @BindView(R.id.srl_order_info)
    SmartRefreshLayout srl_order_info;
    @BindView(R.id.rc_order_info)
    RecyclerView rc_order_info;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    BussinessOrderAdapter adapter;
    /**
     * Same list instance the adapter is built with, so it is cleared and appended in place, never
     * replaced; the adapter shows changes only after notifyDataSetChanged.
     */
    List<BussinessOrder> orderList = new ArrayList<>();
    //订单类型 0为全部 1为待发货 2为待收货  3为已完成
    private int order_type;
    /**
     * One-based page last asked for: refresh and onResume set it to 1, load-more raises it, and
     * onError lowers it again when that page fails.
     */
    private int pageNo = 1;
    /**
     * Order count from the last accepted reply; load-more divides it by the page size to find the
     * last page.
     */
    int total;

    @Override
    protected int getLayoutId() {
        return R.layout.fragmen_order_info;
    }

    /**
     * The fragment must be built here so that onCreate finds the order_type argument; one made
     * with the bare constructor has no arguments to read.
     */
    public static OrderInfoFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_type", type);
        OrderInfoFragment fragment = new OrderInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order_type = getArguments().getInt("order_type", 0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fetched again after returning from the detail
        // screen. autoRefresh shows the spinner and reaches getOrderInfoList through the refresh
        // listener set in initView; the else branch fetches directly when the layout is not bound.
        if(srl_order_info!=null)
            srl_order_info.autoRefresh();
        else {
            pageNo=1;
            getOrderInfoList();
        }

    }

    private void initView() {
        // The adapter also gets order_type, so it has to be built after onCreate has read the
        // argument.
        adapter = new BussinessOrderAdapter(R.layout.item_order, orderList,order_type);
        rc_order_info.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_order_info.setAdapter(adapter);
        // The layout's own load-more is off and keeps only pull-to-refresh; paging comes from the
        // adapter's load-more listener below.
        srl_order_info.setEnableLoadMore(false);
        srl_order_info.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo=1;
                getOrderInfoList();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
                // position indexes orderList directly, which matches the adapter's rows because
                // both hold the same list.
                startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("order",orderList.get(position)));
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: total 45 gives (45+19)/20 = 3 pages, so on pages 1 and 2 the next page
                // is fetched and on page 3 loading ends; total 0 gives 0 pages, so loading ends at
                // once. The divisor 20 must equal the pagesize sent in getOrderInfoList.
                rc_order_info.post(new Runnable() {
                    @Override
                    public void run() {
                        // Number of pages, rounded up so a partial last page is still loaded
                        if (pageNo >= (total + 19) / 20)
                            adapter.loadMoreEnd();
                        else {
                            // Raised before the request so the request reads the new page.
                            pageNo++;
                            getOrderInfoList();
                        }
                    }
                });
            }
        });

    }

    private void initData() {

    }


    private void getOrderInfoList() {
        // The page this request asks for, so its reply is judged by it even after a refresh.
        final int page = pageNo;
        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("pageno", String.valueOf(pageNo));
        // Page size 20, the same number the load-more check divides by.
        httpParams.put("pagesize", String.valueOf(20));
        String type = "";
        // Types 1 to 3 map to order_state values; type 0 sends no order_state filter at all.
        if (order_type == 1)
            type = "paid";
        else if (order_type == 2)
            type="delivered";
        else if(order_type==3)
            type="finished";
        if(order_type!=0)
            httpParams.put("order_state", type);
        EasyHttpUtils.getWithXVersion(Constant.GET_ORDERS, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("TAG","getOrderInfoList -> "+response.body());
                // Stops both spinners before parsing, so they also stop when the body is rejected
                // or fails to parse. The view is gone if the screen closed before the reply.
                if(srl_order_info!=null)
                    srl_order_info.finishRefresh();
                // Ends the adapter's load-more spinner for this page without ending paging, so a
                // later scroll can ask for the next page.
                adapter.loadMoreComplete();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response.body());
                    // Only a reply whose message is exactly "ok" changes total or the list; any
                    // other body shows a failure toast and keeps the orders already shown.
                    if ("ok".equals(jsonObject.optString("message"))) {
                        total = jsonObject.optInt("total");
                        // Judged by the captured page: a first-page reply replaces the list and
                        // any later page appends to it.
                        if (page == 1)
                            orderList.clear();
                        JSONArray array = jsonObject.optJSONArray("orders");
                        // An absent or empty orders array adds nothing; missing fields inside an
                        // order become optInt's 0 or optString's empty string.
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                BussinessOrder order = new BussinessOrder();
                                order.setId(object.optInt("id"));
                                order.setOrder_no(object.optString("order_no"));
                                order.setOrder_state(object.optString("order_state"));
                                order.setBuyer_phone(object.optString("buyer_phone"));
                                order.setBuyer_name(object.optString("buyer_name"));
                                order.setBuyer_address(object.optString("buyer_address"));
                                order.setTotal_price(object.optString("total_price"));
                                JSONArray products = object.optJSONArray("products");
                                // Products are set only when the array has entries, so an order
                                // without them keeps whatever products value a new BussinessOrder
                                // holds.
                                if (products != null && products.length() > 0) {
                                    List<Products> productsList = new ArrayList<>();
                                    for (int j = 0; j < products.length(); j++) {
                                        JSONObject productObject = products.getJSONObject(j);
                                        Products pro = new Products();
                                        pro.setCount(productObject.optInt("count"));
                                        pro.setPrice(productObject.optString("price"));
                                        pro.setSku_url(productObject.optString("small_pic"));
                                        pro.setProduct_name(productObject.optString("product_name"));
                                        JSONObject json = productObject.optJSONObject("sku");
                                        if (json != null) {
                                            // Joins each sku entry as key:value with a space
                                            // between entries, e.g. {"color":"red","size":"L"}
                                            // becomes "color:red size:L", in the JSONObject's key
                                            // order.
                                            StringBuilder sku_name = new StringBuilder();
                                            Iterator<String> it = json.keys();
                                            while (it.hasNext()) {
                                                String key = it.next();
                                                sku_name.append(key + ":" + json.optString(key));
                                                sku_name.append(" ");
                                            }
                                            // Removes the trailing space the loop leaves; an empty
                                            // sku object leaves the builder empty, so nothing is
                                            // removed and the name is an empty string.
                                            if (sku_name.length() > 1)
                                                sku_name.deleteCharAt(sku_name.length() - 1);
                                            pro.setSku_name(sku_name.toString());
                                        }
                                        productsList.add(pro);
                                    }
                                    order.setProducts(productsList);
                                }
                                orderList.add(order);
                            }
                            adapter.notifyDataSetChanged();

                        }

                    } else {
                        ToastUtils.show("获取失败");
                        adapter.notifyDataSetChanged();
                    }
                    // Runs for both ok and rejected replies, but not when parsing throws, because
                    // the exception jumps to the catch.
                    getOrderSuccess();
                } catch (Exception e) {
                    // A malformed body only prints the stack trace; both spinners were already
                    // stopped above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if(srl_order_info!=null)
                    srl_order_info.finishRefresh();
                // Example: a load-more for page 3 fails while pageNo is still 3, so pageNo drops
                // to 2 and the next load-more asks for 3 again; if a refresh has set pageNo to 1
                // meanwhile, the check fails and pageNo stays 1.
                adapter.loadMoreComplete();
                // A failed next page is asked for again on the next load-more.
                if (pageNo == page && page > 1)
                    pageNo--;
                ToastUtils.show("获取失败");
            }
        });
    }

    private void getOrderSuccess() {
        // Called after each parsed reply; the empty view shows exactly when orderList holds no
        // orders, whatever page was fetched.
        if (orderList.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            rc_order_info.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            rc_order_info.setVisibility(View.VISIBLE);
        }

    }

}
