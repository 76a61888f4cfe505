// Stand-in for OkGo's com.lzy.okgo.request.GetRequest, written from its callers in this app
// (OkGo.get in MainActivity, AboutActivity and EasyHttpUtils).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/**
 * A GET; params go in the query string.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super("GET", url);
    }

    @Override
    protected RequestBody body(HttpUrl.Builder url) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        return null;
    }
}
