/*
 * Shows the community list page by page, with pull-to-refresh and load-more. getCommunityList is
 * the only loader. Refresh resets pageNo to 1, and load-more moves pageNo forward until the total
 * from the last reply is covered. The loader fills communityList, which the adapter displays and
 * the click listener reads. Each resume calls autoRefresh, so coming back from the detail or
 * search screen reloads page 1. A child-view click on an item opens CommunityDetailActivity with
 * that Community as an extra.
 */
package com.velsavex.bussiness.function.community;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.velsavex.bussiness.Constant;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.adapter.CommunityAdapter;
import com.velsavex.bussiness.base.BaseActivity;
import com.velsavex.bussiness.bean.Community;
import com.velsavex.bussiness.search.SearchActivity;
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

/**
 * 我的社区
 */
public class CommunityActivity extends BaseActivity {


    @BindView(R.id.rc_community)
    RecyclerView rc_community;
    /**
     * Built over communityList. The loader changes that list and then calls notifyDataSetChanged.
     */
    CommunityAdapter adapter;
    @BindView(R.id.srl_community)
    SmartRefreshLayout srl_community;

    /**
     * 1-based number of the page last requested. Refresh sets it to 1, and load-more raises it
     * before the request is sent.
     */
    int pageNo = 1;
    /**
     * Total item count from the last "ok" reply. It is 0 until one arrives, and (0 + 19) / 20 = 0,
     * so a load-more before any reply ends loading at once.
     */
    private int total;
    private List<Community> communityList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_community;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refresh always restarts at page 1. The list is cleared only when that page's reply
        // arrives, not here.
        if (srl_community != null) {
            srl_community.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    pageNo = 1;
                    getCommunityList();
                }
            });
        }
        // Runs in onCreate, so the adapter exists before onResume starts the first refresh and
        // before any reply calls loadMoreComplete.
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (srl_community != null) {
            srl_community.autoRefresh();
        }
    }

    private void initAdapter() {
        adapter = new CommunityAdapter(R.layout.item_community_info, communityList);
        //设置布局效果
        rc_community.setLayoutManager(new LinearLayoutManager(this));
        rc_community.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The Community goes out as an extra under "community", the key
                // CommunityDetailActivity reads.
                Community community = communityList.get(position);
                Intent intent = new Intent(CommunityActivity.this, CommunityDetailActivity.class);
                intent.putExtra("community", community);
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //获取数据
                rc_community.post(new Runnable() {
                    // Posted to the RecyclerView, so the decision runs later on the UI thread
                    // rather than inside the adapter's load-more callback.
                    public void run() {
                        // With total 45, (45 + 19) / 20 = 3, so page 3 is the last.
                        if (pageNo >= (total + 19) / 20) {
                            // 数据全部加载完毕
                            adapter.loadMoreEnd();
                        } else {
                            // Raised before the request so that getCommunityList sends the next
                            // page number.
                            pageNo++;
                            // 获取更多数据
                            getCommunityList();
                        }
                    }
                });

            }
        });
    }

    private void initData() {
        getCommunityList();
    }

    @OnClick({R.id.iv_back, R.id.et_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.et_search:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("search_type", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取二级机构
     */
    private void getCommunityList() {
        // Requests page pageNo with 20 items per page. Refresh and load-more indicators are
        // stopped on any successful HTTP reply, before the body is parsed, and on a failure.
        String url = Constant.GET_COMMUNITY_LIST;
        Map<String, String> params = new HashMap<>();
        params.put("pagesize", "20");
        params.put("pageno", String.valueOf(pageNo));
        // Keeps the page this request was for, because pageNo can change before the reply. For
        // example, a refresh can reset it to 1 while page 3 is still loading; the clear below
        // follows this saved value.
        final int page = pageNo;
        EasyHttpUtils.getWithXVersion(url, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("TAG", "getCommunityList -> " + response.body());
                if (srl_community != null) {
                    srl_community.finishRefresh();
                }
                // Runs on every reply so that the adapter can ask for the next page again.
                adapter.loadMoreComplete();
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String message = jsonObject.optString("message");
                    if ("ok".equals(message)) {
                        // Updated on every "ok" reply, so the last-page check uses the newest
                        // total.
                        total = jsonObject.optInt("total");
                        JSONArray groups = jsonObject.optJSONArray("groups");
                        // Page 1 replaces the list; later pages are appended to it.
                        if (page == 1)
                            communityList.clear();
                        // A missing or empty groups array adds nothing. On page 1 the list is then
                        // left empty.
                        if (groups != null && groups.length() > 0) {
                            for (int i = 0; i < groups.length(); i++) {
                                Community item = new Community();
                                JSONObject object = groups.getJSONObject(i);
                                String company_name = object.optString("company_name");
                                String account_name = object.optString("account_name");
                                String groupid = object.optString("groupid");
                                // Fields that are missing become empty strings, 0 or false through
                                // the opt getters.
                                int num = object.optInt("num");
                                boolean is_bind = object.optBoolean("is_bind");
                                item.setCompany_name(company_name);
                                item.setAccount_name(account_name);
                                item.setGroupid(groupid);
                                item.setNum(num);
                                item.setIs_bind(is_bind);
                                communityList.add(item);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // A non-ok reply shows the server's message and keeps the current list and
                        // total.
                        ToastUtils.show(message);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (srl_community != null) {
                    srl_community.finishRefresh();
                }
                adapter.loadMoreComplete();
                // A failed later page is asked again on the next load-more.
                if (pageNo > 1)
                    pageNo--;
            }
        });
    }
}
