/*
 * Drives the settings and about screens against the class's stub server and then asks that server
 * directly whether the change took. The password test alters the account the whole class shares
 * and puts it back in a finally block. The update tests compare what the screens show with the
 * server's own answer for the latest APK. Each test reads back toasts, dialogs and started intents
 * through Robolectric's shadows.
 */
package com.velsavex.bussiness;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velsavex.bussiness.about.AboutActivity;
import com.velsavex.bussiness.about.ChangePasswordActivity;
import com.velsavex.bussiness.login.LoginActivity;
import com.velsavex.bussiness.settings.SettingsActivity;
import com.velsavex.bussiness.utils.SpUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsAndAboutTest extends ServerTestCase {
    private static final String NEW_PASSWORD = "Vx654321";

    /**
     * Walks through the password form's checks in order: confirmation empty, then mismatched, then
     * no network, then a wrong old password, and only then the right one.
     */
    @Test
    public void changingThePasswordRefusesBadInputAndOnlyTheNewOneLogsInAfter() throws Exception {
        login();
        Activity settings = open(SettingsActivity.class);
        tap(settings.findViewById(R.id.ll_change_psw));
        Intent toChange = started();
        assertEquals(ChangePasswordActivity.class.getName(), toChange.getComponent().getClassName());
        Activity change = open(ChangePasswordActivity.class, toChange);
        TextView old = change.findViewById(R.id.et_origin_psw);
        TextView first = change.findViewById(R.id.et_new_psw);
        TextView second = change.findViewById(R.id.et_new_psw2);
        View button = change.findViewById(R.id.btn_change);
        View error = change.findViewById(R.id.tv_password_error);

        old.setText(PASSWORD);
        first.setText(NEW_PASSWORD);
        tap(button);
        assertEquals("不能为空", toast());
        second.setText(NEW_PASSWORD + "9");
        tap(button);
        assertEquals("新密码与确认新密码不一致", toast());
        second.setText(NEW_PASSWORD);
        // Offline sends the request to a closed port; waiting until the button is enabled again
        // lets the failed reply reach the main thread before the toast is read.
        offline();
        tap(button);
        waitFor(button::isEnabled);
        assertEquals("修改失败", toast());
        online();
        old.setText("wrong");
        tap(button);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("原密码错误", ((TextView) error).getText().toString());
        // A refused change must leave the old password working.
        assertEquals("ok", logIn(PASSWORD).getString("message"));

        old.setText(PASSWORD);
        tap(button);
        waitFor(change::isFinishing);
        // The new password's token is fetched before the assertions so that the finally block can
        // use it to restore the password even if an assertion fails.
        String token = logIn(NEW_PASSWORD).optString("jwt");
        try {
            assertEquals("修改成功", toast());
            // The default "x" tells a cleared token, stored as "", apart from one that was never
            // stored.
            assertEquals("", SpUtil.getString(App.getInstance(), "token", "x"));
            assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
            assertTrue(settings.isFinishing());
            assertNotEquals("ok", logIn(PASSWORD).getString("message"));
            assertNotEquals("", token);
        } finally {
            // The server lives for the whole class, so the later tests, which may run in any
            // order, need the original password back.
            call("POST", "/faceyes_store/api/v1/server_providers/modify_pw", "{\"old_password\":\"" + NEW_PASSWORD
                    + "\",\"password\":\"" + PASSWORD + "\",\"password_confirmation\":\"" + PASSWORD + "\"}", token);
        }
    }

    @Test
    public void aboutShowsTheVersionAndOnlyAManualCheckOffersTheNewerOne() throws Exception {
        // The installed versionName is what the screen must show; the server must also report
        // something newer for it, or the rest of this test would not apply.
        String installed = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0).versionName;
        JSONObject latest = latest(installed);
        assertTrue(latest.getBoolean("has_new"));
        Activity about = open(AboutActivity.class);
        assertEquals("版本号 " + installed, ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        View fresh = about.findViewById(R.id.tv_new);
        waitFor(() -> fresh.getVisibility() == View.VISIBLE);
        // Opening the screen only marks that a newer version exists; it does not show the update
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());

        tap(about.findViewById(R.id.ll_check_update));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("更新版本 V" + latest.getString("version_name"), text(offer.getWindow().getDecorView(), R.id.tv_upgrade_version_name));
        assertEquals(latest.getString("release_text"), text(offer.getWindow().getDecorView(), R.id.tv_message));

        tap(offer.findViewById(R.id.tv_confirm));
        // The wait ends only when a success toast has been shown at some point and the failure
        // toast is the latest one.
        waitFor(() -> ShadowToast.showedToast("下载成功") && "下载失败".equals(toast()));
        assertTrue(new File(AboutActivity.PHONT_PATH, "App.apk").length() > 0);
        // Drains every started intent, so an ACTION_VIEW at any position fails the test.
        for (Intent next = started(); next != null; next = started()) {
            assertNotEquals(Intent.ACTION_VIEW, next.getAction());
        }
    }

    @Test
    public void everyManualCheckOffersTheNewerVersionAfterNotNow() {
        Activity about = open(AboutActivity.class);
        waitFor(() -> about.findViewById(R.id.tv_new).getVisibility() == View.VISIBLE);
        // Two rounds show that cancelling the dialog does not stop the next manual check from
        // offering the update.
        for (int i = 0; i < 2; i++) {
            tap(about.findViewById(R.id.ll_check_update));
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void aSecondTapOnUpdateInAMandatoryDialogStartsNoSecondDownload() {
        AboutActivity about = open(AboutActivity.class);
        // Shows the update dialog directly, with true and an APK URL on the stub server, with no
        // update check before it.
        about.dialogShow("", true, "http://127.0.0.1:" + server.port() + "/files/velsavex-business-1.1.0.apk");
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm);
        int toasts = ShadowToast.shownToastCount();
        // Two clicks with no looper run between them, so the second arrives before any reply.
        confirm.performClick();
        confirm.performClick();
        // The toast count is taken just before the clicks, so this difference counts only the
        // toasts the two clicks caused.
        assertEquals(1, ShadowToast.shownToastCount() - toasts); // one "开始下载"
        waitFor(() -> ShadowToast.showedToast("下载成功"));
    }

    @Test
    public void aManualCheckOnTheNewestVersionSaysItIsTheLatest() throws Exception {
        String newest = latest("0").getString("version_name");
        // The installed versionName becomes the newest one the server knows, which is the version
        // it returns when asked about "0".
        shadowOf(App.getInstance().getPackageManager()).getInternalMutablePackageInfo(App.getInstance().getPackageName()).versionName = newest;
        Activity about = open(AboutActivity.class);
        tap(about.findViewById(R.id.ll_check_update));
        waitFor(() -> "已是最新版本".equals(toast()));
        assertEquals(View.GONE, about.findViewById(R.id.tv_new).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Unlike login(), this returns the raw reply and stores nothing in preferences.
     */
    private static JSONObject logIn(String password) throws Exception {
        return call("POST", "/faceyes_store/admin_token", "{\"user_name\":\"" + USER + "\",\"password\":\"" + password + "\"}", null);
    }

    /**
     * Returns the reply's "data" object with the fields these tests read: has_new, version_name
     * and release_text.
     */
    private static JSONObject latest(String version) throws Exception {
        return call("GET", "/facex/api/v1/apk/latest?app_type=4&platform=1&version=" + version, null, null).getJSONObject("data");
    }
}
