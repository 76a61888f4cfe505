/*
 * Lets a signed-in user change the password and then forces a fresh sign-in. onClick routes the
 * change button to changePassword, which checks the three inputs locally and posts them to the
 * modify-password endpoint. On a reply whose message is "ok" it calls logOut; any other message is
 * shown in the error label and as a toast. logOut clears the saved credentials, opens the login
 * screen and broadcasts a LogoutEvent before closing this screen.
 */
package com.velsavex.bussiness.about;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.velsavex.bussiness.App;
import com.velsavex.bussiness.Constant;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.base.BaseActivity;
import com.velsavex.bussiness.bean.LogoutEvent;
import com.velsavex.bussiness.login.LoginActivity;
import com.velsavex.bussiness.utils.EasyHttpUtils;
import com.velsavex.bussiness.utils.SpUtil;
import com.velsavex.bussiness.view.LoadingButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ChangePasswordActivity  extends BaseActivity {

    @BindView(R.id.et_origin_psw)
    EditText et_origin_psw;
    @BindView(R.id.et_new_psw)
    EditText et_new_psw;
    @BindView(R.id.et_new_psw2)
    EditText et_new_psw2;
    @BindView(R.id.btn_change)
    LoadingButton btn_change;
    @BindView(R.id.tv_password_error)
    TextView tv_password_error;
    @OnClick({R.id.iv_back, R.id.btn_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change:
                changePassword();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pws;
    }
    private void changePassword(){
        String old = et_origin_psw.getText().toString();
        String newP = et_new_psw.getText().toString();
        String newP2 = et_new_psw2.getText().toString();
        // All three fields must be non-empty and the two new entries equal before any request goes
        // out; spaces count as content, since TextUtils.isEmpty only tests for null or length
        // zero.
        if (TextUtils.isEmpty(old) || TextUtils.isEmpty(newP)|| TextUtils.isEmpty(newP2)){
            ToastUtils.show("不能为空");
            return;
        }
        if (!newP.equals(newP2)){
            ToastUtils.show("新密码与确认新密码不一致");
            return;
        }
        // The button shows loading until the reply, or a failed request, restores it.
        btn_change.setLoading("正在修改");

        Map<String, Object> map = new HashMap<>();
        map.put("old_password", old);
        map.put("password", newP);
        map.put("password_confirmation", newP2);
        // The server receives the new password twice, under password and password_confirmation.
        EasyHttpUtils.post(Constant.MODIFY_PASSWORD, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Restored before parsing so the button recovers even when the body isn't JSON.
                btn_change.setNormal();
                Log.d("TAG", "changePassword " +  response.body());
                try {
                    JSONObject object = new JSONObject(response.body());
                    String message = object.optString("message");
                    // Success is judged only by the message text; any other message, such as an
                    // error string from the server, lands in the else branch and is displayed
                    // verbatim.
                    if ("ok".equals(message)) {
                        ToastUtils.show("修改成功");
                        logOut();
                    } else  {
                        tv_password_error.setVisibility(View.VISIBLE);
                        tv_password_error.setText(message);

                        Toast.makeText(ChangePasswordActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A body that can't be parsed gives the generic failure toast.
                    ToastUtils.show("修改失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                btn_change.setNormal();
                ToastUtils.show("修改失败");
            }
        });
    }

    private  void logOut(){
        // Credentials are cleared before the login screen opens, so it starts without a stored
        // token.
        SpUtil.putString(App.getInstance(), "token", "");
        SpUtil.putString(App.getInstance(),"account","");
        startActivity(new Intent(this, LoginActivity.class));
        // Posted so that screens subscribed to LogoutEvent can react; this screen then finishes
        // itself.
        EventBus.getDefault().post(new LogoutEvent());
        finish();
    }
}
