/*
 * Shows paged search results for one word in one of three lists, chosen by the search_type extra,
 * and acts as the ISearchResultView that SearchResultPresenter calls back. initData builds the
 * matching adapter over an empty list and requests page 1. Each callback stores the server total,
 * appends the page and ends the load-more spinner. Scrolling to the end requests the next page
 * until pageNo reaches the page count derived from total. A loading popup shown in onCreate is
 * dismissed by whichever callback arrives first.
 */
package com.velsavex.bussiness.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.adapter.CommunityAdapter;
import com.velsavex.bussiness.adapter.ExtendsPeopleAdapter;
import com.velsavex.bussiness.adapter.OrderAdapter;
import com.velsavex.bussiness.base.BaseActivity;
import com.velsavex.bussiness.bean.Community;
import com.velsavex.bussiness.bean.ExtendsPeople;
import com.velsavex.bussiness.bean.Order;
import com.velsavex.bussiness.function.community.CommunityDetailActivity;
import com.velsavex.bussiness.me.ExtendsPeopleDetailActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity implements ISearchResultView {
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * 0为搜索订单,1为搜索小区,2为搜索拓展人员
     */
    private int search_type;
    @BindView(R.id.rc_search_result)
    RecyclerView rc_search_result;
    private LoadingPopupView mLoadingPopup;
    private SearchResultPresenter presenter;
    /**
     * Only the list for the active search_type is created; the other two stay null.
     */
    List<Order> orderList;
    List<ExtendsPeople> extendsPeopleList;
    List<Community> communityList;
    /**
     * Holds whichever adapter initData chose; the callbacks notify it without knowing its type.
     */
    BaseQuickAdapter adapter;
    /**
     * One counter serves the single active list; it starts at 1 because initData requests page 1
     * directly.
     */
    int pageNo = 1;
    /**
     * Latest total from the server, overwritten by each callback and read by the load-more checks.
     */
    int total;
    private String search_word;
    @BindView(R.id.ll_extends_people_tile)
    LinearLayout ll_extends_people_tile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SearchResultPresenter(this);
        // Created and shown before initData so the popup covers the first request.
        mLoadingPopup = new XPopup.Builder(this).asLoading("正在加载");
        mLoadingPopup.show();
        initData();
    }



    private void dismissLoading() {
        // Checked because every callback calls this, including those for pages after the popup has
        // already been dismissed.
        if (mLoadingPopup.isShow()){
            mLoadingPopup.dismiss();
        }
    }

    private void initData() {
        search_word = getIntent().getStringExtra("search_word");
        // The same search_word is echoed into the box and sent with every page request.
        search_type = getIntent().getIntExtra("search_type",0);
        //展示出搜索词
        et_search.setText(search_word);
        rc_search_result.setLayoutManager(new LinearLayoutManager(this));
        // A type other than 0, 1 or 2 sets up no adapter and sends no request.
        if (search_type == 0){
            initOrderList();
        }else if (search_type == 1){
            initCommunityList();
        }else if (search_type == 2){
            // Only the people list shows its header row.
            ll_extends_people_tile.setVisibility(View.VISIBLE);
            initExtendsPeople();
        }
    }

    private void initExtendsPeople() {
        extendsPeopleList = new ArrayList<>();
        adapter = new ExtendsPeopleAdapter(R.layout.item_extends_people, extendsPeopleList);
        rc_search_result.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes extendsPeopleList directly, because the adapter was built on
                // this same list.
                ExtendsPeople extendsPeople = extendsPeopleList.get(position);
                Intent intent = new Intent(SearchResultActivity.this, ExtendsPeopleDetailActivity.class);
                intent.putExtra("extend_people",extendsPeople);
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting defers the page check to a later pass of the UI thread instead of
                // running it inside the adapter's callback.
                rc_search_result.post(new Runnable() {
                    @Override
                    public void run() {
                        // Pages are taken as 20 items each. A total of 45 gives 3, so pages 1 to
                        // 3 are requested before loadMoreEnd.
                        if (pageNo >= (total + 19) / 20) {
                            // With total 0 the page count is 0, so the very first load-more ends
                            // at once; total 21 gives 2, so only page 2 is fetched.
                            adapter.loadMoreEnd();
                        } else {
                            // Incremented before the request, so pageNo names the page in flight.
                            pageNo++;
                            presenter.getExtendsPeople(pageNo,search_word);
                        }
                    }
                });

            }
        });
        presenter.getExtendsPeople(pageNo,search_word);
    }

    private void initOrderList() {
        orderList = new ArrayList<>();
        adapter = new OrderAdapter(R.layout.item_order_info, orderList,0);
        rc_search_result.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Order item taps are accepted but do nothing.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                rc_search_result.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same end rule as the other lists: paging stops once pageNo reaches
                        // (total + 19) / 20.
                        if (pageNo >= (total + 19) / 20) {
                            adapter.loadMoreEnd();
                        } else {
                            pageNo++;
                            presenter.getOrder(pageNo,search_word);
                        }
                    }
                });

            }
        });
        presenter.getOrder(pageNo,search_word);
    }

    private void initCommunityList() {
        communityList = new ArrayList<>();
        adapter = new CommunityAdapter(R.layout.item_community_info, communityList);
        rc_search_result.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Community community = communityList.get(position);
                Intent intent = new Intent(SearchResultActivity.this, CommunityDetailActivity.class);
                // The whole Community object goes to the detail screen under the "community" key.
                intent.putExtra("community", community);
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                rc_search_result.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same end rule as the other lists: paging stops once pageNo reaches
                        // (total + 19) / 20.
                        if (pageNo >= (total + 19) / 20) {
                            adapter.loadMoreEnd();
                        } else {
                            pageNo++;
                            presenter.getCommunity(pageNo,search_word);
                        }
                    }
                });

            }
        });
        presenter.getCommunity(pageNo,search_word);
    }

    @Override
    public void onGetOrderList(int total, List<Order> orderList) {
        dismissLoading();
        // Replaced by each response; the next page check uses the latest value.
        this.total = total;
        // Pages are appended, so the list grows with each load-more; a null page adds nothing but
        // still ends the spinner.
        if (orderList != null) this.orderList.addAll(orderList);
        adapter.notifyDataSetChanged();
        // Re-arms load-more so the next scroll to the bottom can request another page.
        adapter.loadMoreComplete();

    }

    @Override
    public void onGetExtendsPeopleList(int total, List<ExtendsPeople> extendsPeopleList) {
        dismissLoading();
        this.total = total;
        if (extendsPeopleList != null) this.extendsPeopleList.addAll(extendsPeopleList);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
    }

    @Override
    public void onGetCommunityList(int total, List<Community> communityList) {
        dismissLoading();
        this.total = total;
        if (communityList != null) this.communityList.addAll(communityList);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
    }

    @OnClick({R.id.iv_back,R.id.iv_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            // Both the back and clear icons just close this screen.
            case R.id.iv_clear:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super so the presenter gets its teardown call as the activity is destroyed.
        presenter.onDestroy();
    }


}
