package com.velsavex.bussiness;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velsavex.bussiness.utils.SpUtil;
import com.velsavex.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test class starts its own server replacement from the seed on 127.0.0.1 and points the app
 * at it through the velsavex.server setting, as the README's start command does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    protected static final String USER = "supplier01";
    protected static final String PASSWORD = "Vx123456";
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
    }

    /** Points the app's requests at a closed port, so they fail as with no network, until online(). */
    protected static void offline() {
        System.setProperty("velsavex.server", "http://127.0.0.1:1");
    }

    protected static void online() {
        System.setProperty("velsavex.server", "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("velsavex.server");
    }

    @Before
    public void freshPreferences() throws Exception {
        online(); // also after a test that failed while offline
        // SpUtil keeps the first test's SharedPreferences in a static field; start from this test's.
        Field sp = SpUtil.class.getDeclaredField("sp");
        sp.setAccessible(true);
        sp.set(null, null);
    }

    /** Logs in as LoginPresenter does and stores what it stores. */
    protected static void login() throws Exception {
        JSONObject reply = call("POST", "/faceyes_store/admin_token",
                "{\"user_name\":\"" + USER + "\",\"password\":\"" + PASSWORD + "\"}", null);
        SpUtil.putString(App.getInstance(), "token", reply.getString("jwt"));
        SpUtil.putString(App.getInstance(), "account", USER);
        SpUtil.putString(App.getInstance(), "supplier_name", reply.getString("supplier_name"));
    }

    /** Asks the server directly, to see what it holds after a job. */
    protected static JSONObject call(String method, String path, String json, String token) throws Exception {
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:" + server.port() + path)
                .method(method, json == null ? null : RequestBody.create(MediaType.get("application/json"), json));
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    protected static JSONObject get(String path) throws Exception {
        return call("GET", path, null, SpUtil.getString(App.getInstance(), "token", ""));
    }

    /** Runs the main looper until the condition holds, while replies arrive on OkHttp's threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Taps a view and lets the main looper run, as ButterKnife's debounce needs between taps. */
    protected static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void waitForText(View root, int id, String expected) {
        waitFor(() -> expected.equals(text(root, id)));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity the app started, or null. */
    protected static Intent started() {
        return shadowOf(App.getInstance()).getNextStartedActivity();
    }
}
