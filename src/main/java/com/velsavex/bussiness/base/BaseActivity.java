/*
 * Base for the app's activities. onCreate registers the activity with ActivityStack, sets the
 * subclass layout, binds ButterKnife views and, once the stored "has_agree" flag is true, asks for
 * all manifest permissions. onDestroy unbinds the views and removes the activity from the stack.
 * Subclasses pick one of two status bar styles and can close on "login" or "logout" messages. Two
 * static helpers check the background-start app-op and the storage permissions.
 */
package com.velsavex.bussiness.base;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.velsavex.bussiness.App;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.event.MessageWrap;
import com.velsavex.bussiness.runtimepermissions.PermissionsManager;
import com.velsavex.bussiness.runtimepermissions.PermissionsResultAction;
import com.velsavex.bussiness.utils.ActivityStack;
import com.velsavex.bussiness.utils.SpUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created by ButterKnife.bind in onCreate and unbound in onDestroy, so onDestroy relies on
     * onCreate having reached the bind call.
     */
    private Unbinder unbinder;
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getScreenManager().pushActivity(this);
        // The content view must be set before ButterKnife.bind, because binding looks up the
        // annotated views inside that layout.
        this.setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // With no stored value the default false skips the permission request, so permissions are
        // asked for only after the user has agreed.
        boolean has_agree = SpUtil.getBoolean(App.getInstance(), "has_agree", false);
        if (has_agree) {
            requestPermissions();
        }
    }
    /*
     * 状态栏颜色
     * */
    public void setDefaultStatusBar() {
        // Immersive variant: fitsSystemWindows(false) lets content draw under the white status
        // bar, with dark icons at 0.2 alpha.
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .fitsSystemWindows(false)//  false:沉浸状态栏 ，true:白色状态栏
                .init();
    }
    public void setWhiteStatusBar() {
        // Matches setDefaultStatusBar except fitsSystemWindows(true), which keeps content below
        // the status bar instead of under it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .fitsSystemWindows(true)// false:沉浸状态栏 ，true:白色状态栏
                .init();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        ActivityStack.getScreenManager().popActivity(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage( MessageWrap messageWrap){
        // Both "login" and "logout" close this activity; any other message leaves it open.
        switch (messageWrap.message){
            case "login"    :finish();
                break;
            case "logout"   :finish();
                break;
            default:
        }
    }

    public void requestPermissions() {
        // Both callbacks are empty, so the result of the request is not acted on here.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {

            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }
    /**
     * Requested together by verifyStoragePermissions with REQUEST_EXTERNAL_STORAGE (1) as the
     * request code, which an onRequestPermissionsResult override receives.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" };
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    //检查MIUI是否允许后台启动界面
    public static boolean hasBackgroundStartPermissionInMIUI(Context context) {
        boolean result = false;
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // Read by reflection because the op constant is not part of the public AppOpsManager
            // API; if the field or method is absent, or any call fails, the catch leaves result
            // false.
            Field field = AppOpsManager.class.getField("OP_BACKGROUND_START_ACTIVITY");
            field.setAccessible(true);
            int opValue = (int) field.get(appOpsManager); // 得到BACKGROUND_START_ACTIVITY的值
            // 反射appOpsManager的checkOpNoThrow方法
            Method method = appOpsManager.getClass().getMethod("checkOpNoThrow", int.class, int.class, String.class);
            // 反射执行checkOpNoThrow，获取MIUI是否赋予权限
            int invoke = (int) method.invoke(appOpsManager, opValue, Process.myUid(), context.getPackageName());
            // 返回值 0--允许
            if(invoke == AppOpsManager.MODE_ALLOWED){
                result = true;
            }else {
                result = false;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Checks if the app has permission to write to device storage
     *
     * If the app does not has permission then the user will be prompted to grant permissions
     *
     * @param activity
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The prompt appears if either storage permission is missing; when both are granted
        // nothing is requested.
        if (permission != PackageManager.PERMISSION_GRANTED|| permission2 != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

}
