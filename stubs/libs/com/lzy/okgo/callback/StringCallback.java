// Stand-in for OkGo's com.lzy.okgo.callback.StringCallback, written from its callers in this app
// (screens and presenters reading response.body() as text, in onSuccess and in onError).
package com.lzy.okgo.callback;

import java.io.IOException;

/**
 * The reply body as a String, for success and error replies alike.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws IOException {
        return response.body().string();
    }
}
