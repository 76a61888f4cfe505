// Stand-in for OkGo's com.lzy.okgo.request.PostRequest, written from its callers in this app
// (OkGo.post in EasyHttpUtils).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

/**
 * A POST; the body is the upJson text, otherwise the params as a form.
 */
public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {
    public PostRequest(String url) {
        super("POST", url);
    }
}
