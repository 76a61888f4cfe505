/*
 * Shows the app version, checks a server for a newer release, and downloads and installs it.
 * onCreate fills in the installed version name, runs a silent check through getVersion and
 * prepares the download notification. getVersion passes the reply to getVersionSuccess, which
 * chooses between the up-to-date path and dialogShow. Confirming in the dialog calls dowaLoad,
 * which saves the APK to a fixed file while a notification shows progress; installApk then hands
 * that same file to the installer only if isSignedAsThisApp accepts it. The flags isClick,
 * isWaitForCheck and isDownloading are shared between these callbacks and steer what each reply
 * shows.
 */
package com.velsavex.bussiness.about;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.velsavex.bussiness.MainActivity;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.base.BaseActivity;
import com.velsavex.bussiness.server.ServerActivity;
import com.velsavex.bussiness.utils.PhoneManagerUtil;
import com.velsavex.bussiness.utils.SpUtil;
import com.velsavex.bussiness.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends BaseActivity {
    /**
     * Evaluated once when the class loads; dowaLoad writes into this folder and installApk reads
     * from it, both under destfilename.
     */
    public static final String PHONT_PATH = Environment.getExternalStorageDirectory().getPath() + "/velsavex";
    @BindView(R.id.tv_new)
    TextView tv_new;
    @BindView(R.id.tv_version)
    TextView tv_version;
    String version;
    String url;//下载文件地址
    /**
     * A newer version first only sets this flag, so the check made on opening stays silent. Every
     * later response that also reports a newer version, such as each tap on check-update, opens the
     * dialog.
     */
    private boolean isWaitForCheck = false;
    /**
     * Notification id for the download; the progress posts and both cancels use this same value,
     * so they update and remove one notification.
     */
    private static final int NO_3 = 3;
    private NotificationManager mNotifyMgr;
    private Notification.Builder builder;
    private PendingIntent contentIntent;
    public String NOTIFICATION_CHANNEL_ID = "notification_id";
    public final String destfilename = "App.apk";
    /**
     * Set by a tap on check-update so that only a user-started check toasts the up-to-date
     * message; it is cleared where that toast is shown.
     */
    private boolean isClick = false;
    /**
     * Set while an update download runs, so a second tap starts no second download into the same
     * file.
     */
    private boolean isDownloading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Reading the version name may throw; the catch lets getVersion and initNotifications
            // still run.
            String versionName = PhoneManagerUtil.getVersionName(this);
            tv_version.setText( "版本号 " + versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getVersion();
        // dowaLoad uses mNotifyMgr and builder, which are set here; the dialog that starts a
        // download can only appear from a later network reply.
        initNotifications();

        }

    /**
     * 初始化通知
     */
    private void initNotifications() {
        mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
        // From Android O a notification needs a channel, so one is created with sound off and the
        // builder is bound to its id; older versions build without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "APP_NAME", NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            if (mNotifyMgr != null) {
                mNotifyMgr.createNotificationChannel(channel);
            }
            builder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID);
            builder.setContentTitle("正在下载");
            builder.setSmallIcon(R.mipmap.ic_logo);
            // Only the first post alerts, so each progress update replaces the notification
            // quietly.
            builder.setOnlyAlertOnce(true);
        } else {
            builder = new Notification.Builder(this);
            // The setSound overload taking AudioAttributes exists only from Lollipop, hence the
            // guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSound(null, null);
            }
            builder.setContentTitle("正在下载");
            builder.setSmallIcon(R.mipmap.ic_logo);
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
            builder.setOnlyAlertOnce(true);
        }
        // Tapping the notification opens MainActivity.
        builder.setContentIntent(contentIntent);
    }

    @OnClick({R.id.iv_back, R.id.ll_check_update,R.id.tv_server,R.id.tv_law})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both links open ServerActivity; the service link adds the extra type 1 and the other
            // sends none.
            case R.id.tv_server:
               Intent intent=new Intent(this,ServerActivity.class);
               intent.putExtra("type",1);
               startActivity(intent);
                break;
            case R.id.tv_law:
                startActivity(new Intent(this,ServerActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_check_update:
                // Marks this check as user-started before the request, so its reply may show the
                // dialog or the up-to-date toast.
                isClick = true;
                getVersion();
                break;

        }
    }
    public void getVersion() {
        try {
            // Sends the bearer token saved under "token" (empty when none), fixed app_type and
            // platform values, and the installed version name.
            OkGo.<String>get("https://updates.example/facex/api/v1/apk/latest")//请求方式和请求url
                    .headers("Authorization", "Bearer " +  SpUtil.getString(getApplication(), "token", ""))//添加请求头
                    .params("app_type", "4")//添加表单
                    .params("platform", "1")//添加表单
                    .params("version", PhoneManagerUtil.getVersionName(this))//添加表单
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject result = new JSONObject(response.body());
                                // Any status other than 0 is ignored without feedback. With status
                                // 0, a data object carries release details, and its absence means
                                // the installed version is current.
                                if (result.getInt("status") == 0) {
                                    if (result.has("data")) {
                                        JSONObject data = result.getJSONObject("data");
                                        getVersionSuccess(data);
                                    } else {
                                        if (isWaitForCheck) {
                                            tv_new.setVisibility(View.GONE);
                                            isWaitForCheck = false;
                                        }
                                        if (isClick) {
                                            ToastUtils.show("已是最新版本");
                                            isClick = false;
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // A body that isn't valid JSON, or that lacks status, ends here
                                // with nothing shown.
                                e.printStackTrace();
                            }
                        }

                        // Network failures only get the default handling, so nothing is shown to
                        // the user.
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }
                    });

        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    private void getVersionSuccess(JSONObject jsonObject) {
        try {
            // getString throws when either key is missing, and the outer catch then skips all
            // handling of this reply.
            version = jsonObject.getString("version_name");
            url = jsonObject.getString("apk_path");
            try {
                // Up to date when the server says has_new is false or names exactly the installed
                // version; for example, has_new true with version_name equal to the installed name
                // still takes this branch.
                if (!jsonObject.optBoolean("has_new",false) || version.equals(PhoneManagerUtil.getVersionName(this))) {
                    //已是最新版本
                    tv_new.setVisibility(View.GONE);
                    if (isWaitForCheck) {
                        isWaitForCheck = false;
                    }
                    if (isClick){
                        ToastUtils.show("已是最新版本");
                        isClick = false;
                    }
                } else {
                    //存在最新版本
                    tv_new.setVisibility(View.VISIBLE);
                    //再与本地版本号比较一次
                    if (StringUtils.parseVersionName(version) > StringUtils.parseVersionName(PhoneManagerUtil.getVersionName(this))) {
                        // Reached only when the parsed server version exceeds the parsed installed
                        // one; otherwise tv_new stays visible but neither the dialog nor the flag
                        // changes.
                        if (isWaitForCheck) {
                            dialogShow(jsonObject.optString("release_text"), jsonObject.optBoolean("is_mandatory"), url);
                        } else {
                            isWaitForCheck = true;
                        }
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
     * Builds the update dialog from the inflated layout. A mandatory update gets a warning in
     * place of the cancel text, no outside-touch dismissal and a swallowed back key, so confirming
     * is the only action left. An optional update can be dismissed and stores the offered version.
     * Tapping the message acts as tapping confirm.
     */
    public void dialogShow(String msg, boolean isMandatory, String url) {
        // This local builder shadows the notification builder field, which stays untouched here.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_update_version, null);
        // Also shadows the screen's tv_version field; this one is the dialog's label.
        TextView tv_version = view.findViewById(R.id.tv_upgrade_version_name);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_comfirm = view.findViewById(R.id.tv_confirm);
        TextView tv_message = view.findViewById(R.id.tv_message);
        tv_message.setText(msg);
        tv_version.setText("更新版本 V" + version);
        if (isMandatory) {
            tv_cancel.setText("旧版本功能有缺失，请尽快更新");
        } else {
            tv_cancel.setText("暂不更新");
        }
        builder.setView(view);
        AlertDialog dialog = builder.show();

        // The window is read after show(), once the dialog exists.
        Window window = dialog.getWindow();
        if (isMandatory) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {//监听keycode
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
                    if (KeyEvent.KEYCODE_BACK == keyCode) {    //按下的如果是BACK
                        return true;        // 照样不关闭对话框
                    }
                    return false;
                }
            });

        }
        // A transparent background, so only the inflated layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (!isMandatory) {
            dialog.setCanceledOnTouchOutside(true);
            tv_cancel.setOnClickListener(v -> {
                dialog.dismiss();
                // Declining records the offered version under the "version" key.
                SpUtil.putString(this,"version",version);
            });
        }
        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared in dowaLoad's onFinish, so the button works again once a
                // download ends, whatever its outcome.
                if (isDownloading) {
                    return;
                }
                isDownloading = true;
                tv_comfirm.setText("更新中");
                dowaLoad(url, dialog, isMandatory);
            }
        });
        tv_message.setOnClickListener(v -> {
            // Routes through the confirm listener so the isDownloading guard applies to both taps.
            tv_comfirm.performClick();
        });
    }

    public void dowaLoad(String url, AlertDialog dialog, boolean isMandatory) {
        ToastUtils.show("开始下载");

        // FileCallback saves the body as destfilename under PHONT_PATH, the exact file installApk
        // later opens.
        OkGo.<File>get(url)
                .execute(new FileCallback(PHONT_PATH, destfilename) {

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        // A mandatory dialog stays on screen during the download; an optional one
                        // closes as the download starts.
                        if (!isMandatory) {
                            dialog.dismiss();
                        }
                        mNotifyMgr.notify(NO_3, builder.build());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // fraction runs from 0 to 1, so 0.42 becomes 42 on a bar of 100; posting
                        // with the same id replaces the earlier notification.
                        builder.setProgress(100, (int) (progress.fraction * 100), false);
                        mNotifyMgr.notify(NO_3, builder.build());
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        mNotifyMgr.cancel(NO_3);
                        ToastUtils.show("下载失败");
                        if (!isMandatory) {
                        dialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        ToastUtils.show("下载成功");
                        mNotifyMgr.cancel(NO_3);
                        // The notification is removed first, then the saved file goes to the
                        // installer.
                        installApk();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or failure, so a later tap can start another
                        // download.
                        isDownloading = false;
                    }
                });
    }
    /**
     * 安装APK文件
     */
    public void installApk() {
        // Same folder and name that dowaLoad wrote to.
        File file = new File(PHONT_PATH, destfilename);
        // A file that is not this app's package, signed with the installed signatures, is never
        // offered for install.
        if (!isSignedAsThisApp(file)) {
            ToastUtils.show("下载失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N a plain file Uri can't be shared with another app, so the file goes
        // through the FileProvider authority with read permission granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.velsavex.bussiness.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * 校验APK的包名与签名是否与当前应用一致
     */
    private boolean isSignedAsThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            // Parses the downloaded archive's package name and signatures; null means it isn't a
            // readable package.
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same count and order of signatures, and an archive with no
            // signatures is rejected outright.
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            // Any failure, such as the installed package not being found, counts as a mismatch.
            e.printStackTrace();
            return false;
        }
    }
}
