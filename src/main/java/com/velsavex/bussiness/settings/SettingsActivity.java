/*
 * Settings screen that handles four clickable items: back, change password, about, and logout.
 * Logout first asks for confirmation in a non-cancelable dialog. On confirm it blanks the stored
 * token and account, opens the login screen and posts a LogoutEvent. The activity itself is
 * subscribed on the default EventBus from onCreate to onDestroy, so that event, whoever posts it,
 * finishes it.
 */
package com.velsavex.bussiness.settings;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.OnClick;

import com.velsavex.bussiness.App;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.about.AboutActivity;
import com.velsavex.bussiness.about.ChangePasswordActivity;
import com.velsavex.bussiness.base.BaseActivity;
import com.velsavex.bussiness.bean.LogoutEvent;
import com.velsavex.bussiness.login.LoginActivity;
import com.velsavex.bussiness.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsActivity extends BaseActivity {


    /**
     * Every bound id lands here; the switch sends each one to its action, and unknown ids do
     * nothing.
     */
    @OnClick({R.id.iv_back,R.id.ll_change_psw,R.id.ll_about_face,R.id.tv_logout})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_logout:
                exitDialogShow("");
                break;
            case R.id.ll_change_psw:
                startActivity(new Intent(this,ChangePasswordActivity.class));
                break;
            case R.id.ll_about_face:
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The default EventBus throws if the same subscriber registers twice, so registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops holding this activity once it
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode runs the handler on the UI thread, where calling finish is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(LogoutEvent event) {
        finish();
    }

    private void logOut() {
        // The credentials are overwritten with empty strings; the keys themselves are not removed.
        SpUtil.putString(App.getInstance(), "token", "");
        SpUtil.putString(App.getInstance(), "account", "");
        // The login screen is started before the event is posted, so the event closes this
        // activity and other subscribers while login comes up.
        startActivity(new Intent(SettingsActivity.this, LoginActivity.class));
        EventBus.getDefault().post(new LogoutEvent());
    }

    public void exitDialogShow(String noRegisterCardId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
        View view = View.inflate(SettingsActivity.this, R.layout.dailog_delete_address, null);
        TextView tv_comfirm = view.findViewById(R.id.tv_comfirm);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_message = view.findViewById(R.id.tv_message);
        tv_message.setText("是否确定退出登录");
        builder.setView(view);
        // show() both builds and displays the dialog and returns it, so the listeners below can
        // dismiss that instance.
        AlertDialog exitDialog = builder.show();
        // A transparent window background lets the inflated layout's own background be the only
        // one visible.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches do not close the dialog, so only the two buttons can
        // end it.
        exitDialog.setCancelable(false);
        // On confirm, logOut runs before dismiss. The activity's finish only schedules its
        // destruction, so the dialog is still dismissed here.
        tv_comfirm.setOnClickListener(v -> {
            logOut();
            exitDialog.dismiss();

        });
        tv_cancel.setOnClickListener(v -> exitDialog.dismiss());

    }
}
