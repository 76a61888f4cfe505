// Stand-in for RxEasyHttp's com.zhouyou.http.interceptor.BaseExpiredInterceptor, written from its
// caller in this app (MyTokenInterceptor fills in both hooks).
package com.zhouyou.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Lets each reply through unless isResponseExpired, given the reply and its body text, says it
 * is expired; then the answer is responseExpired's. The body text is read from a copy, so the
 * caller can still read the reply's own body.
 */
public abstract class BaseExpiredInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String body = response.peekBody(Long.MAX_VALUE).string();
        if (isResponseExpired(response, body)) {
            // Closed first, so responseExpired can send the request again on this chain.
            response.close();
            return responseExpired(chain, body);
        }
        return response;
    }

    public abstract boolean isResponseExpired(Response response, String bodyString);

    public abstract Response responseExpired(Chain chain, String bodyString);
}
