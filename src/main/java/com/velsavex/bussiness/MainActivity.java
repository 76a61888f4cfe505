/*
 * Hosts three bottom tabs as fragments that are added once to one container and then switched with
 * show and hide, and it runs an in-app update on start. onCreate registers for LogoutEvent, builds
 * the tabs, prepares the download notification and asks the update endpoint for the latest build.
 * A newer build opens a dialog whose confirm button downloads the package to external storage,
 * reports progress in notification NO_3 and then starts the system installer. onResume schedules a
 * privacy popup, which is shown only until the user has agreed to it.
 */
package com.velsavex.bussiness;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.hjq.toast.ToastUtils;
import com.velsavex.bussiness.base.BaseActivity;
import com.velsavex.bussiness.bean.LogoutEvent;
import com.velsavex.bussiness.function.FunctionFragment;
import com.velsavex.bussiness.home.HomeFragment;
import com.velsavex.bussiness.me.MineFragment;
import com.velsavex.bussiness.popup.PopPrivacy;
import com.velsavex.bussiness.server.ServerActivity;
import com.velsavex.bussiness.utils.PhoneManagerUtil;
import com.velsavex.bussiness.utils.SpUtil;
import com.velsavex.bussiness.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements PopPrivacy.OnClickLawListener {

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.iv_home)
    ImageView iv_home;
    @BindView(R.id.iv_mine)
    ImageView iv_mine;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.ll_home)
    LinearLayout ll_home;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    @BindView(R.id.view_home_cover)
    View ViewCover;
    @BindView(R.id.iv_function)
    ImageView iv_function;
    @BindView(R.id.tv_function)
    TextView tv_function;


    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * Indexed by tab: 0 home, 1 function, 2 mine. curIndex, selectTab and onClick all use this
     * same mapping.
     */
    private Fragment[] mFragments;
    /**
     * There is one id for the download-progress notification, so each notify replaces the earlier
     * progress instead of adding a new entry.
     */
    private static final int NO_3 = 3;
    /**
     * getVersionSuccess fills version and url from the server reply, and the dialog and download
     * handlers read them later. The cancel button also stores version, which stops the optional
     * prompt for that release.
     */
    private String version;
    private String url;
    private boolean isWaitForCheck = false;
    // Set while an update download runs, so a second tap starts no second download into the same file.
    private boolean isDownloading = false;
    private TextView tv_comfirm;
    /**
     * Built once in initNotifications. downloadProgress changes its progress and posts it again,
     * so every progress update shares this builder.
     */
    private Notification.Builder builder;

    private NotificationManager mNotifyMgr;
    private PendingIntent contentIntent;
    /**
     * Each download overwrites this file under PHONT_PATH and installApk opens it, so both sides
     * must keep the same name.
     */
    public final String destfilename = "App.apk";
    public String NOTIFICATION_CHANNEL_ID = "notification_id";
    /**
     * Holds -1 until a tab is chosen. initView passes it to FragmentUtils.add, and the home-tab
     * click that follows sets it to 0.
     */
    private int curIndex = -1;
    /**
     * Computed once when the class loads, from the external storage root. The download target and
     * installApk both build the APK location from it.
     */
    public static final String PHONT_PATH = Environment.getExternalStorageDirectory().getPath() + "/velsavex";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Only message 0 does anything. It shows the privacy popup unless the has_agree preference is
     * true, so a user who has agreed is not asked again. Any exception thrown while showing the
     * popup is swallowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0 && !SpUtil.getBoolean(App.getInstance(), "has_agree", false)) {
                try {
                    showPrivacyPop();
                } catch (Exception e) {

                }
            }
        }
    };
    /**
     * Time of the last back press that did not exit. It starts at 0, so the first press only shows
     * the toast.
     */
    long firstPressedTime = 0;

    @Override
    public void onBackPressed() {
        // The activity exits only when two presses come less than 2000 ms apart. Presses at 5000
        // and 6500 exit. Presses at 5000 and 7200 differ by 2200, so the second one only shows the
        // toast again and resets the window to 7200.
        if (System.currentTimeMillis() - firstPressedTime < 2000) {
            super.onBackPressed();
        } else {
            ToastUtils.show("再按一次退出");
            firstPressedTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();

        // initNotifications must run before getVersion, because the version reply can lead to a
        // download whose callbacks use builder and mNotifyMgr directly.
        initNotifications();
        getVersion();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume posts another delayed message 0. showPrivacyPop returns early while the
        // popup is already visible, so repeated resumes do not stack popups.
        mHandler.sendEmptyMessageDelayed(0,1500);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending privacy messages so that none reaches the handler after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(LogoutEvent event) {
        // Any LogoutEvent posted on the default bus closes this activity on the main thread.
        finish();
    }

    private void initView() {
        mFragments = getFragments();
        FragmentUtils.add(getSupportFragmentManager(), mFragments, R.id.fl_container, curIndex);
        // performClick runs onClick for the home tab, which sets curIndex to 0, shows fragment 0
        // and highlights the home tab.
        ll_home.performClick();
    }

    /**
     * The slots are filled out of order, but the result still matches the tab indices 0 home, 1
     * function, 2 mine that onClick and selectTab rely on.
     */
    public Fragment[] getFragments() {
        Fragment[] fragments = new Fragment[3];
        fragments[0] = HomeFragment.newInstance();
        fragments[2] = MineFragment.newInstance();
        fragments[1] = FunctionFragment.newInstance();
        return fragments;
    }

    private void unSelectAllTab() {
        iv_home.setImageResource(R.mipmap.ic_home);
        tv_home.setTextColor(Color.parseColor("#222222"));
        iv_function.setImageResource(R.mipmap.ic_function);
        tv_function.setTextColor(Color.parseColor("#222222"));
        iv_mine.setImageResource(R.mipmap.ic_mine);
        tv_mine.setTextColor(Color.parseColor("#222222"));
    }

    /**
     * Resets every tab to its idle icon and dark text, then highlights only the tab for the given
     * index. An index outside 0 to 2 leaves every tab idle. The parameter hides the field of the
     * same name.
     */
    private void selectTab(int curIndex) {
        unSelectAllTab();
        switch (curIndex) {
            case 0:
                iv_home.setImageResource(R.mipmap.ic_home_selected);
                tv_home.setTextColor(Color.parseColor("#3D73DD"));
                break;
            case 2:
                iv_mine.setImageResource(R.mipmap.ic_mine_selected);
                tv_mine.setTextColor(Color.parseColor("#3D73DD"));
                break;
            case 1:
                iv_function.setImageResource(R.mipmap.ic_function_selected);
                tv_function.setTextColor(Color.parseColor("#3D73DD"));
                break;
        }
    }

    /**
     * Shows mFragments[curIndex] and hides the rest. curIndex must be set before the call, as
     * onClick does.
     */
    public void setFragment() {
        FragmentUtils.showHide(curIndex, mFragments);
    }

    @OnClick({R.id.ll_home, R.id.ll_mine, R.id.ll_function})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                curIndex = 0;
                setFragment();
                selectTab(0);
                break;
            case R.id.ll_mine:
                curIndex = 2;
                setFragment();
                selectTab(2);
                break;
            case R.id.ll_function:
                curIndex = 1;
                setFragment();
                selectTab(1);
                break;
        }
    }

    PopPrivacy popPrivacy;

    /**
     * Returns if the popup is already showing and otherwise reuses or creates one. The dismiss
     * listener sets popPrivacy to null so the next call builds a new popup. ViewCover is visible
     * while the popup is up and is hidden again on dismiss.
     */
    private void showPrivacyPop() {
        if (popPrivacy != null && popPrivacy.isShowing()) {
            return;
        }
        if (popPrivacy == null) {
            popPrivacy = new PopPrivacy(this, this);
        }
        popPrivacy.setOutsideTouchable(false);
        popPrivacy.setTouchable(true);
        popPrivacy.setFocusable(false);
        if (ViewCover != null)
            ViewCover.setVisibility(View.VISIBLE);
        popPrivacy.setBackgroundDrawable(new BitmapDrawable());
        popPrivacy.showAtLocation((View) findViewById(R.id.ll_main), Gravity.CENTER, 0, 0);
        popPrivacy.setOnDismissListener(() -> {
            if (ViewCover != null)
                ViewCover.setVisibility(View.GONE);
            popPrivacy = null;
        });
    }

    @Override
    public void onClickLaw(int popType) {
        // popType 0 opens ServerActivity with no extra. Any other value adds type set to 1, so
        // ServerActivity receives which of the two links was tapped.
        if (popType == 0) {
            startActivity(new Intent(MainActivity.this, ServerActivity.class));
        } else {
            Intent intent = new Intent(MainActivity.this, ServerActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    /**
     * 校验最新版本的请求
     */
    public void getVersion() {
        // Sends the saved bearer token, app type, platform and the installed version name. Only a
        // reply with status 0 that carries a data object reaches getVersionSuccess. Other statuses
        // are ignored, and malformed JSON is only printed.
        try {
            OkGo.<String>get(Constant.UPDATE_URL + "/facex/api/v1/apk/latest")
                    .headers("Authorization", "Bearer " + SpUtil.getString(MainActivity.this.getApplication(), "token", ""))
                    .params("app_type", "4")
                    .params("platform", "1")
                    .params("version", PhoneManagerUtil.getVersionName(this))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                            try {
                                JSONObject result = new JSONObject(response.body());
                                int status = result.getInt("status");
                                switch (status) {
                                    case 0:
                                        if (result.has("data")) {
                                            JSONObject data = result.getJSONObject("data");
                                            getVersionSuccess(data);
                                        } else {
                                            if (isWaitForCheck) {
                                                isWaitForCheck = false;
                                            }
                                        }

                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply must include version_name and apk_path, or a JSONException ends the method without
     * a dialog. A dialog opens only when has_new is true, the name differs from the installed one
     * and its parsed value is greater. For example, server 1.0.0 against installed 1.0.0 stops at
     * the equals check.
     */
    private void getVersionSuccess(JSONObject data) {
        try {
            version = data.getString("version_name");
            url = data.getString("apk_path");
            try {
                if (data.optBoolean("has_new", false) && !version.equals(PhoneManagerUtil.getVersionName(this))) {
                    Log.d("TAG", "getVersionSuccess -> " + SpUtil.getString(getApplication(), "version", "") + "   " + version);
                    if (StringUtils.parseVersionName(version) > StringUtils.parseVersionName(PhoneManagerUtil.getVersionName(this))) {
                        String message = data.optString("release_text");
                        // A mandatory update always prompts. An optional one prompts only if the
                        // user has not already declined this exact version, which the cancel
                        // button records under the version preference.
                        boolean mandatory = data.optBoolean("is_mandatory", false);
                        //有强制更新的新版本,直接弹出更新弹窗
                        if (mandatory) {
                            dialogShow(message, true, url);
                        } else if (!mandatory) {
                            if (!SpUtil.getString(getApplication(), "version", "").equals(version)) {
                                //当前版本是新发布非强制更新版本
                                dialogShow(message, false, url);
                            }

                        }
                        isWaitForCheck = false;

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 弹出更新弹窗
     */
    public void dialogShow(String message, boolean isForce, String url) {
        // The dialog is inflated from dialog_update_version and given a transparent window
        // background. A forced dialog cannot be closed by touching outside, its key listener
        // consumes Back, and its cancel text gets no click handler, so it stays on screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View flowerView = View.inflate(this, R.layout.dialog_update_version, null);
        TextView tv_version = flowerView.findViewById(R.id.tv_upgrade_version_name);
        TextView tv_cancel = flowerView.findViewById(R.id.tv_cancel);
        tv_comfirm = flowerView.findViewById(R.id.tv_confirm);
        TextView tv_message = flowerView.findViewById(R.id.tv_message);
        tv_message.setText(message);
        tv_version.setText("更新版本 V" + version);
        if (isForce) {
            tv_cancel.setText("旧版本功能有缺失，请尽快更新");
        } else {
            tv_cancel.setText("暂不更新");
        }
        builder.setView(flowerView);
        AlertDialog showDialog = builder.show();
        Window dialogWindow = showDialog.getWindow();
        if (isForce) {
            showDialog.setCanceledOnTouchOutside(false);
            showDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        return true; //拦截返回事件

                    }
                    return false;
                }
            });
        }
        //        设置背景色透明
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!isForce) {
            showDialog.setCanceledOnTouchOutside(true);
            // Declining stores this version name, so getVersionSuccess skips the optional prompt
            // for it on later checks.
            tv_cancel.setOnClickListener(v -> {
                SpUtil.putString(MainActivity.this, "version", version);
                showDialog.dismiss();
            });
        }
        // isDownloading blocks repeated taps while a download runs. onFinish in dowaLoad clears
        // it, so the confirm button of a forced dialog that is still open can start a new download
        // after a failure.
        tv_comfirm.setOnClickListener(v -> {
            if (isDownloading) {
                return;
            }
            isDownloading = true;
            tv_comfirm.setText("更新中");
            dowaLoad(url, showDialog, isForce);
        });

        // Tapping the release text acts like tapping confirm and goes through the same
        // isDownloading check.
        tv_message.setOnClickListener(v -> tv_comfirm.performClick());
    }

    /**
     * Downloads url into PHONT_PATH as App.apk and posts progress under notification NO_3. An
     * optional dialog is dismissed as soon as the download starts, while a forced one stays open
     * and keeps blocking the app. On success the notification is cancelled and installApk runs. On
     * error it is cancelled and a failure toast appears.
     */
    public void dowaLoad(String url, AlertDialog showDialog, boolean isForce) {
        ToastUtils.show("开始下载");
        OkGo.<File>get(url)
                .execute(new FileCallback(PHONT_PATH
                        , destfilename) {

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        if (!isForce) {
                            showDialog.dismiss();
                        }
                        mNotifyMgr.notify(NO_3, builder.build());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // fraction runs from 0 to 1 and is scaled to a 0 to 100 bar. For example,
                        // 0.437 becomes 43.7, and the int cast truncates it to 43.
                        builder.setProgress(100, (int) (progress.fraction * 100), false);
                        mNotifyMgr.notify(NO_3, builder.build());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<File> response) {
                        super.onError(response);
                        mNotifyMgr.cancel(NO_3);
                        ToastUtils.show("下载失败");
                        if (!isForce) {
                            showDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                        ToastUtils.show("下载成功");
                        mNotifyMgr.cancel(NO_3);
                        installApk();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after both success and error, so the confirm check
                        // is released either way.
                        isDownloading = false;
                    }
                });
    }

    /**
     * From Android N on, the APK is passed as a content URI through the app's FileProvider
     * authority, because file URIs cannot be handed to other apps there. Earlier versions use a
     * plain file URI. If no installer activity is found, the exception is caught and only printed.
     */
    public void installApk() {
        // 获取SD卡上下载好的APK文件
        File apkfile = new File(PHONT_PATH, destfilename);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri =
                    FileProvider.getUriForFile(this, "com.velsavex.bussiness" +
                            ".fileprovider", apkfile);
            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android" +
                    ".package-archive");
        }
        try {
            startActivity(installIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * From Android O on, a silent high-importance channel is created and the builder is bound to
     * it. Earlier versions silence the builder directly where the API allows and use default
     * lights. setOnlyAlertOnce stops the frequent progress updates from alerting again, and
     * tapping the notification opens MainActivity.
     */
    private void initNotifications() {
        mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, MainActivity.class);

        contentIntent = PendingIntent.getActivity(this, 0, intent, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "APP_NAME",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setSound(null, null);
            // createNotificationChannel is called only when the NOTIFICATION_SERVICE lookup
            // returned a manager.
            if (mNotifyMgr != null) {
                mNotifyMgr.createNotificationChannel(notificationChannel);
            }
            builder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID);
            builder.setContentTitle("正在下载");
            builder.setSmallIcon(R.mipmap.ic_logo);
            builder.setOnlyAlertOnce(true);

        } else {
            builder = new Notification.Builder(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSound(null, null);
            }
            builder.setContentTitle("正在下载");
            builder.setSmallIcon(R.mipmap.ic_logo);
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
            builder.setOnlyAlertOnce(true);

        }
        builder.setContentIntent(contentIntent);
    }
}
