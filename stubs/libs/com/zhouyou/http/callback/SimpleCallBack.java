// Stand-in for RxEasyHttp's com.zhouyou.http.callback.SimpleCallBack, written from its callers in
// this app (MyTokenInterceptor.refreshToken and AddExtendsPeopleActivity via EasyHttpUtils).
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

/**
 * What an EasyHttp request reports to: the reply body, or the failure.
 */
public abstract class SimpleCallBack<T> {

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
