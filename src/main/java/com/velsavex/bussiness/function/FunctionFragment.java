/*
 * Shows how many paid orders are waiting for delivery and opens the community, goods, order and
 * property screens from four entries. Each onResume first shows the count cached under the
 * preference key "wait_deliver" and then asks the statistics endpoint for a fresh one. A reply
 * whose message is "ok" overwrites both the cache and the badge, so the cached value only covers
 * the wait for that reply. The badge field is filled by FunctionFragment_ViewBinding, which must
 * run before onResume.
 */
package com.velsavex.bussiness.function;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.velsavex.bussiness.App;
import com.velsavex.bussiness.Constant;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.base.BaseFragment;
import com.velsavex.bussiness.function.community.CommunityActivity;
import com.velsavex.bussiness.function.goods.GoodsInfoActivity;
import com.velsavex.bussiness.function.order.OrderActivity;
import com.velsavex.bussiness.function.property.PropertyActivity;
import com.velsavex.bussiness.utils.EasyHttpUtils;
import com.velsavex.bussiness.utils.SpUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public class FunctionFragment extends BaseFragment {


    /**
     * The argument Bundle stays empty, and getArguments() is never read in this class.
     */
    public static FunctionFragment newInstance() {

        Bundle args = new Bundle();
        FunctionFragment fragment = new FunctionFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Badge for the paid-order count. onResume hides it for zero or below, and the statistics
     * callback hides it for exactly zero.
     */
    @BindView(R.id.tv_service_processing_order_count)
    TextView tv_service_processing_order_count;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_function;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Count from the last "ok" statistics reply, or 0 if none was stored. For example, 3 shows
        // the badge with "3", while 0 hides it.
        int paid_count = SpUtil.getInt(getContext(), "wait_deliver", 0);
        if (paid_count <= 0) {
            tv_service_processing_order_count.setVisibility(View.GONE);
        } else {
            tv_service_processing_order_count.setVisibility(View.VISIBLE);
            tv_service_processing_order_count.setText(paid_count + "");
        }
        // Runs after the cached value is shown, so the badge is filled at once and then corrected
        // when the reply arrives.
        getWaitDeliverCount();
    }

    /**
     * 待发货
     */
    public void getWaitDeliverCount() {
        // A GET with no parameters. Success means a JSON object whose "message" is "ok", and
        // "paid_count" is the number shown.
        String url = Constant.STATISTICS;
        EasyHttpUtils.getWithXVersion(url, null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("TAG", "getStatistics -> " + response.code() + " " + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String message = jsonObject.optString("message");
                    if ("ok".equals(message)) {
                        // optInt gives 0 when paid_count is absent, so such a reply stores 0 and
                        // hides the badge.
                        int paid_count = jsonObject.optInt("paid_count");
                        int delivered_count = jsonObject.optInt("delivered_count");
                        // Uses the application context because getContext() returns null once the
                        // fragment is detached. The next onResume reads this value.
                        SpUtil.putInt(App.getInstance(), "wait_deliver", paid_count);
                        if (paid_count == 0) {
                            tv_service_processing_order_count.setVisibility(View.GONE);
                        } else {
                            tv_service_processing_order_count.setVisibility(View.VISIBLE);
                            tv_service_processing_order_count.setText(paid_count + "");
                        }
                    } else {
                        // Any other message hides the badge but leaves the cached count as it was.
                        tv_service_processing_order_count.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only on becoming visible. Hiding the fragment leaves the status bar unchanged.
        if (isVisibleToUser) {
            ImmersionBar.with(this).statusBarColor(R.color.white).init();
        }
    }

    @OnClick({R.id.ll_my_community, R.id.ll_goods_info, R.id.ll_order_search, R.id.ll_account_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_my_community:
                startActivity(new Intent(getActivity(), CommunityActivity.class));
                break;
            case R.id.ll_goods_info:
                startActivity(new Intent(getActivity(), GoodsInfoActivity.class));
                break;
            case R.id.ll_order_search:
                startActivity(new Intent(getActivity(), OrderActivity.class));
                break;
            case R.id.ll_account_money:
                startActivity(new Intent(getActivity(), PropertyActivity.class));
                break;
        }
    }
}
