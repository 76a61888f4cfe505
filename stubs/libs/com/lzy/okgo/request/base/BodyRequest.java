// Stand-in for OkGo's com.lzy.okgo.request.base.BodyRequest, written from its callers in this app
// (EasyHttpUtils' POST/PUT/DELETE requests with params or upJson).
package com.lzy.okgo.request.base;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A request that can carry a body: the JSON given to upJson, otherwise the params as a form.
 */
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private String json;

    protected BodyRequest(String method, String url) {
        super(method, url);
    }

    @SuppressWarnings("unchecked")
    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    /**
     * The upJson body, or null when none was set.
     */
    protected RequestBody jsonBody() {
        return json == null ? null : RequestBody.create(JSON, json);
    }

    @Override
    protected RequestBody body(HttpUrl.Builder url) {
        if (json != null) {
            return jsonBody();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return form.build();
    }
}
