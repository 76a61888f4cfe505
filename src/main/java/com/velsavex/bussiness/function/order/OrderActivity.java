/*
 * Shows a four-page order list in a ViewPager with a row of text headers (all, awaiting delivery,
 * awaiting receipt, completed) that mirror the current page. Swiping or tapping a header moves the
 * pager, and the page-change listener recolours the headers through selectOrderType, so both paths
 * end in the same highlight logic. Each time the screen resumes it fetches order statistics and
 * shows the awaiting-delivery count as a badge. The count is also saved to shared preferences.
 */
package com.velsavex.bussiness.function.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.velsavex.bussiness.App;
import com.velsavex.bussiness.Constant;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.adapter.FragmentAdapter;
import com.velsavex.bussiness.base.BaseActivity;
import com.velsavex.bussiness.search.SearchActivity;
import com.velsavex.bussiness.utils.EasyHttpUtils;
import com.velsavex.bussiness.utils.SpUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_wait_receive)
    TextView tv_wait_receive;
    @BindView(R.id.ly_all)
    LinearLayout ly_all;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_wait_deliver)
    TextView tv_wait_deliver;
    @BindView(R.id.tv_compelete)
    TextView tv_compelete;
    @BindView(R.id.vp_order_info)
    ViewPager vp_order_info;
    /**
     * Badge beside the awaiting-delivery header; it is hidden whenever the count is zero or the
     * request does not report "ok".
     */
    @BindView(R.id.tv_wait_deliver_count)
    TextView tv_wait_deliver_count;

    private FragmentAdapter adapter;

    /**
     * Page order here fixes the index mapping used by selectOrderType and onClick: 0 all, 1
     * awaiting delivery, 2 awaiting receipt, 3 completed.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound view fields are used right after this call, so they must already be populated
        // when super.onCreate returns.
        super.onCreate(savedInstanceState);

        fragmentList.add(OrderInfoFragment.newInstance(0));
        fragmentList.add(OrderInfoFragment.newInstance(1));
        fragmentList.add(OrderInfoFragment.newInstance(2));
        fragmentList.add(OrderInfoFragment.newInstance(3));
        adapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        vp_order_info.setAdapter(adapter);
        //将TabLayout和ViewPager关联起来。
        tabLayout.setupWithViewPager(vp_order_info);
        //将TabLayout设置成固定模式
        tabLayout.setTabMode(TabLayout.MODE_FIXED);


        // Both swipes and setCurrentItem calls reach onPageSelected, so the header colours stay in
        // sync whichever way the page changes.
        vp_order_info.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectOrderType(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The pager already starts on page 0, and setCurrentItem to the current page does not fire
        // onPageSelected, so the initial highlight has to be applied directly.
        selectOrderType(0);
        vp_order_info.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the badge reflects orders handled on other
        // screens.
        getWaitDeliverCount();
    }

    /**
     * Greys every header so that exactly one can be highlighted afterwards.
     */
    private void unSelectAllOrder() {
        tv_all.setTextColor(Color.parseColor("#999999"));
        tv_wait_deliver.setTextColor(Color.parseColor("#999999"));
        tv_compelete.setTextColor(Color.parseColor("#999999"));
        tv_wait_receive.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Takes a page index from 0 to 3; any other value leaves all four headers grey.
     */
    private void selectOrderType(int type) {
        unSelectAllOrder();
        if (type == 1) {
            //待发货
            tv_wait_deliver.setTextColor(Color.parseColor("#3D73DD"));
        } else if (type == 2) {
            //待收货
            tv_wait_receive.setTextColor(Color.parseColor("#3D73DD"));
        } else if (type == 3) {
            //已完成
            tv_compelete.setTextColor(Color.parseColor("#3D73DD"));
        } else if (type == 0) {
            //全部
            tv_all.setTextColor(Color.parseColor("#3D73DD"));
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_all, R.id.ly_all, R.id.tv_compelete, R.id.ly_compelete,
            R.id.tv_wait_receive, R.id.ly_wait_receive, R.id.tv_wait_deliver, R.id.ly_wait_deliver,
            R.id.et_search})
    public void onClick(View view) {
        // Each header text and its surrounding layout go to the same page. For example, tapping
        // ly_compelete scrolls to page 3, and the listener then highlights tv_compelete.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all:
            case R.id.ly_all:
                vp_order_info.setCurrentItem(0, true);
                break;
            case R.id.tv_compelete:
            case R.id.ly_compelete:
                vp_order_info.setCurrentItem(3, true);
                break;
            case R.id.tv_wait_receive:
            case R.id.ly_wait_receive:
                vp_order_info.setCurrentItem(2, true);
                break;
            case R.id.tv_wait_deliver:
            case R.id.ly_wait_deliver:
                vp_order_info.setCurrentItem(1, true);
                break;
            case R.id.et_search:
                Intent intent = new Intent(OrderActivity.this, SearchActivity.class);
                // Search type 0 is passed on to SearchActivity; its meaning is defined there.
                intent.putExtra("search_type", 0);
                startActivity(intent);
                break;

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    /**
     * Sends a GET with no parameters. On success, the badge and the stored "wait_deliver" value
     * are updated from the reply's paid_count.
     */
    public void getWaitDeliverCount() {
        EasyHttpUtils.getWithXVersion(Constant.STATISTICS, null, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                Log.d("TAG", "getStatistics -> " + response.code() + " " + response.body());
                // A body that is not valid JSON is caught and ignored, leaving the badge as it
                // was.
                try {
                    JSONObject data = new JSONObject(response.body());
                    String message = data.optString("message");
                    // Only a message of exactly "ok" updates the count; any other or missing
                    // message hides the badge.
                    if ("ok".equals(message)) {
                        int paid_count = data.optInt("paid_count");
                        int delivered_count = data.optInt("delivered_count");
                        // Stored even when it is 0, so a cleared count overwrites an older one.
                        // optInt yields 0 when the key is absent.
                        SpUtil.putInt(App.getInstance(), "wait_deliver", paid_count);
                        // With a reply such as {"message":"ok","paid_count":3}, the badge becomes
                        // visible showing "3"; with paid_count 0 it is hidden.
                        if (paid_count == 0) {
                            tv_wait_deliver_count.setVisibility(View.GONE);
                        } else {
                            tv_wait_deliver_count.setVisibility(View.VISIBLE);
                            // Concatenating with "" turns the int into text; passing the int alone
                            // would select the setText overload that expects a string resource id.
                            tv_wait_deliver_count.setText("" + paid_count);
                        }
                    } else {
                        tv_wait_deliver_count.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network or server errors change nothing on screen, so the badge keeps its
                // previous state.
                super.onError(response);
            }
        });
    }


}
