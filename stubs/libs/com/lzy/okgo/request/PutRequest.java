// Stand-in for OkGo's com.lzy.okgo.request.PutRequest, written from its callers in this app
// (OkGo.put in EasyHttpUtils).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

/**
 * A PUT; the body is the upJson text, otherwise the params as a form.
 */
public class PutRequest<T> extends BodyRequest<T, PutRequest<T>> {
    public PutRequest(String url) {
        super("PUT", url);
    }
}
