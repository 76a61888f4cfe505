// Stand-in for hjq ToastUtils' com.hjq.toast.ToastUtils (getActivity/ToastUtils), written from its
// callers in this app: App.onCreate calls init, and screens, presenters and MyTokenInterceptor call
// show from the main thread and from OkHttp's threads.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a short android.widget.Toast from any thread: at once on the main thread, otherwise
 * posted to it.
 */
public class ToastUtils {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show());
        }
    }
}
