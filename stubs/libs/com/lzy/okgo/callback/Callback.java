// Stand-in for OkGo's com.lzy.okgo.callback.Callback, written from its callers in this app
// (the StringCallback and FileCallback subclasses in the screens and EasyHttpUtils).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * What a request reports to. convertResponse runs on a background thread; the rest run on the
 * main thread, in the order onStart, onSuccess or onError, onFinish.
 */
public abstract class Callback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    public void downloadProgress(Progress progress) {
    }

    /**
     * Turns the reply into the body handed to onSuccess or onError.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
