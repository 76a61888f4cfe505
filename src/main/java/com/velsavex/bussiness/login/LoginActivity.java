/*
 * Shows the login screen, checks the account, password and agreement box, and hands the
 * credentials to LoginPresenter, which answers through the ILoginView methods. On success it opens
 * MainActivity and finishes; on failure it resets the LoadingButton and shows an error line. A
 * 10-second CountDownTimer puts the button back to normal if no answer arrives. Each onResume
 * posts a delayed Handler message that shows the PopPrivacy popup while the stored "has_agree"
 * flag is not true, and onDestroy cancels the timer, clears pending messages, detaches the
 * presenter and dismisses any open popup.
 */
package com.velsavex.bussiness.login;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.velsavex.bussiness.App;
import com.velsavex.bussiness.MainActivity;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.base.BaseActivity;
import com.velsavex.bussiness.popup.PopPrivacy;
import com.velsavex.bussiness.server.ServerActivity;
import com.velsavex.bussiness.utils.SpUtil;
import com.velsavex.bussiness.view.LoadingButton;

public class LoginActivity extends BaseActivity implements ILoginView, PopPrivacy.OnClickLawListener {

    @BindView(R.id.edt_login_account)
    EditText edt_login_account;

    @BindView(R.id.edt_login_password)
    EditText edt_login_password;


    @BindView(R.id.tv_password_error)
    TextView tvPasswordError;

    @BindView(R.id.iv_hide)
    ImageView ivHide;

    @BindView(R.id.btn_login)
    LoadingButton btLogin;

    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    /**
     * Cover view shown while the privacy popup is up and hidden again when it is dismissed.
     */
    @BindView(R.id.view_home_cover)
    View ViewCover;

    private LoginPresenter mPresenter;

    /**
     * Holds the timeout timer of the latest login attempt so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Null whenever no popup exists; its dismiss listener resets it, so the next show builds a new
     * one.
     */
    PopPrivacy popPrivacy;

    /**
     * True means the password is shown as plain text; onCreate sets it to false with the
     * closed-eye icon.
     */
    boolean isHide = true;

    /**
     * Message 0, posted one second after every onResume, shows the popup only while "has_agree" is
     * false or unset in SpUtil; any exception from showing it is printed and swallowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0 && !SpUtil.getBoolean(App.getInstance(), "has_agree", false)) {
                try {
                    showPrivacyPop();
                } catch (Exception E) {
                    E.printStackTrace();
                }
            }
        }
    };

    private boolean isDebug = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new LoginPresenter(this);
        ivHide.setImageResource(R.mipmap.icon_eye_close);
        edt_login_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        isHide = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //延时加载隐私政策
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the view first keeps a late server reply from calling back into this activity.
        mPresenter.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Pending messages must be removed before the handler is nulled, or a delayed message 0
        // could fire after destruction and try to show a popup.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;

        // Dismissing here keeps a showing popup from outliving the activity's window.
        if (popPrivacy != null && popPrivacy.isShowing()) {
            popPrivacy.dismiss();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.iv_hide,
            R.id.btn_login,
            R.id.tv_law,
            R.id.tv_server,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.iv_hide:
                // From the start state isHide is false, so the first tap takes the else branch,
                // shows plain text with the open-eye icon and sets isHide true; the next tap masks
                // it again.
                if (isHide) {
                    ivHide.setImageResource(R.mipmap.icon_eye_close);
                    edt_login_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isHide = false;
                } else {
                    ivHide.setImageResource(R.mipmap.icon_eye_opened);
                    edt_login_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isHide = true;
                }
                break;
            // tv_law opens ServerActivity with no extra and tv_server passes type 1, matching how
            // onClickLaw treats 0 and other values.
            case R.id.tv_law:
                startActivity(new Intent(this, ServerActivity.class));
                break;
            case R.id.tv_server:
                Intent intent = new Intent(this, ServerActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }


    /**
     * Checks run in order: account, password, then the agreement box; the first failure shows a
     * toast and returns before any request is sent.
     */
    private void login() {
        String account = edt_login_account.getText().toString();
        String password = edt_login_password.getText().toString();

        if (TextUtils.isEmpty(account)) {
            btLogin.setNormal();
            ToastUtils.show("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            btLogin.setNormal();
            ToastUtils.show("请输入密码");
            return;
        }
        if (!cbAgree.isChecked()){
            ToastUtils.show("请先同意协议");
            return;
        }
        // Loading starts only after every check passes; the timer below restores the button after
        // 10000 ms even if the presenter never answers.
        btLogin.setLoading("正在登录");

        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (btLogin != null) {
                    btLogin.setNormal();
                }
            }
        };
        countDownTimer.start();

        mPresenter.login(account, password);
    }

    /**
     * Same request and 10-second button timeout as login, but with no input or agreement checks;
     * an exception while resetting the button is ignored.
     */
    private void autoLogin(String account, String password) {

        btLogin.setLoading("正在登录");

        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                try {
                    btLogin.setNormal();
                } catch (Exception E) {

                }
            }
        };
        countDownTimer.start();

        mPresenter.login(account, password);
    }

    /**
     * Called after the presenter has stored the token; finishing removes this screen so going back
     * from MainActivity does not return here.
     */
    @Override
    public void onLoginSuccess() {
        ToastUtils.show("登录成功");
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onLoginFail(String msg) {
        // The msg argument is not shown; the error line always gets the same fixed text.
        btLogin.setNormal();
        tvPasswordError.setText("用户名及密码错误");
        tvPasswordError.setVisibility(View.VISIBLE);
    }

    /**
     * 显示协议说明弹窗
     */
    private void showPrivacyPop() {
        // Returns early if a popup is already showing, so repeated resumes never stack a second
        // one.
        if (popPrivacy != null && popPrivacy.isShowing()) {
            return;
        }

        if (popPrivacy == null) {
            popPrivacy = new PopPrivacy(this, this);
        }
        popPrivacy.setOutsideTouchable(false);
        popPrivacy.setTouchable(true);
        popPrivacy.setFocusable(false);
        if (ViewCover != null) {
            ViewCover.setVisibility(View.VISIBLE);
        }
        popPrivacy.setBackgroundDrawable(new BitmapDrawable());
        // Shown centered over the ll_main view of this layout.
        popPrivacy.showAtLocation((View) findViewById(R.id.ll_main), Gravity.CENTER, 0, 0);

        // Hiding the cover and clearing the reference lets the next message 0 create a fresh
        // popup.
        popPrivacy.setOnDismissListener(() -> {
            if (ViewCover != null) {
                ViewCover.setVisibility(View.GONE);
            }
            popPrivacy = null;
        });
    }

    @Override
    public void onClickLaw(int type) {
        // Type 0 opens ServerActivity without extras; any other value passes type 1, as the
        // tv_server click does.
        if (type == 0) {
            startActivity(new Intent(this, ServerActivity.class));
        } else {
            Intent intent = new Intent(this, ServerActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }

    }

    long firstPressedTime = 0;

    @Override
    public void onBackPressed() {
        // Exits only if the last hint was under 2000 ms ago: a press at t shows the hint, a press
        // at t+1500 exits, a press at t+2500 shows the hint again.
        if (System.currentTimeMillis() - firstPressedTime < 2000) {
            super.onBackPressed();
        } else {
            ToastUtils.show("再按一次退出");
            firstPressedTime = System.currentTimeMillis();
        }
    }
}
