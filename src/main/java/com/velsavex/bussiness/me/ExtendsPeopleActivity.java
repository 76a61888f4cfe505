/*
 * Lists extends-people records in pages of 20, reloading from page 1 on every resume and appending
 * pages as the user scrolls. Pull-to-refresh only requests page 1. The adapter's load-more
 * callback advances pageNo and calls the same fetch method, so pageNo, total and extendsPeopleList
 * are state shared by both paths. Each successful response stops both loading indicators and
 * updates total, then clears the list for page 1 and appends the parsed staff entries before
 * notifying the adapter. Tapping an item child opens the detail screen for that record, and the
 * toolbar opens search or the add screen.
 */
package com.velsavex.bussiness.me;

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
import com.velsavex.bussiness.adapter.ExtendsPeopleAdapter;
import com.velsavex.bussiness.base.BaseActivity;
import com.velsavex.bussiness.bean.ExtendsPeople;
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

public class ExtendsPeopleActivity extends BaseActivity {
    @BindView(R.id.rc_extends_people)
    RecyclerView rc_extends_people;
    @BindView(R.id.srl_extends_people)
    SmartRefreshLayout srl_extends_people;

    /**
     * This same list instance is given to the adapter, so rows change by mutating it and calling
     * notifyDataSetChanged. Adapter positions index directly into it.
     */
    List<ExtendsPeople> extendsPeopleList = new ArrayList<>();
    ExtendsPeopleAdapter adapter;

    /**
     * The page last requested, starting at 1. Every refresh resets it to 1, and it is stepped back
     * when a later page fails.
     */
    int pageNo = 1;
    /**
     * Item count reported by the server. It stays 0 until the first successful response, so a
     * load-more check before then ends loading at once.
     */
    int total = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extends_people;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteStatusBar();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh fires the OnRefreshListener set in initView, so coming back from the add,
        // detail or search screens reloads page 1 and shows their changes.
        srl_extends_people.autoRefresh();
    }

    private void initView() {
        adapter = new ExtendsPeopleAdapter(R.layout.item_extends_people, extendsPeopleList);
        rc_extends_people.setLayoutManager(new LinearLayoutManager(this));
        rc_extends_people.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Worked example with total 45: pageNo 1 gives 20 < 45, so page 2 is fetched; 40 <
                // 45, so page 3 is fetched; then 60 >= 45 and loadMoreEnd is called.
                rc_extends_people.post(new Runnable() {
                    @Override
                    public void run() {
                        // 已加载的页数覆盖全部数据时结束加载更多
                        if (pageNo * 20 >= total){
                            adapter.loadMoreEnd();
                        }else {
                            pageNo++;
                            getExtendsPeople();
                        }
                    }
                });
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter, which shares extendsPeopleList, so it picks
                // the tapped record.
                ExtendsPeople extends_people = extendsPeopleList.get(position);
                Intent intent = new Intent(ExtendsPeopleActivity.this,ExtendsPeopleDetailActivity.class);
                // The detail screen reads this back with getSerializableExtra under the same
                // "extend_people" key.
                intent.putExtra("extend_people",extends_people);
                startActivity(intent);
            }
        });

        // Paging is driven by the adapter's load-more listener, so the refresh layout's own
        // load-more is off and only one path requests later pages.
        srl_extends_people.setEnableLoadMore(false);
        srl_extends_people.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getExtendsPeople();
            }
        });
    }

    @OnClick({R.id.iv_back,R.id.tv_extends_add,R.id.et_search})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_search:
                Intent intent = new Intent(ExtendsPeopleActivity.this, SearchActivity.class);
                intent.putExtra("search_type", 2);
                startActivity(intent);
                break;
            case R.id.tv_extends_add:
                startActivity(new Intent(this,AddExtendsPeopleActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.loadMoreComplete();
    }

    /**
     * Requests page pageNo with pagesize 20. That size must match the 20 in the load-more check,
     * or end-of-list detection goes wrong.
     */
    private void getExtendsPeople() {
        Map<String,String> map = new HashMap<>();
        map.put("pageno",String.valueOf(pageNo));
        map.put("pagesize","20");
        // Captured so the callback decides whether to clear by the page this request was for, not
        // by whatever pageNo holds when the response arrives.
        final int page = pageNo;
        EasyHttpUtils.getWithXVersion(Constant.GET_EXTENDS_PEOPLE,  map,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("TAG", "getExtendsPeople -> "+response.body());
                // Both indicators are stopped before parsing, so they end even when message is not
                // "ok" or the body does not parse.
                srl_extends_people.finishRefresh();
                adapter.loadMoreComplete();
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String message = jsonObject.optString("message");
                    if ("ok".equals(message)){
                        // optInt gives 0 when "total" is absent, which ends load-more at the next
                        // check.
                        total = jsonObject.optInt("total");
                        JSONArray staffs = jsonObject.optJSONArray("staffs");
                        // 仅在刷新第一页时清空列表，加载更多时追加
                        if (page == 1){
                            extendsPeopleList.clear();
                        }
                        // A null or empty "staffs" array still reaches notifyDataSetChanged, so a
                        // page 1 with no staff shows an empty list.
                        if (staffs != null && staffs.length() > 0){
                            for (int i=0;i< staffs.length();i++){
                                ExtendsPeople extends_people = new ExtendsPeople();
                                JSONObject object = staffs.getJSONObject(i);
                                extends_people.setId(object.optInt("id"));
                                extends_people.setName(object.optString("name"));
                                extends_people.setPhone(object.optString("phone"));
                                extendsPeopleList.add(extends_people);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }else{
                        // A response whose message is not "ok" leaves the list unchanged and shows
                        // the server's message.
                        ToastUtils.show(message);
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                srl_extends_people.finishRefresh();
                adapter.loadMoreComplete();
                // A failed later page is asked again on the next load-more.
                if (pageNo > 1){
                    pageNo--;
                }
            }
        });
    }
}
