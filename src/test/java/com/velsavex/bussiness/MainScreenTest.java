/*
 * Checks the main screen after a login before each test: tab switching and the logout event, the
 * update offer, the home counts and income, and the function tab's badge. Expected values are read
 * straight from the server with get and call and compared with the views. shipPaidOrders changes
 * server data, so tests that use it read their expected counts after it runs. settle and waitFor
 * keep assertions from running before replies reach the UI.
 */
package com.velsavex.bussiness;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.velsavex.bussiness.bean.LogoutEvent;
import com.velsavex.bussiness.function.FunctionFragment;
import com.velsavex.bussiness.function.community.CommunityActivity;
import com.velsavex.bussiness.function.goods.GoodsInfoActivity;
import com.velsavex.bussiness.function.order.OrderActivity;
import com.velsavex.bussiness.function.property.PropertyActivity;
import com.velsavex.bussiness.home.HomeFragment;
import com.velsavex.bussiness.me.ExtendsPeopleActivity;
import com.velsavex.bussiness.me.MineFragment;
import com.velsavex.bussiness.utils.PhoneManagerUtil;
import com.velsavex.bussiness.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MainScreenTest extends ServerTestCase {
    /**
     * Prefix shared by every store endpoint these tests read or change directly.
     */
    private static final String API = "/faceyes_store/api/v1";

    @Before
    public void signIn() throws Exception {
        login();
    }

    /**
     * Returns the first attached fragment of the given class; when none is attached it fails with
     * the class as the message rather than handing back null.
     */
    private static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type);
    }

    /**
     * Only the class of the last started intent is compared, not its extras or flags.
     */
    private static void assertOpens(View tile, Class<?> screen) {
        tap(tile);
        assertEquals(screen.getName(), started().getComponent().getClassName());
    }

    /** Waits until no request is under way and the replies already posted have run. */
    private static void settle() {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // Requests go through OkGo's shared OkHttp client, whose dispatcher counts running and
        // queued calls; a sum of zero means no reply is still on its way.
        waitFor(() -> client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0);
        // Idling the main looper then runs the callbacks those finished calls left queued, before
        // the caller reads any view.
        ShadowLooper.idleMainLooper();
    }

    /** Ships the unsent lines of up to count paid orders on the server. */
    private static void shipPaidOrders(int count) throws Exception {
        // Only the orders in this one reply are considered, so count is capped by its length;
        // Integer.MAX_VALUE therefore means every paid order the reply lists.
        JSONArray orders = get(API + "/orders?order_state=paid").getJSONArray("orders");
        for (int i = 0; i < Math.min(count, orders.length()); i++) {
            int id = orders.getJSONObject(i).getInt("id");
            JSONArray lines = get(API + "/orders/" + id).getJSONArray("products");
            JSONArray send = new JSONArray();
            for (int j = 0; j < lines.length(); j++) {
                JSONObject line = lines.getJSONObject(j);
                // A line is sent only if it is not delivered and its after-sale status is not
                // finished; for lines [delivered, undelivered, undelivered with after-sale
                // finished] just the middle cart_id is put in send.
                if (!line.getBoolean("is_deliver") && !"finished".equals(line.getString("after_service_status"))) {
                    send.put(line.getInt("cart_id"));
                }
            }
            // The courier code is "SF" plus the order id, so each order gets a distinct one; the
            // request carries the token stored at login.
            call("POST", API + "/orders/deliver/" + id, new JSONObject().put("product_ids", send)
                    .put("deliver_method", "顺丰").put("deliver_code", "SF" + id).toString(),
                    SpUtil.getString(App.getInstance(), "token", ""));
        }
    }

    private static Dialog waitForUpdateDialog() {
        // Checking isShowing as well as the type skips an AlertDialog that was created but already
        // dismissed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tabsSwitchFragmentsAndColoursAndLogoutEventClosesMain() {
        MainActivity main = open(MainActivity.class);
        int[] tabs = {R.id.ll_home, R.id.ll_function, R.id.ll_mine};
        int[] labels = {R.id.tv_home, R.id.tv_function, R.id.tv_mine};
        List<Class<? extends Fragment>> pages = Arrays.asList(HomeFragment.class, FunctionFragment.class, MineFragment.class);
        // The order 0, 2, 1, 0 moves both forward and back and ends on home, so each tab is
        // checked once as chosen and again as not chosen.
        for (int chosen : new int[]{0, 2, 1, 0}) {
            tap(main.findViewById(tabs[chosen]));
            for (int i = 0; i < 3; i++) {
                // Exactly the chosen page may be visible; the page's simple name labels a failure.
                assertEquals(pages.get(i).getSimpleName(), i == chosen, fragment(main, pages.get(i)).isVisible());
                // The chosen label takes the blue highlight and the other two the dark grey.
                assertEquals(Color.parseColor(i == chosen ? "#3D73DD" : "#222222"),
                        ((TextView) main.findViewById(labels[i])).getCurrentTextColor());
            }
        }
        // The assertion follows the post with no looper idling, so the logout event has to finish
        // the main screen at once.
        EventBus.getDefault().post(new LogoutEvent());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndDownloadingWritesTheFile() throws Exception {
        // Asks the version endpoint with the app's own version name; its data gives the version
        // name for the dialog title and the apk_path download address used below.
        JSONObject latest = call("GET", "/facex/api/v1/apk/latest?app_type=4&platform=1&version="
                + PhoneManagerUtil.getVersionName(App.getInstance()), null, null).getJSONObject("data");
        // MainActivity and FileProvider keep the storage path of the test that first used them: make
        // this test's external storage that directory and let FileProvider read it afresh.
        File apk = new File(MainActivity.PHONT_PATH, "App.apk");
        // Removing any earlier file means the later byte comparison can only pass on a file this
        // run wrote.
        apk.delete();
        // The apk's grandparent is the parent of PHONT_PATH, and that directory becomes the
        // external storage root for this test.
        ShadowEnvironment.setExternalStorageDirectory(apk.getParentFile().getParentFile().toPath());
        // FileProvider caches its path roots in the static sCache map; clearing it by reflection
        // makes it rebuild them against the root set above.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        open(MainActivity.class);
        Dialog dialog = waitForUpdateDialog();
        // The title is "更新版本 V" followed by the server's version name.
        assertEquals("更新版本 V" + latest.getString("version_name"), text(dialog.getWindow().getDecorView(), R.id.tv_upgrade_version_name));

        // Confirming starts the download; the test waits for the success toast and then needs the
        // dialog closed.
        tap(dialog.findViewById(R.id.tv_confirm));
        waitFor(() -> "下载成功".equals(toast()));
        assertFalse(dialog.isShowing());
        byte[] served;
        // A fresh client fetches the same apk from the server, so the saved file must equal it
        // byte for byte.
        try (okhttp3.Response r = new OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(latest.getString("apk_path")).build()).execute()) {
            served = r.body().bytes();
        }
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        // After saving, the app starts a view intent typed as an Android package archive, which
        // hands the file to the installer.
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aVersionPutOffIsNotOfferedAgain() {
        open(MainActivity.class);
        Dialog dialog = waitForUpdateDialog();
        // Cancelling puts this version off.
        tap(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());

        // Opening the main screen again runs the version check once more; settle lets it finish
        // before the dialog is compared.
        open(MainActivity.class);
        settle();
        // The latest dialog is still the cancelled one, so no new offer was made for the same
        // version.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeShowsTheServersCountsAndTheIncomeOfTheChosenPeriodAndItsTilesOpenScreens() throws Exception {
        shipPaidOrders(1); // so the paid and delivered counts differ
        JSONObject counts = get(API + "/orders/home");
        // Unequal counts keep the test from passing with the two figures swapped.
        assertNotEquals(counts.getInt("paid_count"), counts.getInt("delivered_count"));
        // Incomes for day values 1 and 5 are the figures expected before and after picking the row
        // at position 3 below.
        JSONObject today = get(API + "/orders/income?day=1");
        JSONObject lastMonth = get(API + "/orders/income?day=5");
        MainActivity main = open(MainActivity.class);
        View home = fragment(main, HomeFragment.class).getView();
        // Both counts come in one reply, so waiting for the delivered count is enough before the
        // paid count is asserted.
        waitForText(home, R.id.tv_delivered_count, counts.getString("delivered_count"));
        assertEquals(counts.getString("paid_count"), text(home, R.id.tv_wait_deliver));
        // Income comes in its own reply, so it has its own wait; the amount is shown after the "￥"
        // sign.
        waitForText(home, R.id.tv_amount, "￥" + today.getString("amounts"));
        assertEquals(today.getString("pays"), text(home, R.id.tv_order_num));

        tap(home.findViewById(R.id.tv_base_date_date));
        // The period picker is the latest dialog; its list is measured and laid out by hand at
        // 1080 by 4000 so rows are bound and position 3 has a view holder to tap.
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView list = popup.findViewById(R.id.rv_department);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Picking position 3 closes the popup, sets the label to "上月" and reloads the income to
        // the day=5 figures.
        tap(list.findViewHolderForAdapterPosition(3).itemView);
        assertFalse(popup.isShowing());
        assertEquals("上月", text(home, R.id.tv_base_date_date));
        waitForText(home, R.id.tv_amount, "￥" + lastMonth.getString("amounts"));
        assertEquals(lastMonth.getString("pays"), text(home, R.id.tv_order_num));

        // The three home tiles open the order list, the staff list and the community screen.
        assertOpens(home.findViewById(R.id.ll_assert), OrderActivity.class);
        assertOpens(home.findViewById(R.id.ll_extend_people), ExtendsPeopleActivity.class);
        assertOpens(home.findViewById(R.id.ll_community), CommunityActivity.class);
    }

    @Test
    public void functionBadgeShowsThePaidCountHiddenAtZeroAndItsEntriesOpenScreens() throws Exception {
        int paid = get(API + "/orders/home").getInt("paid_count");
        // The badge is only shown for a nonzero count, so the server must have at least one paid
        // order.
        assertTrue(paid > 0);
        // Built with a controller rather than open so the same activity can be paused and resumed
        // later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tap(main.findViewById(R.id.ll_function));
        View page = fragment(main, FunctionFragment.class).getView();
        TextView badge = page.findViewById(R.id.tv_service_processing_order_count);
        // The badge turns visible once the paid count arrives, and shows that count as text.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(paid), badge.getText().toString());

        assertOpens(page.findViewById(R.id.ll_my_community), CommunityActivity.class);
        assertOpens(page.findViewById(R.id.ll_goods_info), GoodsInfoActivity.class);
        assertOpens(page.findViewById(R.id.ll_order_search), OrderActivity.class);
        assertOpens(page.findViewById(R.id.ll_account_money), PropertyActivity.class);

        // Ship every paid order, then come back to the tab: no order waits, so no badge.
        shipPaidOrders(Integer.MAX_VALUE);
        // Confirms the server has no paid order left before the badge is checked.
        assertEquals(0, get(API + "/orders/home").getInt("paid_count"));
        // Pausing and resuming makes the tab ask for its count again.
        controller.pause().resume();
        // Just after resuming the badge still shows; only the new reply hides it, so GONE follows
        // from the count of zero and not from the resume itself.
        assertEquals(View.VISIBLE, badge.getVisibility());
        waitFor(() -> badge.getVisibility() == View.GONE);
    }
}
