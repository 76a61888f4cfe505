/*
 * Detects an expired login in a server response and logs the user out. isResponseExpired treats an
 * HTTP 401, or a body whose status is "127", as expired, and while checking it stores a readable
 * message in errorBody for getErrorBody. responseExpired wipes the stored credentials, opens the
 * login screen and posts a LogoutEvent, then lets the request go on. refreshToken logs in again
 * with the stored account and password and saves the new token. errorBody and apiResult are
 * instance fields that each call overwrites.
 */
package com.velsavex.bussiness.interceptor;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.velsavex.bussiness.App;
import com.velsavex.bussiness.bean.ErrorBean;
import com.velsavex.bussiness.bean.LoginResultDataBean;
import com.velsavex.bussiness.bean.LogoutEvent;
import com.velsavex.bussiness.bean.LonginBean;
import com.velsavex.bussiness.login.LoginActivity;
import com.velsavex.bussiness.utils.JsonUtils;
import com.velsavex.bussiness.utils.SpUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.interceptor.BaseExpiredInterceptor;
import com.zhouyou.http.request.PostRequest;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.HttpException;

public class MyTokenInterceptor extends BaseExpiredInterceptor {
    private static final String TAG = "MyTokenInterceptor";
    private ErrorBean apiResult;
    private String errorBody ="";

    @Override
    public boolean isResponseExpired(Response response, String errorbody) {//判断是否过期
        //根据和服务端的约定判断token过期

              errorBody = "";
        // A 401 returns before the body is read, so errorBody stays "" for it.
        if(response.code()==401){
            return true;
        }
        try {
            JSONObject error = new JSONObject(errorbody);
            // A string message is used directly; if it is an object, its resultMessage is used.
            // For example {"message":"bad"} gives "bad" and {"message":{"resultMessage":"x"}}
            // gives "x". A missing message or a body that isn't JSON throws, and the raw body is
            // kept.
            errorBody = error.opt("message") instanceof String ? error.optString("message") : "";
            if (TextUtils.isEmpty(errorBody)) {
                error = error.getJSONObject("message");
                errorBody = error.optString("resultMessage");
            }
        } catch (Exception ignored) {
            errorBody = errorbody;
        }

        //判断是否包含：当前token已过期，请重新获取（status:127）
        try {
            apiResult = new Gson().fromJson(errorbody, ErrorBean.class);
            // A body with no status makes getStatus() null, and the exception this throws is
            // caught, so such a body doesn't count as expired.
            if (apiResult != null && apiResult.getStatus().equals("127")) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public String getErrorBody() {
        return errorBody;
    }

    @Override
    public Response responseExpired(Interceptor.Chain chain, String erroBody) {//令牌过期


        //将token,name,password 置为空字符串，重新登录
        SpUtil.putString(App.getInstance(), "token", "");
        SpUtil.putString(App.getInstance(), "account", "");
        SpUtil.putString(App.getInstance(), "password", "");
        SpUtil.putString(App.getInstance(),"supplier_name","");

        //跳转到登录界面
        Intent intent = new Intent(App.getInstance(), LoginActivity.class);
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);

        // Reads "phone" before the line below clears it; swapping the order would pass "".
        singOut(SpUtil.getString(App.getInstance(), "phone", ""));


        SpUtil.putBoolean(App.getInstance(), "isLogin", false);//退出登录
        SpUtil.putBoolean(App.getInstance(), "ISFIRT", false);//退出登录
        SpUtil.putString(App.getInstance(),"personid","");
        SpUtil.putString(App.getInstance(), "phone", "");
        SpUtil.putString(App.getInstance(), "first_logout", "");
        ToastUtils.show("登录已过期,请重新登录");
        // Tells EventBus subscribers that the user has been logged out.
        EventBus.getDefault().post(new LogoutEvent());

        // The original request goes on unchanged. If that fails, the expired reply is answered as a
        // 401, so the caller sees a failed request.
        Request request = chain.request();
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            e.printStackTrace();
            // The made-up reply carries the expired body as JSON, so the caller still gets the
            // server's message.
            response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized")
                    .body(ResponseBody.create(MediaType.parse("application/json"), erroBody)).build();
        }
        return response;
    }


    public  void singOut(String account ) {
    }

    /**
     * 当前token已过期，重新登录获取新的token
     */
    public void refreshToken() {//用户密码登录时重新获取token
        //根据username和password获取新的token
        LonginBean user = new LonginBean();
        // Reads the same "account" and "password" keys that responseExpired clears.
        user.setName(SpUtil.getString(App.getInstance().getApplicationContext(), "account", ""));
        user.setPassword(SpUtil.getString(App.getInstance().getApplicationContext(), "password", "YOUR_DEFAULT_PASSWORD"));
        // The login request is marked synchronous with syncRequest(true).
        PostRequest postRequest = EasyHttp.post("/facex/api/v3/raccount/jlogin").upJson(JsonUtils.toJson(user)).syncRequest(true);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Only HTTP errors give a toast; status "124" adds a note asking the user to log
                // out and log in again.
                if (e.getCause() instanceof HttpException) {
                    HttpException mError = (HttpException) e.getCause();
                    try {
                        ErrorBean error = JsonUtils.fromJson(mError.response().errorBody().string(), ErrorBean.class);
                        if (error.getStatus().equals("124")) {
                            ToastUtils.show("失败，请退出重新登录" + error.getMessage());
                        } else {
                            ToastUtils.show(error.getMessage());
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(String response) {
                LoginResultDataBean result = JsonUtils.fromJson(response, LoginResultDataBean.class);
                // Status "0" means success, and the token is saved under "token", the key later
                // requests read.
                if (result.getStatus().equals("0")) {//保存token
                    SpUtil.putString(App.getInstance().getApplicationContext(), "token", result.getToken());
                } else {
                    ToastUtils.show("失败，请退出重新登录:" + result.getMessage());
                }
            }

        });
    }
    private Response processAccessTokenError(Interceptor.Chain chain, Request request) throws IOException {

        Request newRequest = chain.request().newBuilder()
                .header("Authorization", "Bearer " + SpUtil.getString(App.getInstance().getApplicationContext(), "token", ""))
                .build();
        return chain.proceed(newRequest);
    }

}
