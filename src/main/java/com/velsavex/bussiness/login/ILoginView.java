/*
 * Contract the login presenter calls back with success or a failure message.
 */
package com.velsavex.bussiness.login;

public interface ILoginView {
    void onLoginSuccess();
    void onLoginFail(String msg);
}
