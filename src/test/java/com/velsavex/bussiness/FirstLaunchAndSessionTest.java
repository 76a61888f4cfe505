/*
 * Covers the first launch of the login screen and what happens when the server rejects a stored
 * token. On the first launch a privacy popup appears after a delay. Its two links open the same
 * page with different extras, and agreeing stores a flag and asks for storage permissions. A
 * rejected token must clear the saved login and send the user back to the login screen.
 */
package com.velsavex.bussiness;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.widget.PopupWindow;

import com.velsavex.bussiness.login.LoginActivity;
import com.velsavex.bussiness.popup.PopPrivacy;
import com.velsavex.bussiness.server.ServerActivity;
import com.velsavex.bussiness.utils.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FirstLaunchAndSessionTest extends ServerTestCase {

    private static PopupWindow popup() {
        // The latest popup window Robolectric recorded for the application, or null if none has
        // been shown.
        return shadowOf(App.getInstance()).getLatestPopupWindow();
    }

    /** Robolectric knows only the app's own permissions; a device defines the storage ones as dangerous. */
    private static void definePlatformPermissions() {
        for (String name : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            PermissionInfo info = new PermissionInfo();
            info.name = name;
            // Marked dangerous so the platform treats them as runtime permissions that the app has
            // to request.
            info.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
            shadowOf(App.getInstance().getPackageManager()).addPermissionInfo(info);
        }
    }

    @Test
    public void firstLaunchShowsPrivacyPopupWhoseLinksOpenPagesAndWhoseAgreeAsksPermissions() {
        definePlatformPermissions();
        LoginActivity activity = open(LoginActivity.class);
        // The popup does not appear at once; it shows only after the main looper runs one second
        // of delayed work.
        assertNull(popup());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PopupWindow popup = popup();
        assertTrue(popup instanceof PopPrivacy && popup.isShowing());
        // No permission is asked for before the user agrees.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        tap(popup.getContentView().findViewById(R.id.tv_privacy2));
        Intent terms = started();
        assertEquals(ServerActivity.class.getName(), terms.getComponent().getClassName());
        // Both links open ServerActivity; the terms page has no type extra and the privacy page
        // has type 1.
        assertFalse(terms.hasExtra("type"));
        tap(popup.getContentView().findViewById(R.id.tv_privacy3));
        Intent privacy = started();
        assertEquals(ServerActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(1, privacy.getIntExtra("type", 0));

        tap(popup.getContentView().findViewById(R.id.tv_agree));
        assertFalse(popup.isShowing());
        // Agreeing stores has_agree, which later launches read to skip the popup.
        assertTrue(SpUtil.getBoolean(App.getInstance(), "has_agree", false));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));

        // Once agreed, the next launch asks for the permissions straight away and shows no popup.
        LoginActivity next = open(LoginActivity.class);
        assertTrue(shadowOf(next).getLastRequestedPermission() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The latest popup is still the first one, so this launch created none.
        assertSame(popup, popup());
    }

    @Test
    public void anExpiredTokenClearsTheLoginAndOpensLoginActivity() throws Exception {
        login();
        // A token the server will reject.
        SpUtil.putString(App.getInstance(), "token", "expired");
        MainActivity main = open(MainActivity.class);
        // The test waits for the activity to finish itself once the rejected call returns.
        waitFor(main::isFinishing);
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The default "x" would come back for a removed key, so these checks prove that the app
        // writes empty strings.
        assertEquals("", SpUtil.getString(App.getInstance(), "token", "x"));
        assertEquals("", SpUtil.getString(App.getInstance(), "account", "x"));
        assertEquals("", SpUtil.getString(App.getInstance(), "password", "x"));
    }
}
