// Stand-in for RxEasyHttp's com.zhouyou.http.request.PostRequest, written from its callers in this
// app (MyTokenInterceptor.refreshToken and EasyHttpUtils).
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * A POST whose body is the upJson text, otherwise the params as a form. execute runs the call on
 * the calling thread when syncRequest(true) was set, otherwise on OkHttp's threads with the
 * callback on the main thread. A 2xx reply goes to onSuccess as text; a failed call, or an error
 * status as an ApiException whose cause is a retrofit2.HttpException holding the error body,
 * goes to onError.
 */
public class PostRequest {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private String json;
    private boolean sync;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest syncRequest(boolean sync) {
        this.sync = sync;
        return this;
    }

    /**
     * The body is handed over as the reply text, so T is String (as for every caller here).
     */
    public <T> void execute(final SimpleCallBack<T> callback) {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(JSON, json);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        }
        Call call = EasyHttp.getInstance().getOkHttpClient()
                .newCall(new okhttp3.Request.Builder().url(url).post(body).build());
        if (sync) {
            try {
                outcome(callback, call.execute()).run();
            } catch (IOException e) {
                callback.onError(new ApiException(e));
            }
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(new ApiException(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                main.post(outcome(callback, response));
            }
        });
    }

    /**
     * Reads the reply (on the thread that got it) and returns the callback call to make.
     */
    @SuppressWarnings("unchecked")
    private static <T> Runnable outcome(SimpleCallBack<T> callback, Response response) {
        try (Response reply = response) {
            String text = reply.body().string();
            if (reply.isSuccessful()) {
                T result = (T) text;
                return () -> callback.onSuccess(result);
            }
            ResponseBody errorBody = ResponseBody.create(reply.body().contentType(), text);
            ApiException error = new ApiException(new HttpException(retrofit2.Response.error(errorBody, reply)));
            return () -> callback.onError(error);
        } catch (IOException e) {
            return () -> callback.onError(new ApiException(e));
        }
    }
}
