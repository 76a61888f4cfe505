/*
 * Shows the account balance, the pending amount and whether a bank card is bound, and sends taps
 * on to the bank-card, bill-history and bill-detail screens. onCreate starts one GET request
 * through EasyHttpUtils. Its callback fills the three text views and calls setBankCardStatus,
 * which updates the status label and also stores the flag in mIsAuth. A bank-card tap forwards
 * mIsAuth as the "isAuth" extra, so a tap before the response arrives sends false.
 */
package com.velsavex.bussiness.function.property;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsavex.bussiness.Constant;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.base.BaseActivity;
import com.velsavex.bussiness.utils.EasyHttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public class PropertyActivity extends BaseActivity {

    @BindView(R.id.tv_property_money)
    TextView tv_property_money;
    @BindView(R.id.tv_property_pending_money)
    TextView tv_property_pending_money;
    @BindView(R.id.tv_property_status)
    TextView tv_property_status;
    /**
     * Bind state from the latest server reply; PropertyBankCardActivity reads it as the "isAuth"
     * extra.
     */
    private boolean mIsAuth;

    public PropertyActivity() {
        mIsAuth = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on each creation, so a recreated activity fetches the figures again.
        getMoney();
    }

    @OnClick({R.id.iv_back, R.id.ll_property_bank_card, R.id.ll_property_history_bill, R.id.ll_property_history_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_property_bank_card:
                Intent intent = new Intent(this, PropertyBankCardActivity.class);
                // PropertyBankCardActivity.initData reads this under the same key, with false as
                // the default.
                intent.putExtra("isAuth", mIsAuth);
                startActivity(intent);
                break;
            case R.id.ll_property_history_bill:
                startActivity(new Intent(this, PropertyActivityBill.class));
                break;
            case R.id.ll_property_history_detail:
                startActivity(new Intent(this, PropertyBillDetailActivity.class));
                break;
        }
    }

    //设置银行卡绑定状态
    public void setBankCardStatus(boolean isAuth) {
        // Stored before the label changes, so the next bank-card tap forwards this latest value.
        mIsAuth = isAuth;
        if (isAuth) {
            tv_property_status.setText("已绑定");
            tv_property_status.setTextColor(Color.parseColor("#40DA15"));
        } else {
            tv_property_status.setText("未绑定");
            tv_property_status.setTextColor(Color.parseColor("#FF3F3F"));
        }
    }

    private void getMoney() {
        EasyHttpUtils.getWithXVersion(Constant.GET_MONEY, null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject rootObject = new JSONObject(response.body());
                    // Only a "message" of exactly "ok" changes the screen; any other reply leaves
                    // the views as they were, with no toast.
                    if ("ok".equals(rootObject.optString("message"))) {
                        JSONObject data = rootObject.optJSONObject("data");
                        String money = data.optString("amount");
                        // optString returns "" for a missing key, so an absent amount shows as "0"
                        // rather than blank.
                        if (TextUtils.isEmpty(money)) {
                            money = "0";
                        }
                        tv_property_money.setText(money);
                        String pending_money = data.optString("pending_amount");
                        // The pending amount gets no such default: a missing key shows the prefix
                        // with nothing after it.
                        tv_property_pending_money.setText("待入账：￥" + pending_money);
                        boolean is_auth_bank = data.optBoolean("is_auth_bank");
                        setBankCardStatus(is_auth_bank);
                        String alias = data.optString("name");
                    }
                } catch (Exception e) {

                }
            }
        });
    }
}
