// Stand-in for RxEasyHttp's com.zhouyou.http.EasyHttp (zhou-you/RxEasyHttp), written from its
// callers in this app: App's setup and the POSTs in MyTokenInterceptor and EasyHttpUtils.
package com.zhouyou.http;

import android.app.Application;

import com.zhouyou.http.request.PostRequest;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Holds the base URL and the interceptors of the OkHttpClient its requests go out through.
 */
public class EasyHttp {
    private static EasyHttp instance;

    private final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private String baseUrl;

    /**
     * Starts from an empty setup (no base URL, no interceptors); nothing here needs the
     * Application itself.
     */
    public static void init(Application app) {
        instance = new EasyHttp();
    }

    public static EasyHttp getInstance() {
        if (instance == null) {
            instance = new EasyHttp();
        }
        return instance;
    }

    public EasyHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public EasyHttp addInterceptor(Interceptor interceptor) {
        clientBuilder.addInterceptor(interceptor);
        client = null;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = clientBuilder.build();
        }
        return client;
    }

    /**
     * A POST to path resolved against the base URL (a path starting with "/" replaces the base
     * URL's path; a full URL is used as it is).
     */
    public static PostRequest post(String path) {
        return new PostRequest(HttpUrl.get(getInstance().baseUrl).resolve(path).toString());
    }
}
