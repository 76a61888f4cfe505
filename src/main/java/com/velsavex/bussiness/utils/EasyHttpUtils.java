package com.velsavex.bussiness.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.velsavex.bussiness.App;
import com.velsavex.bussiness.Constant;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request helpers for every screen, all against Constant.BASE_URL. One wire form throughout:
 * GET and DELETE carry their parameters in the query, POST and PUT carry a JSON body. Each
 * request sends the stored token as "Authorization: Bearer <token>", except postLogin (which
 * fetches the token) and postSMS (sent through EasyHttp).
 */
public class EasyHttpUtils {

    private static String authorization() {
        return "Bearer " + SpUtil.getString(App.getInstance(), "token", "");
    }

    /**
     * GET path with params (may be null) in the query, also sending the app's version name as
     * "X-Version".
     */
    public static void getWithXVersion(String path, Map<String, String> params, StringCallback callback) {
        GetRequest<String> request = OkGo.<String>get(Constant.BASE_URL + path);
        request.headers("Authorization", authorization());
        request.headers("X-Version", PhoneManagerUtil.getVersionName(App.getInstance()));
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                request.params(param.getKey(), param.getValue());
            }
        }
        request.execute(callback);
    }

    /**
     * GET path + id, for example "/orders/" + "12". type only tells this form apart from the one
     * with a parameter map; it is not sent.
     */
    public static void getWithXVersion(String path, String id, StringCallback callback, int type) {
        GetRequest<String> request = OkGo.<String>get(Constant.BASE_URL + path + id);
        request.headers("Authorization", authorization());
        request.headers("X-Version", PhoneManagerUtil.getVersionName(App.getInstance()));
        request.execute(callback);
    }

    /**
     * POST params as a JSON object. A value may itself be a JSONArray, which is sent as an array.
     */
    public static void post(String path, Map<String, Object> params, StringCallback callback) {
        OkGo.<String>post(Constant.BASE_URL + path)
                .headers("Authorization", authorization())
                .upJson(new JSONObject(params).toString())
                .execute(callback);
    }

    /**
     * POST params as a JSON object with the one given header and no token, since login is what
     * gets the token.
     */
    public static void postLogin(String path, String headerName, String headerValue, Map<String, Object> params, StringCallback callback) {
        OkGo.<String>post(Constant.BASE_URL + path)
                .headers(headerName, headerValue)
                .upJson(new JSONObject(params).toString())
                .execute(callback);
    }

    /**
     * POST params as a JSON object through EasyHttp, whose base URL App sets to Constant.BASE_URL.
     */
    public static void postSMS(String path, Map<String, Object> params, SimpleCallBack<String> callback) {
        EasyHttp.post(path)
                .upJson(new JSONObject(params).toString())
                .execute(callback);
    }

    /**
     * PUT {"id": id, "name": name} to path, which already ends in the person's id.
     */
    public static void putUpdateExtendsPeople(String path, String id, String name, StringCallback callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("id", id);
        body.put("name", name);
        OkGo.<String>put(Constant.BASE_URL + path)
                .headers("Authorization", authorization())
                .upJson(new JSONObject(body).toString())
                .execute(callback);
    }

    /**
     * DELETE path, which already ends in the person's id, with id also in the query.
     */
    public static void deleteExtendsPeople(String path, String id, StringCallback callback) {
        OkGo.<String>delete(Constant.BASE_URL + path)
                .headers("Authorization", authorization())
                .params("id", id)
                .execute(callback);
    }

    /**
     * DELETE path with params (may be null) in the query.
     */
    public static void delete(String path, Map<String, String> params, StringCallback callback) {
        DeleteRequest<String> request = OkGo.<String>delete(Constant.BASE_URL + path);
        request.headers("Authorization", authorization());
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                request.params(param.getKey(), param.getValue());
            }
        }
        request.execute(callback);
    }
}
