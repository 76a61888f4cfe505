/*
 * Tests the order lists and the delivery flow against the server. It covers each state tab's list,
 * paging after an offline failure, and shipping lines of order 1001 in two parts. ship ticks rows
 * and taps deliver, and fill types the courier fields and confirms. Before each confirm,
 * nextTapIsNotFast resets the app's tap throttle so that repeated confirms in one test are not
 * dropped.
 */
package com.velsavex.bussiness;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velsavex.bussiness.bean.BussinessOrder;
import com.velsavex.bussiness.function.order.OrderActivity;
import com.velsavex.bussiness.function.order.OrderDetailActivity;
import com.velsavex.bussiness.function.order.PackagesActivity;
import com.velsavex.bussiness.utils.FastClickUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static com.velsavex.bussiness.ListsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 9: the order lists and delivering an order. */
public class OrdersTest extends ServerTestCase {
    /**
     * Order endpoint prefix; an id appended gives one order, and query parameters filter and page
     * the list.
     */
    private static final String ORDERS = "/faceyes_store/api/v1/orders";

    @Test
    public void eachStateTabListsItsOrdersAndARowOpensTheDetail() throws Exception {
        login();
        OrderActivity activity = open(OrderActivity.class);
        int[] labels = {R.id.tv_all, R.id.tv_wait_deliver, R.id.tv_wait_receive, R.id.tv_compelete};
        // Query suffixes paired by index with the tab labels: all orders, then paid, delivered and
        // finished.
        String[] states = {"", "&order_state=paid", "&order_state=delivered", "&order_state=finished"};
        for (int tab = 0; tab < 4; tab++) {
            tap(activity.findViewById(labels[tab]));
            // Tapping a label must move the pager to the same index.
            assertEquals(tab, ((ViewPager) activity.findViewById(R.id.vp_order_info)).getCurrentItem());
            // The server's first page of 20 for this state is what the tab must list, and its
            // length must match the adapter's count.
            JSONArray orders = get(ORDERS + "?pageno=1&pagesize=20" + states[tab]).getJSONArray("orders");
            JSONObject first = orders.getJSONObject(0);
            // The pager's fragments are tagged "android:switcher:" plus the pager id and the
            // position, which locates this tab's own list.
            RecyclerView list = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.vp_order_info + ":" + tab)
                    .getView().findViewById(R.id.rc_order_info);
            String name = first.getJSONArray("products").getJSONObject(0).getString("product_name");
            // Waits until row 0 shows the first product name of the first order, since each tab
            // loads on its own.
            waitFor(() -> row(list, 0) != null && name.equals(text(row(list, 0), R.id.tv_order_name)));
            assertEquals("￥" + first.getString("total_price"), text(row(list, 0), R.id.tv_price));
            assertEquals(orders.length(), list.getAdapter().getItemCount());
            // Only the paid tab opens a detail here; the intent must carry the order as a
            // serializable "order" extra with the same id.
            if (tab == 1) {
                tap(row(list, 0).findViewById(R.id.ll_order));
                Intent intent = started();
                assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(first.getInt("id"), ((BussinessOrder) intent.getSerializableExtra("order")).getId());
            }
        }
    }

    @Test
    public void anOfflineRefreshEndsAndTheFailedPageIsAskedAgain() throws Exception {
        login();
        OrderActivity activity = open(OrderActivity.class);
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:"
                + R.id.vp_order_info + ":0").getView().findViewById(R.id.rc_order_info);
        // The first page has to be in before the paging check starts.
        waitFor(() -> row(list, 0) != null);
        // The row expected after paging shows the first product name of page two's first order;
        // the refresh layout is the list's grandparent.
        ListsTest.pagesAfterAFailure((SmartRefreshLayout) list.getParent().getParent(), list,
                get(ORDERS + "?pageno=2&pagesize=20").getJSONArray("orders").getJSONObject(0)
                        .getJSONArray("products").getJSONObject(0).getString("product_name"), R.id.tv_order_name);
    }

    /** FastClickUtil keeps its last tap in a static field, which outlives a test in Robolectric. */
    private static void nextTapIsNotFast() throws Exception {
        Field last = FastClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Half of Long.MIN_VALUE puts the last tap far in the past while keeping a difference such
        // as now minus this value inside the long range, which Long.MIN_VALUE itself would
        // overflow.
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /**
     * With no rows given nothing is ticked, and the latest dialog is returned, which is null while
     * no dialog has been shown.
     */
    private static Dialog ship(View screen, RecyclerView goods, int... rows) {
        for (int i : rows) {
            ((CheckBox) row(goods, i).findViewById(R.id.cb_product)).setChecked(true);
        }
        tap(screen.findViewById(R.id.tv_deliver_good));
        return ShadowDialog.getLatestDialog();
    }

    private static void fill(Dialog dialog, String method, String code) throws Exception {
        ((EditText) dialog.findViewById(R.id.et_deliver_way)).setText(method);
        ((EditText) dialog.findViewById(R.id.et_deliver_no)).setText(code);
        // Each confirm in a test is a quick repeat tap, so the throttle is reset first.
        nextTapIsNotFast();
        tap(dialog.findViewById(R.id.tv_comfirm));
    }

    @Test
    public void deliveringCheckedItemsChangesTheOrderAndNothingIsSentWithoutItemsOrFields() throws Exception {
        login();
        // Order 1001 must start paid and have at least three lines, as the wait for row 2 needs.
        JSONObject before = get(ORDERS + "/1001");
        assertEquals("paid", before.getString("order_state"));
        // Only id and state are set; the detail screen loads the lines itself.
        BussinessOrder order = new BussinessOrder();
        order.setId(1001);
        order.setOrder_state("paid");
        ActivityController<OrderDetailActivity> controller = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(App.getInstance(), OrderDetailActivity.class).putExtra("order", order)).setup();
        OrderDetailActivity activity = controller.get();
        View screen = activity.getWindow().getDecorView();
        RecyclerView goods = activity.findViewById(R.id.rc_order_goods);
        waitFor(() -> row(goods, 2) != null);

        // With nothing ticked no dialog appears and a toast asks for items to be picked.
        assertNull(ship(screen, goods));
        assertEquals("请先选择发货商品", toast());
        Dialog dialog = ship(screen, goods, 0);
        assertTrue(dialog.isShowing());
        // An empty method, then an empty code, are each refused with their own toast, and the
        // order's JSON on the server stays exactly the same.
        fill(dialog, "", "SF100");
        assertEquals("请输入邮寄方式", toast());
        fill(dialog, "顺丰速运", "");
        assertEquals("请输入邮寄单号", toast());
        assertEquals(before.toString(), get(ORDERS + "/1001").toString());

        // Part of the order: it stays paid, with one package, shown inline.
        fill(dialog, "顺丰速运", "SF100");
        // Success shows once the dialog closes and the shipped code appears inline.
        waitFor(() -> !dialog.isShowing() && "SF100".equals(text(screen, R.id.tv_deliver_no)));
        assertEquals("发货成功", toast());
        JSONObject after = get(ORDERS + "/1001");
        assertEquals("paid", after.getString("order_state"));
        JSONArray lines = after.getJSONArray("products");
        assertTrue(lines.getJSONObject(0).getBoolean("is_deliver"));
        assertFalse(lines.getJSONObject(1).getBoolean("is_deliver"));
        assertEquals("顺丰速运", after.getJSONArray("express_packages").getJSONObject(0).getString("deliver_method"));
        assertEquals("顺丰速运", text(screen, R.id.tv_deliver_company));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_single_package).getVisibility());
        // A delivered line loses its checkbox.
        assertEquals(View.GONE, row(goods, 0).findViewById(R.id.cb_product).getVisibility());

        // A box ticked before the screen comes back shows the reloaded, unticked item.
        ((CheckBox) row(goods, 1).findViewById(R.id.cb_product)).setChecked(true);
        controller.pause().resume();
        // The reload replaces the ticked row with an unticked one.
        waitFor(() -> !((CheckBox) row(goods, 1).findViewById(R.id.cb_product)).isChecked());

        // The rest: the order is delivered, with two packages listed on their own screen.
        fill(ship(screen, goods, 1, 2), "中通快递", "ZT200");
        // With two packages the screen switches to the multi-package entry, the deliver button
        // hides and the status text changes.
        waitFor(() -> screen.findViewById(R.id.ll_multi_package).getVisibility() == View.VISIBLE);
        assertEquals("delivered", get(ORDERS + "/1001").getString("order_state"));
        assertEquals("等待客户收到货物", text(screen, R.id.tv_order_good_status));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_deliver_good).getVisibility());

        tap(screen.findViewById(R.id.ll_multi_package));
        Intent intent = started();
        assertEquals(PackagesActivity.class.getName(), intent.getComponent().getClassName());
        // The packages screen lists both, the second labelled "包裹2" with the later code.
        RecyclerView packages = open(PackagesActivity.class, intent).findViewById(R.id.rc_packages);
        assertEquals(2, packages.getAdapter().getItemCount());
        assertEquals("包裹2", text(row(packages, 1), R.id.tv_package));
        assertEquals("ZT200", text(row(packages, 1), R.id.tv_deliver_no));
    }
}
