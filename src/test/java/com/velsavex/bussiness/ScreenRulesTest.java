package com.velsavex.bussiness;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.velsavex.bussiness.bean.BussinessOrder;
import com.velsavex.bussiness.function.goods.GoodsInfoActivity;
import com.velsavex.bussiness.function.order.OrderActivity;
import com.velsavex.bussiness.function.order.OrderDetailActivity;
import com.velsavex.bussiness.me.BillFlowActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import okhttp3.Dispatcher;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The rules the screens rest on: where each list stops paging, the order amounts, the bill months. */
public class ScreenRulesTest extends ServerTestCase {
    /** Every request the app sent, in order. */
    private final List<HttpUrl> sent = new CopyOnWriteArrayList<>();

    @Before
    public void recordRequests() throws Exception {
        login();
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    sent.add(chain.request().url());
                    return chain.proceed(chain.request());
                }).build());
    }

    /** Waits until no request is in flight and its reply has been handed to the screen. */
    private static void settle() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    /** Lays the whole list out (binding its last row, which asks for more) until it asks no more. */
    private void scrollToEnd(RecyclerView list) {
        settle();
        for (int i = 0; i < 8; i++) {
            int before = sent.size();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 200000);
            settle();
            if (sent.size() == before) {
                return;
            }
        }
    }

    /** The distinct pages asked of path with the filter key=value (value null: key absent). */
    private List<Integer> pagesAsked(String path, String key, String value) {
        return sent.stream().filter(u -> u.encodedPath().equals(path) && Objects.equals(u.queryParameter(key), value))
                .map(u -> Integer.valueOf(u.queryParameter("pageno"))).distinct().collect(Collectors.toList());
    }

    private static List<Integer> upTo(int last) {
        List<Integer> pages = new ArrayList<>();
        for (int i = 1; i <= Math.max(1, last); i++) {
            pages.add(i);
        }
        return pages;
    }

    private static int total(String path) throws Exception {
        return get(path).getInt("total");
    }

    private static RecyclerView list(FragmentActivity activity, int index, int id) {
        Fragment page = activity.getSupportFragmentManager().getFragments().get(index);
        return page.getView().findViewById(id);
    }

    @Test
    public void listsStopPagingWhereTheirFormulaSays() throws Exception {
        // Goods pages end at total / 20: a part-filled last page is never asked for, under 20 stops at page 1.
        String goods = "/faceyes_store/api/v1/server_providers/products";
        int onSale = total(goods + "?sell_now=true");
        int upcoming = total(goods + "?sell_now=false");
        assertNotEquals("totals tell the formulas apart", onSale / 20, (onSale + 19) / 20);
        GoodsInfoActivity shop = open(GoodsInfoActivity.class);
        settle();
        scrollToEnd(list(shop, 0, R.id.rc_goods_info));
        scrollToEnd(list(shop, 1, R.id.rc_goods_info));
        assertEquals(upTo(onSale / 20), pagesAsked(goods, "sell_now", "true"));
        assertEquals(upTo(upcoming / 20), pagesAsked(goods, "sell_now", "false"));

        // Order pages end at (total + 19) / 20: all orders go on to the part-filled last page.
        String orders = "/faceyes_store/api/v1/orders";
        int all = total(orders);
        int paid = total(orders + "?order_state=paid");
        assertNotEquals("totals tell the formulas apart", all / 20, (all + 19) / 20);
        OrderActivity orderScreen = open(OrderActivity.class);
        settle();
        scrollToEnd(list(orderScreen, 0, R.id.rc_order_info));
        scrollToEnd(list(orderScreen, 1, R.id.rc_order_info));
        assertEquals(upTo((all + 19) / 20), pagesAsked(orders, "order_state", null));
        assertEquals(upTo((paid + 19) / 20), pagesAsked(orders, "order_state", "paid"));
    }

    @Test
    public void orderDetailSplitsTheTotalIntoGoodsAndDeliveryFee() throws Exception {
        JSONObject detail = null;
        JSONArray orders = get("/faceyes_store/api/v1/orders").getJSONArray("orders");
        for (int i = 0; detail == null || new BigDecimal(detail.getString("deliver_fee")).signum() == 0; i++) {
            detail = get("/faceyes_store/api/v1/orders/" + orders.getJSONObject(i).getInt("id"));
        }
        BussinessOrder order = new BussinessOrder();
        order.setId(detail.getInt("id"));
        order.setOrder_state(detail.getString("order_state"));
        OrderDetailActivity screen = open(OrderDetailActivity.class,
                new Intent(App.getInstance(), OrderDetailActivity.class).putExtra("order", order));
        waitForText(screen.getWindow().getDecorView(), R.id.tv_sum_amount, detail.getString("amount"));
        BigDecimal goods = new BigDecimal(detail.getString("amount")).subtract(new BigDecimal(detail.getString("deliver_fee")));
        assertEquals(goods.toPlainString(), text(screen.getWindow().getDecorView(), R.id.tv_amount));

        // Always two decimals, no grouping, rounded to the nearest cent past the double's error.
        assertEquals("15.00", screen.calculateGoodAmount("5", "20"));
        assertEquals("0.20", screen.calculateGoodAmount("0.1", "0.3"));
        assertEquals("-2.00", screen.calculateGoodAmount("5", "3"));
        assertEquals("1234567.89", screen.calculateGoodAmount("0", "1234567.89"));
        assertEquals("25.50", screen.calculateSumAmount("5", "20.5"));
        assertEquals("0.30", screen.calculateSumAmount("0.1", "0.2"));
        assertEquals("1234575.89", screen.calculateSumAmount("8.00", "1234567.89"));
    }

    @Test
    public void billFlowAsksForWholeMonthsWithLeapYears() {
        BillFlowActivity bills = open(BillFlowActivity.class);
        String[] months = {"2023-01", "2023-02", "2023-03", "2023-04", "2023-05", "2023-06", "2023-07",
                "2023-08", "2023-09", "2023-10", "2023-11", "2023-12", "2024-02", "1900-02", "2000-02"};
        int[] lastDays = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31, 29, 28, 29};
        for (String month : months) {
            bills.getBillDetail(month.replace("-", "年") + "月");
        }
        settle();
        Map<String, String> ends = sent.stream().filter(u -> u.encodedPath().endsWith("/financials"))
                .collect(Collectors.toMap(u -> u.queryParameter("start_time"), u -> u.queryParameter("end_time"), (a, b) -> b));
        for (int i = 0; i < months.length; i++) {
            assertEquals(months[i] + "-" + lastDays[i] + "+23:59:59", ends.get(months[i] + "-01+00:00:00"));
        }
    }
}
