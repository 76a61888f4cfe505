/*
 * Shows one extends-people record passed in by the list screen, lets its name be edited and saved,
 * and deletes it after a confirmation dialog. The record arrives as a serializable intent extra in
 * onCreate and is kept in extend_people, whose id builds both the update and delete URLs. Update
 * and delete each send one request and react only when the response's message is "ok". On "ok",
 * update shows a toast and stays open, while delete shows a toast and closes the screen.
 */
package com.velsavex.bussiness.me;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.velsavex.bussiness.Constant;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.base.BaseActivity;
import com.velsavex.bussiness.bean.ExtendsPeople;
import com.velsavex.bussiness.utils.EasyHttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public class ExtendsPeopleDetailActivity extends BaseActivity {
    @BindView(R.id.et_extends_people_name)
    EditText et_extends_people_name;
    /**
     * The phone is shown in a TextView and never read back, so only the name is sent on update.
     */
    @BindView(R.id.et_extends_people_phone)
    TextView et_extends_people_phone;

    private ExtendsPeople extend_people;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extends_people_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }


    private void initData() {
        // The launching intent must carry "extend_people"; without it the getName call on the next
        // line fails.
        extend_people = (ExtendsPeople) getIntent().getSerializableExtra("extend_people");
        et_extends_people_name.setText(extend_people.getName());
        et_extends_people_phone.setText(extend_people.getPhone());
    }

    @OnClick({R.id.iv_back,R.id.tv_extends_people_delete,R.id.tv_extends_people_confirm})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_extends_people_delete:
                deleteDialogShow("");
                break;
            case R.id.tv_extends_people_confirm:
                updateExtendsPeople();
                break;
            default:
                break;
        }
    }

    private void updateExtendsPeople(){
        String s = et_extends_people_name.getText().toString();
        // An empty name stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(s)){
            ToastUtils.show("名字不能为空");
            return;
        }

        // The id is appended to the base URL and also passed as its own string argument, along
        // with the new name.
        EasyHttpUtils.putUpdateExtendsPeople(Constant.PUT_EXTENDS_PEOPLE + extend_people.getId(), String.valueOf(extend_people.getId()), s, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("TAG", "updateExtendsPeople -> "+response.body()+"   extend_people.getId() : "+extend_people.getId()+"   s : "+s);
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String message = jsonObject.optString("message");
                    if ("ok".equals(message)){
                        ToastUtils.show("修改成功");
                    }
                }catch (Exception e){

                }
            }
        });
    }

    private void deleteExtendsPeople(){
        // Called only from the dialog's confirm button. Finishing on "ok" returns to the list
        // screen, whose onResume refresh drops the deleted row.
        EasyHttpUtils.deleteExtendsPeople(Constant.DElETE_EXTENDS_PEOPLE + extend_people.getId(), String.valueOf(extend_people.getId()), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("TAG", "deleteExtendsPeople -> "+response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String message = jsonObject.optString("message");
                    if ("ok".equals(message)){
                        ToastUtils.show("删除成功");
                        finish();
                    }
                }catch (Exception e){

                }
            }
        });
    }

    public void deleteDialogShow(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View emptyView = View.inflate(this, R.layout.dailog_delete_address, null);
        TextView ok = emptyView.findViewById(R.id.tv_comfirm);
        TextView cancel = emptyView.findViewById(R.id.tv_cancel);
        dialog.setView(emptyView);
        AlertDialog mAlertDialog = dialog.show();
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is not cancelable, so back presses and outside taps leave it open; only its
        // two buttons dismiss it.
        mAlertDialog.setCancelable(false);

        ok.setOnClickListener(view -> {
            // The dialog closes as soon as the request is sent, without waiting for the response.
            deleteExtendsPeople();
            mAlertDialog.dismiss();
        });
        cancel.setOnClickListener(view -> {
            mAlertDialog.dismiss();
        });
    }
}
