/*
 * Sends the login credentials as a POST with a JSON content type through EasyHttpUtils and turns
 * the reply into ILoginView callbacks. A reply whose message is "ok" has its token, account,
 * supplier name and abilities saved in SpUtil before onLoginSuccess runs. Any other message, an
 * exception while handling the reply, or an HTTP error goes to onLoginFail. onDestroy clears the
 * view reference, which the exception and error paths check before calling the view.
 */
package com.velsavex.bussiness.login;

import android.util.Log;

import com.velsavex.bussiness.App;
import com.velsavex.bussiness.Constant;
import com.velsavex.bussiness.utils.EasyHttpUtils;
import com.velsavex.bussiness.utils.SpUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginPresenter {
    private ILoginView loginView;

    public LoginPresenter(ILoginView iLoginView) {
        loginView = iLoginView;
    }

    /**
     * The credentials go under the keys user_name and password to Constant.LOGIN, and the reply
     * comes back through the callback below.
     */
    public void login(final String account, final String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_name", account);
        params.put("password", password);
        EasyHttpUtils.postLogin(Constant.LOGIN,
                "Content-Type", "application/json", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // the body carries the session token, so it is not logged
                Log.d("TAG", "postLogin -> success");
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String message = jsonObject.optString("message");
                    // Only the exact lowercase "ok" counts as success; any other message,
                    // including an empty one when the key is missing, is passed to onLoginFail
                    // unchanged.
                    if ("ok".equals(message)) {
                        // jwt falls back to an empty string, so an "ok" reply always writes a
                        // token entry.
                        SpUtil.putString(App.getInstance(),"token",jsonObject.optString("jwt", ""));
                        SpUtil.putString(App.getInstance(),"account",account);
                        SpUtil.putString(App.getInstance(),"supplier_name",jsonObject.optString("supplier_name"));
                        JSONArray array = jsonObject.optJSONArray("abilities");
                        // Abilities are joined with a trailing comma, so ["a","b"] is stored as
                        // "a,b,"; a missing or empty array writes nothing and leaves any earlier
                        // stored value.
                        if (array != null && array.length() > 0) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < array.length(); i++) {
                                stringBuilder.append(array.getString(i) + ",");
                            }
                            SpUtil.putString(App.getInstance(), "abilities", stringBuilder.toString());
                        }
                        loginView.onLoginSuccess();
                    } else {
                        loginView.onLoginFail(message);
                    }

                } catch (Exception e) {
                    // Malformed JSON, or an exception thrown by a view callback, lands here and
                    // reports the exception's message as the failure.
                    if (loginView != null) {
                        loginView.onLoginFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.d("TAG", "postLogin error -> " + response.body());
                if (loginView != null) {
                    // The raw error body is passed on as the failure message.
                    loginView.onLoginFail(response.body());
                }
            }
        });
    }

    /**
     * Call from the view's onDestroy; afterwards the null checks in the callbacks skip the view.
     */
    public void onDestroy(){
        loginView = null;
    }
}
