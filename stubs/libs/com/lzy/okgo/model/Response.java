// Stand-in for OkGo's com.lzy.okgo.model.Response, written from its callers in this app
// (body() and code() in the callbacks' onSuccess and onError).
package com.lzy.okgo.model;

/**
 * A finished request: the HTTP status (-1 when the call itself failed) and the converted body
 * (null when there was none).
 */
public class Response<T> {
    private final int code;
    private final T body;

    public Response(int code, T body) {
        this.code = code;
        this.body = body;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }
}
