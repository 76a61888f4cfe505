/*
 * Shows the "me" tab. On each resume it displays the supplier name saved in SpUtil, and whenever
 * the tab becomes visible it replaces that with the name from the GET_MONEY response. Clicks open
 * settings, the bill flow list or the about screen, or show a logout dialog. Confirming logout
 * blanks the stored token, account, password and supplier name, opens the login screen and
 * finishes the host activity.
 */
package com.velsavex.bussiness.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsavex.bussiness.App;
import com.velsavex.bussiness.Constant;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.about.AboutActivity;
import com.velsavex.bussiness.base.BaseFragment;
import com.velsavex.bussiness.login.LoginActivity;
import com.velsavex.bussiness.settings.SettingsActivity;
import com.velsavex.bussiness.utils.EasyHttpUtils;
import com.velsavex.bussiness.utils.FastClickUtil;
import com.velsavex.bussiness.utils.SpUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public class MineFragment extends BaseFragment {
    @BindView(R.id.tv_provider_service_name)
    TextView tv_provider_service_name;

    /**
     * The bundle is empty and only gives the fragment an arguments object.
     */
    public  static MineFragment newInstance(){
        Bundle bundle = new Bundle();
        MineFragment fragment=new MineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tapping the name only logs whether FastClickUtil treated it as a repeat tap; neither
        // branch does anything else.
        tv_provider_service_name.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()){
                Log.e("TAG", "快速点击" );
                return;
            }else {
                Log.d("TAG", "正常点击" );
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the cached name at once, or "" when none is stored, before any network reply
        // arrives.
        tv_provider_service_name.setText(SpUtil.getString(App.getInstance(),"supplier_name",""));
    }

    /**
     * 是否使用沉浸式状态栏
     *
     * @return true
     */
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * Runs when the fragment is marked visible. Each change to visible sends a new request, so the
     * name onResume set may be replaced again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            getMoney();
        }
    }

    private void getMoney() {
        // No query parameters are sent. Of the "data" fields read below, only "name" reaches the
        // screen.
        EasyHttpUtils.getWithXVersion(Constant.GET_MONEY,null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    String message = object.optString("message");
                    if ("ok".equals(message)){
                        // If "data" is missing, optJSONObject returns null and the next line
                        // throws. The catch swallows that, and the cached name stays shown.
                        JSONObject data = object.optJSONObject("data");
                        String amount = data.optString("amount");
                        String pending_amount = data.optString("pending_amount");
                        boolean is_auth_bank = data.optBoolean("is_auth_bank");
                        String name = data.optString("name");
                        tv_provider_service_name.setText(name);
                    }
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * 设置沉浸式状态栏
     */
    private void fullScreen(Activity activity) {
        // Only on API 21 and later. It clears the translucent-status flag, lays content out under
        // the status bar and makes the bar transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getActivity().getWindow().getDecorView();
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

    }


    @OnClick({R.id.iv_settings,R.id.ll_bill_flow,R.id.ll_about,R.id.ll_exit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_settings:
                Intent intent=new Intent(getActivity(), SettingsActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_bill_flow:
                startActivity(new Intent(getActivity(), BillFlowActivity.class));
                break;
            case R.id.ll_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.ll_exit:
                dialogShow();
                break;
            default:
                break;
        }
    }

    public void dialogShow() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        View emptyView = View.inflate(getContext(), R.layout.dailog_confrim, null);
        TextView cancel = emptyView.findViewById(R.id.tv_cancel);
        TextView comfirm = emptyView.findViewById(R.id.tv_comfirm);
        comfirm.setTextColor(Color.BLACK);
        TextView message_tv = emptyView.findViewById(R.id.tv_message);
        message_tv.setText("是否确定退出？退出将无法看到对应的数据及通知。");
        dialog.setView(emptyView);
        AlertDialog mAlertDialog = dialog.show();
        // The transparent window background lets only the inflated layout's own shape show.
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancel.setOnClickListener(view -> {
            mAlertDialog.dismiss();
        });
        comfirm.setOnClickListener(view -> {
            mAlertDialog.dismiss();
            //清除本地登录信息
            SpUtil.putString(App.getInstance(), "token", "");
            SpUtil.putString(App.getInstance(), "account", "");
            SpUtil.putString(App.getInstance(), "password", "");
            SpUtil.putString(App.getInstance(), "supplier_name", "");
            Intent intent=new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            // getActivity() returns null once the fragment is detached. The try lets the click end
            // quietly after the login screen has already started.
            try {
                getActivity().finish();
            }catch (Exception e){

            }
        });
    }
}
