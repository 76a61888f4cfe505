// Stand-in for OkGo's com.lzy.okgo.request.DeleteRequest, written from its callers in this app
// (OkGo.delete in EasyHttpUtils).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/**
 * A DELETE; params go in the query string, and the upJson text, if any, is the body.
 */
public class DeleteRequest<T> extends BodyRequest<T, DeleteRequest<T>> {
    public DeleteRequest(String url) {
        super("DELETE", url);
    }

    @Override
    protected RequestBody body(HttpUrl.Builder url) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        return jsonBody();
    }
}
