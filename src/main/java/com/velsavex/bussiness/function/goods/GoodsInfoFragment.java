/*
 * Shows one paged list of products, either on sale or upcoming, depending on the sale_type
 * argument set by newInstance. getGoodInfoList requests page pageNo with 20 items per page and
 * fills goodInfoList, which the adapter displays. Page 1 replaces the list and later pages are
 * appended. Pull-to-refresh and every resume restart at page 1, while the adapter's load-more
 * compares pageNo with the server total to decide whether to fetch more. Tapping an item's child
 * view opens GoodsDetailActivity for that item.
 */
package com.velsavex.bussiness.function.goods;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.velsavex.bussiness.Constant;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.adapter.GoodInfoAdapter;
import com.velsavex.bussiness.base.BaseFragment;
import com.velsavex.bussiness.bean.GoodInfo;
import com.velsavex.bussiness.utils.EasyHttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsInfoFragment extends BaseFragment {
    GoodInfoAdapter adapter;
    @BindView(R.id.rc_goods_info)
    RecyclerView rc_goods_info;
    @BindView(R.id.srl_goods_info)
    SmartRefreshLayout srl_goods_info;
    /**
     * The adapter shares this list, so changes made here appear after notifyDataSetChanged.
     */
    List<GoodInfo> goodInfoList = new ArrayList<>();
    /**
     * The item count from the last successful reply. It sets the page limit for load-more.
     */
    int total;
    /**
     * The 1-based page to request next. Refresh resets it to 1, load-more raises it, and a failed
     * next page lowers it again.
     */
    private int pageNo = 1;
    private int sale_type;//0-在售，1-即将发售

    /**
     * The position becomes the sale type: 0 for items on sale, and any other value for upcoming
     * ones.
     */
    public static GoodsInfoFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("sale_type", position);
        GoodsInfoFragment goodsInfoFragment = new GoodsInfoFragment();
        goodsInfoFragment.setArguments(args);
        return goodsInfoFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmen_goods_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument falls back to 0. The code assumes getArguments() is non-null, which
        // holds when the fragment is created through newInstance.
        sale_type = getArguments().getInt("sale_type", 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // The first load starts as soon as the view exists, in addition to the refresh that
        // onResume starts.
        initData();
    }

    private void initData() {
        getGoodInfoList();
    }

    private void initView() {
        adapter = new GoodInfoAdapter(R.layout.item_goods_info, goodInfoList, sale_type);
        rc_goods_info.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_goods_info.setAdapter(adapter);
        // The refresh layout's own footer loading is turned off, and paging is driven by the
        // adapter's load-more instead.
        srl_goods_info.setEnableLoadMore(false);
        srl_goods_info.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getGoodInfoList();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                // The tapped position indexes goodInfoList directly. The GoodInfo is passed as an
                // intent extra, which requires it to be Serializable or Parcelable.
                intent.putExtra("good_info", goodInfoList.get(position));
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting to the list view moves the decision out of the adapter's current
                // callback.
                rc_goods_info.post(new Runnable() {
                    @Override
                    public void run() {
                        // With total 45, (45 + 19) / 20 = 3, so loading stops once pageNo
                        // reaches 3.
                        if (pageNo >= (total + 19) / 20) {
                            adapter.loadMoreEnd();
                        } else {
                            pageNo++;
                            getGoodInfoList();
                        }
                    }

                });
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The view may not be bound yet, or may already be torn down.
        if (srl_goods_info != null) {
            srl_goods_info.autoRefresh();
        }
    }

    private void getGoodInfoList() {
        // The page this request asks for, so its reply is judged by it even after a refresh.
        final int page = pageNo;
        Map<String, String> params = new HashMap<>();
        params.put("pageno", String.valueOf(pageNo));
        // This page size of 20 must match the divisor used in the load-more check.
        params.put("pagesize", "20");
        // sell_now is "true" for sale type 0 and "false" otherwise.
        params.put("sell_now", String.valueOf(sale_type == 0));
        EasyHttpUtils.getWithXVersion(Constant.GET_GOODINFO_LIST, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("TAG", "getGoodInfoList -> " + response.body());
                // Refresh and load-more indicators are stopped before parsing, so they end even if
                // the body fails to parse. The view is gone if the screen closed before the reply.
                if (srl_goods_info != null)
                    srl_goods_info.finishRefresh();
                adapter.loadMoreComplete();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                    // Success here is judged by the "message" field equal to "ok", unlike the
                    // detail request, which checks "status".
                    if ("ok".equals(jsonObject.optString("message"))) {
                        total = jsonObject.optInt("total");

                        // Page 1 replaces the list contents; later pages are appended.
                        if (page == 1)
                            goodInfoList.clear();

                        JSONArray productsArray = jsonObject.optJSONArray("products");
                        if (productsArray != null && productsArray.length() > 0) {
                            for (int i = 0; i < productsArray.length(); i++) {
                                JSONObject object = productsArray.getJSONObject(i);
                                GoodInfo good = new GoodInfo();
                                good.setId(object.optInt("id"));
                                good.setName(object.optString("name"));
                                good.setSmall_pic(object.optString("small_pic"));
                                good.setLowest_price(object.optString("lowest_price"));
                                good.setHighest_price(object.optString("highest_price"));
                                good.setLowest_share_price(object.optString("lowest_share_price"));
                                good.setHighest_share_price(object.optString("highest_share_price"));
                                goodInfoList.add(good);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show("获取失败");
                        // On failure, the current list is kept and only redrawn.
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    ToastUtils.show("获取失败");
                    adapter.notifyDataSetChanged();
                }

                Log.d("TAG", "getGoodInfoList -> " + response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (srl_goods_info != null)
                    srl_goods_info.finishRefresh();
                // The indicators are stopped on network failure as well as on success.
                adapter.loadMoreComplete();
                // A failed next page is asked for again on the next load-more.
                if (pageNo == page && page > 1)
                    pageNo--;
                ToastUtils.show("获取失败");
            }
        });
    }
}
