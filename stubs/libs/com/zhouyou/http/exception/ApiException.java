// Stand-in for RxEasyHttp's com.zhouyou.http.exception.ApiException, written from its callers in
// this app (MyTokenInterceptor.refreshToken reads getCause() as a retrofit2.HttpException).
package com.zhouyou.http.exception;

/**
 * A failed EasyHttp request. The cause is the IOException of a failed call, or a
 * retrofit2.HttpException for an error status.
 */
public class ApiException extends Exception {

    public ApiException(Throwable cause) {
        super(cause);
    }
}
