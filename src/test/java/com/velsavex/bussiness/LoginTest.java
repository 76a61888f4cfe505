/*
 * Drives the login screen through its checks in order. An empty account, an empty password and an
 * unticked agreement each stop with a prompt and start no screen. A request made offline and a
 * wrong password both show the password error and store no token. The right password finishes the
 * screen, opens the main screen and stores a token but no password.
 */
package com.velsavex.bussiness;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velsavex.bussiness.login.LoginActivity;
import com.velsavex.bussiness.utils.SpUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class LoginTest extends ServerTestCase {

    @Test
    public void logInStopsOnMissingInputOrFailureAndOpensMainWithTheRightPasswordUnstored() {
        LoginActivity activity = open(LoginActivity.class);
        EditText account = activity.findViewById(R.id.edt_login_account);
        EditText password = activity.findViewById(R.id.edt_login_password);
        CheckBox agree = activity.findViewById(R.id.cb_agree);
        View button = activity.findViewById(R.id.btn_login);

        // Each tap meets exactly one gap and the next field is filled only after its prompt, so
        // the assertions also fix the order in which the screen validates: account, then password,
        // then agreement.
        tap(button);
        assertEquals("请输入用户名", toast());
        account.setText(USER);
        tap(button);
        assertEquals("请输入密码", toast());
        password.setText("wrong");
        tap(button);
        assertEquals("请先同意协议", toast());
        assertNull(started());

        agree.setChecked(true);
        View error = activity.findViewById(R.id.tv_password_error);
        offline();
        tap(button);
        // The button must be enabled again as well as the error shown, so a failed request has to
        // give the button back rather than leave it disabled.
        waitFor(() -> button.isEnabled() && error.getVisibility() == View.VISIBLE);
        online();
        // Hiding the error first means the next wait sees it shown by the wrong-password reply,
        // not left over from the offline attempt.
        error.setVisibility(View.GONE);
        tap(button);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("", SpUtil.getString(App.getInstance(), "token", ""));

        password.setText(PASSWORD);
        tap(button);
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(SpUtil.getString(App.getInstance(), "token", "").isEmpty());
        assertEquals("", SpUtil.getString(App.getInstance(), "password", ""));
    }
}
