/*
 * Shows past search words as tappable chips and starts SearchActivity's result screen for a typed
 * or tapped word. Each onResume fetches the history over HTTP, clears and refills
 * searchHistoryBeans, and tells the chip adapter built on that list to redraw. The search_type
 * extra arrives with the launching intent and is passed on unchanged to SearchResultActivity.
 * Clearing history sends a delete request through SearchPresenter and empties the local list at
 * once.
 */
package com.velsavex.bussiness.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsavex.bussiness.Constant;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.adapter.FlowLayoutAdapter;
import com.velsavex.bussiness.base.BaseActivity;
import com.velsavex.bussiness.bean.SearchHistoryBean;
import com.velsavex.bussiness.utils.EasyHttpUtils;
import com.velsavex.bussiness.view.FlowLayout;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {

    /**
     * Cap on distinct words kept from one history response; getHistory stops reading records once
     * this many are held.
     */
    private static final int MAX_HISTORY_RECORD = 20;
    private SearchPresenter presenter;
    @BindView(R.id.rv_history)
    FlowLayout rv_history;
    private FlowLayoutAdapter<SearchHistoryBean> flowLayoutAdapter;
    /**
     * Backs the chip adapter; it is only cleared and refilled in place, never reassigned.
     */
    private List<SearchHistoryBean> searchHistoryBeans = new ArrayList<>();
    @BindView(R.id.scroll_history)
    ScrollView scroll_history;
    @BindView(R.id.rl_history)
    RelativeLayout rl_history;
    @BindView(R.id.et_search)
    EditText et_search;
    private LoadingPopupView mLoadingPopup;
    private int pageno = 1;
    /**
     * Scratch flag for getHistory's duplicate check, reset to false for each record.
     */
    boolean isSame;

    /**
     * 0为搜索订单,1为搜索小区,2为搜索拓展人员
     */
    private int search_type;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData touches rl_history and scroll_history, so the bound views must exist before it
        // runs; the adapter is attached here, before onResume, so the first history response has
        // an adapter to notify.
        initData();
        initHistoryAdapter();
        presenter = new SearchPresenter();
    }

    private void initData() {
        search_type = getIntent().getIntExtra("search_type",0);
        // Defaults to type 0 when the extra is absent. After a successful fetch, getHistorySuccess
        // sets panel visibility by list size for every type.
        if (search_type == 0) {
            rl_history.setVisibility(View.VISIBLE);
            scroll_history.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the result screen refetches the history.
        getHistory();
        //以下让EditText获取焦点
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
        et_search.requestFocus();
        // The soft keyboard is requested 900 ms later on the main thread, after focus has been
        // set above.
        et_search.postDelayed(new Runnable() {
            @Override
            public void run() {
                //延时弹出软键盘
                InputMethodManager inputManager = (InputMethodManager) et_search.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_search,0);
            }
        },900);
    }


    private void deleteHistory() {
        presenter.deleteHistory();
    }

    /**
     * 获取订单记录
     */
    private void getHistory() {
        // The body is parsed only when message equals "ok"; any other reply leaves the list and
        // panels as they were. A parse error ends the loop early with no redraw.
        String url = Constant.GET_HISTORY;
        EasyHttpUtils.getWithXVersion(url, null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("TAG", "getHistory onSuccess -> " + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if ("ok".equals(jsonObject.optString("message"))) {
                        // Cleared first so repeated resumes don't stack the same records twice.
                        searchHistoryBeans.clear();
                        JSONArray recordArray = jsonObject.optJSONArray("records");
                        if (recordArray != null) {
                            for (int i = 0; i < recordArray.length(); i++) {
                                isSame = false;
                                SearchHistoryBean historyBean = new SearchHistoryBean();
                                JSONObject record_item = recordArray.getJSONObject(i);
                                historyBean.setId(record_item.getInt("id"));
                                historyBean.setName(record_item.getString("content"));
                                // Duplicate check by content: records "a", "b", "a", "c" yield a,
                                // b, c, and the skipped "a" does not count toward the cap.
                                for (int j = 0; j < searchHistoryBeans.size(); j++) {
                                    if (searchHistoryBeans.get(j).getName().equals(record_item.getString("content"))) {
                                        //当前遍历到的值在searchHistory中已经存在,则将标记的值改为true,终止循环
                                        isSame = true;
                                        break;
                                    }
                                }
                                if (!isSame) {
                                    searchHistoryBeans.add(historyBean);
                                    // Only kept words count: with 30 records of which 25 are
                                    // distinct, reading stops at the 20th distinct one.
                                    if (searchHistoryBeans.size() >= MAX_HISTORY_RECORD){
                                        break;
                                    }
                                }
                            }
                        }
                        // Also reached when records is absent; the list is then empty and the
                        // panels get hidden.
                        flowLayoutAdapter.notifyDataSetChanged();
                        getHistorySuccess();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Both panels are shown when the list has entries and set to GONE when it is empty.
     */
    private void getHistorySuccess() {
        if (searchHistoryBeans.size() != 0) {
            scroll_history.setVisibility(View.VISIBLE);
            rl_history.setVisibility(View.VISIBLE);
        } else {
            scroll_history.setVisibility(View.GONE);
            rl_history.setVisibility(View.GONE);
        }
    }


    public void initHistoryAdapter() {
        flowLayoutAdapter = new FlowLayoutAdapter<SearchHistoryBean>(searchHistoryBeans) {
            @Override
            public void bindDataToView(ViewHolder holder, int position, SearchHistoryBean dataBean) {
                holder.setText(R.id.tv_history, dataBean.getName());
            }

            @Override
            public void onItemClick(int position, SearchHistoryBean dataBean) {
                // A tapped chip's word takes precedence over whatever is typed in et_search.
                if (searchHistoryBeans.size() != 0)
                    goToSearchResult(dataBean.getName());
            }

            @Override
            public int getItemLayoutID(int position, SearchHistoryBean dataBean) {
                return R.layout.item_history;
            }
        };
        rv_history.setAdapter(flowLayoutAdapter);
    }

    @OnClick({R.id.iv_back, R.id.iv_clear_history,R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The list is emptied without waiting for the delete response; panel visibility stays
            // as is until the next getHistory.
            case R.id.iv_clear_history:
                deleteHistory();
                searchHistoryBeans.clear();
                flowLayoutAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_search:
                // An empty word makes goToSearchResult fall back to the typed text.
                goToSearchResult("");
                break;
        }
    }

    /**
     * @param historyWord 选中的搜索历史word
     */

    private void goToSearchResult(String historyWord) {
        // Example: with "abc" typed, tapping chip "xyz" searches "xyz", while the search button
        // searches "abc"; with both empty nothing starts.
        String search_word = et_search.getText().toString();
        if (TextUtils.isEmpty(search_word) && TextUtils.isEmpty(historyWord)){
            return;
        }
        String searchWord = TextUtils.isEmpty(historyWord) ? search_word :historyWord;
        Intent intent = new Intent(SearchActivity.this,SearchResultActivity.class);
        // SearchResultActivity reads both extras under these same keys.
        intent.putExtra("search_type",search_type);
        intent.putExtra("search_word",searchWord);
        startActivity(intent);
    }

}
