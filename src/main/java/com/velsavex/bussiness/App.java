package com.velsavex.bussiness;

import android.app.Application;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.velsavex.bussiness.interceptor.MyTokenInterceptor;
import com.zhouyou.http.EasyHttp;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Sets going what the screens need before the first one opens: toasts and both HTTP clients,
 * each with MyTokenInterceptor. The system property velsavex.server (for example
 * http://127.0.0.1:8080) points every request's scheme, host and port at another server.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtils.init(this);
        Interceptor server = serverSetting();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(server)
                .addInterceptor(new MyTokenInterceptor())
                .build();
        OkGo.getInstance().init(this).setOkHttpClient(client);
        EasyHttp.init(this);
        EasyHttp.getInstance().setBaseUrl(Constant.BASE_URL)
                .addInterceptor(server)
                .addInterceptor(new MyTokenInterceptor());
    }

    private static Interceptor serverSetting() {
        return chain -> {
            HttpUrl server = HttpUrl.parse(System.getProperty("velsavex.server", ""));
            if (server == null) {
                return chain.proceed(chain.request());
            }
            HttpUrl url = chain.request().url().newBuilder()
                    .scheme(server.scheme()).host(server.host()).port(server.port()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        };
    }
}
