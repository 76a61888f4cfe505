/*
 * Collects a name, a phone number and an SMS verification code, and submits them to add a person.
 * The send-code button checks the phone with StringUtils.isMobile, then posts it to the SMS
 * endpoint. When the reply's status is 0, a 60-second TimeCount starts on the button and the phone
 * field. The confirm button runs beginToAdd, which validates all three inputs before
 * addExtendPeople posts them. An "ok" message closes the screen, and any other message is shown as
 * a toast. The view fields are assigned by the view binding before any click can reach onClick.
 */
package com.velsavex.bussiness.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.velsavex.bussiness.Constant;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.base.BaseActivity;
import com.velsavex.bussiness.utils.TimeCount;
import com.velsavex.bussiness.utils.EasyHttpUtils;
import com.velsavex.bussiness.utils.StringUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddExtendsPeopleActivity extends BaseActivity{
    @BindView(R.id.tv_add_extends_send_code)
    TextView tv_add_extends_send_code;
    @BindView(R.id.et_add_extends_name)
    EditText et_add_extends_name;
    @BindView(R.id.et_add_extends_phone)
    EditText et_add_extends_phone;
    @BindView(R.id.et_add_extends_verify)
    EditText et_add_extends_verify;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_extends_people;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * One handler serves all three bound ids, and any other id falls through to the empty default.
     */
    @OnClick({R.id.iv_back,R.id.tv_add_extends_confirm,R.id.tv_add_extends_send_code})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_extends_confirm:
                beginToAdd();
                break;
            case R.id.tv_add_extends_send_code:
                getSmsCode();
                break;
                default:
                    break;
        }
    }

    /**
     * Checks run in a fixed order: name, phone present, phone format, then code. The first failure
     * shows its toast and returns, so only one message appears per tap. For example, an empty name
     * with a bad phone reports only the name.
     */
    private void beginToAdd() {
        String name = et_add_extends_name.getText().toString();
        String phone = et_add_extends_phone.getText().toString();
        String verifyCode = et_add_extends_verify.getText().toString();
        if(TextUtils.isEmpty(name)){
            ToastUtils.show("名字不能为空");
            return;
        }
        if(TextUtils.isEmpty(phone)){
            ToastUtils.show("电话不能为空");
            return;
        }
        if(!StringUtils.isMobile(phone)){
            ToastUtils.show("电话号码不正确");
            return;
        }
        if(TextUtils.isEmpty(verifyCode)){
            ToastUtils.show("验证码不能为空");
            return;
        }
        addExtendPeople(name,phone,verifyCode);
    }

    /**
     * This path runs only the isMobile check, with no separate empty check, and sends nothing
     * unless the number passes.
     */
    private void getSmsCode() {
        String phone = et_add_extends_phone.getText().toString();
        if(!StringUtils.isMobile(phone)){
            ToastUtils.show("手机号码格式不正确");
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("phone",phone);
        EasyHttpUtils.postSMS(Constant.POST_SMS_CODE, map, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.show("验证码发送失败");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The status is read as a string and then parsed. Only 0 counts as sent; any
                    // other value shows no toast and starts no countdown.
                    Integer status = Integer.valueOf(jsonObject.getString("status"));
                    if(status == 0){
                        ToastUtils.show("验证码发送成功");
                        // 60000 ms in 1000 ms steps gives 60 ticks. The send button and phone
                        // field are passed in so TimeCount can act on them while the countdown
                        // runs.
                        TimeCount timerUtils = new TimeCount(60000L,1000L,tv_add_extends_send_code,et_add_extends_phone);
                        timerUtils.start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The form is posted under the keys name, phone and code. This goes through EasyHttpUtils.post
     * with an OkGo StringCallback, not the SimpleCallBack used for SMS.
     */
    private void addExtendPeople(String name, String phone, String verifyCode) {
        Map<String,Object> map = new HashMap<>();
        map.put("name", name);
        map.put("phone", phone);
        map.put("code", verifyCode);
        EasyHttpUtils.post(Constant.ADD_EXTENDS_PEOPLE, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String message = jsonObject.optString("message");
                    // Success is judged by the message text rather than a status field. Any other
                    // message is shown to the user as the server sent it.
                    if("ok".equals(message)){
                        ToastUtils.show("添加成功");
                        finish();
                    }else{
                        ToastUtils.show(message);
                    }
                }catch (Exception e){
                    ToastUtils.show("添加失败");
                }

            }
        });
    }

}
