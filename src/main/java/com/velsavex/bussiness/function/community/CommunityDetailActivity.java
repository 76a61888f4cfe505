/*
 * Shows the details of one community, taken from the "community" extra. onCreate shows a loading
 * popup that blocks touches, then requests the details by the community's groupid. An "ok" reply
 * fills the name, masked account, avatar, amount, member count, transaction count and creation
 * time. Both a reply and a failure dismiss the popup, and so does onDestroy when the screen is
 * left before either arrives.
 */
package com.velsavex.bussiness.function.community;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.velsavex.bussiness.App;
import com.velsavex.bussiness.Constant;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.base.BaseActivity;
import com.velsavex.bussiness.bean.Community;
import com.velsavex.bussiness.utils.EasyHttpUtils;
import com.velsavex.bussiness.utils.GlideLoadUtils;
import com.velsavex.bussiness.utils.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommunityDetailActivity extends BaseActivity {

    @BindView(R.id.tv_community_name)
    TextView tv_community_name;
    @BindView(R.id.tv_community_detail_account)
    TextView tv_community_detail_account;
    @BindView(R.id.iv_community_detail_avatar)
    ImageView iv_community_detail_avatar;
    @BindView(R.id.tv_community_detail_amount)
    TextView tv_community_detail_amount;
    @BindView(R.id.tv_community_detail_people_num)
    TextView tv_community_detail_people_num;
    @BindView(R.id.tv_community_detail_count)
    TextView tv_community_detail_count;
    @BindView(R.id.tv_community_detail_time)
    TextView tv_community_detail_time;

    /**
     * Created in onCreate and kept so that the network callback and onDestroy can both dismiss it.
     */
    LoadingPopupView mLoadingPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_detail;
    }

    /**
     * Set from the intent before the request is sent. Its groupid is the request's only parameter,
     * so the extra must be present.
     */
    private Community community;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside does not close the popup; it stays until a reply or a failure arrives
        // or the activity is destroyed.
        mLoadingPopup = new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asLoading("正在加载中");
        mLoadingPopup.show();
        initData();
    }

    /**
     * Called both when the reply or a failure arrives and in onDestroy, so it may run twice.
     */
    private void dismiss() {
        if (mLoadingPopup != null) {
            mLoadingPopup.dismiss();
        }
    }

    private void initData() {
        // Reads the Community that CommunityActivity puts under the key "community".
        community = (Community) getIntent().getSerializableExtra("community");
        getCommunityDetail();
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    /**
     * 获取社区详情
     */
    private void getCommunityDetail() {
        String url = Constant.GET_COMMUNITY_DETAIL;
        Map<String, String> params = new HashMap<>();
        params.put("groupid", community.getGroupid());
        EasyHttpUtils.getWithXVersion(url, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("TAG", "getCommunityDetail -> " + response.body());
                // Dismissed before parsing, so a body that fails to parse still closes the popup.
                dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String message = jsonObject.optString("message");
                    // For any other message, the views keep their layout text and no toast
                    // appears. A toast appears only when the request fails.
                    if ("ok".equals(message)) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        String account_name = data.optString("account_name");
                        // The account name is shown after passing through StringUtils.hideString,
                        // not in full.
                        tv_community_detail_account.setText(StringUtils.hideString(account_name));
                        String company_name = data.optString("company_name");
                        tv_community_name.setText(company_name);

                        String avatar = data.optString("avatar");
                        GlideLoadUtils.getInstance().glideLoad(App.getInstance(), avatar, iv_community_detail_avatar);

                        // optDouble gives NaN when amount is absent. For example, 12.5 is shown as
                        // "12.5".
                        double amount = data.optDouble("amount");
                        tv_community_detail_amount.setText("" + amount);

                        int num = data.optInt("num");
                        tv_community_detail_people_num.setText("" + num);

                        int count = data.optInt("count");
                        // For example, a count of 7 is shown as "7笔".
                        tv_community_detail_count.setText(count + "笔");

                        String created_at = data.optString("created_at");
                        tv_community_detail_time.setText(created_at);

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismiss();
                ToastUtils.show("获取失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers leaving the screen before the request finishes.
        dismiss();
    }
}
