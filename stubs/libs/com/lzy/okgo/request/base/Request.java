// Stand-in for OkGo's com.lzy.okgo.request.base.Request, written from its callers in this app
// (headers/params/execute chains in MainActivity, AboutActivity and EasyHttpUtils; FileCallback.onStart).
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/**
 * One HTTP request. execute sends it through OkGo's OkHttpClient on OkHttp's own threads and
 * calls back on the main thread: onStart, then onSuccess (2xx) or onError (failed call, non-2xx
 * status or unreadable body), then onFinish.
 */
public abstract class Request<T, R extends Request> {
    private final String method;
    private final String url;
    private final Headers.Builder headers = new Headers.Builder();
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R headers(String name, String value) {
        headers.set(name, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String name, String value) {
        params.put(name, value);
        return (R) this;
    }

    /**
     * The body to send, or null for none. Subclasses that send params in the query add them to
     * url here.
     */
    protected abstract RequestBody body(HttpUrl.Builder url);

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        RequestBody body = body(httpUrl);
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(httpUrl.build())
                .headers(headers.build())
                .method(method, body)
                .build();
        main.post(() -> callback.onStart(this));
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(main, callback, false, new Response<T>(-1, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                boolean success = raw.isSuccessful();
                T result = null;
                try {
                    result = callback.convertResponse(raw);
                } catch (Throwable e) {
                    success = false;
                } finally {
                    raw.close();
                }
                finish(main, callback, success, new Response<>(raw.code(), result));
            }
        });
    }

    private static <T> void finish(Handler main, Callback<T> callback, boolean success, Response<T> response) {
        main.post(() -> {
            if (success) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
