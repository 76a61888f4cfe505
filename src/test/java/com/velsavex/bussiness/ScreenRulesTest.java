/*
 * Drives the real screens against the local server replacement and checks where each list stops
 * paging, how order amounts are split and summed, and which time range each bill month asks for.
 * Before each test the OkGo client is swapped for one whose interceptor records every request URL
 * in sent, so later checks can read back which pages were asked. settle waits until OkHttp's
 * dispatcher is idle and then runs the main looper, so each reply has reached its screen.
 * scrollToEnd repeats an oversized layout until no new request appears, and pagesAsked and
 * assertWhole then compare the recorded pages and the shown rows with replies fetched straight
 * from the server.
 */
package com.velsavex.bussiness;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.velsavex.bussiness.bean.BussinessOrder;
import com.velsavex.bussiness.function.community.CommunityActivity;
import com.velsavex.bussiness.function.goods.GoodsInfoActivity;
import com.velsavex.bussiness.function.order.OrderActivity;
import com.velsavex.bussiness.function.order.OrderDetailActivity;
import com.velsavex.bussiness.me.BillFlowActivity;
import com.velsavex.bussiness.search.SearchResultActivity;
import com.velsavex.bussiness.utils.SpUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.time.YearMonth;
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

    /**
     * Runs before each test, so only requests made after this point are recorded; any screen must
     * be opened after it for its requests to be seen.
     */
    @Before
    public void recordRequests() throws Exception {
        login();
        // newBuilder keeps the current client's settings and interceptors and adds one more;
        // setOkHttpClient makes every later OkGo request go through it.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    // The URL is recorded before the call proceeds, so a request counts even if it
                    // later fails; the list copies on write because this runs on OkHttp's worker
                    // threads while the test thread reads it.
                    sent.add(chain.request().url());
                    // Passes the request on unchanged, so recording has no effect on what the
                    // server sees.
                    return chain.proceed(chain.request());
                }).build());
    }

    /** Waits until no request is in flight and its reply has been handed to the screen. */
    static void settle() {
        // Both running and queued calls are counted, because a call waiting for a free connection
        // is not running yet but will still deliver a reply.
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        // Idling the main looper only after the network is quiet runs the callbacks OkGo posted
        // with the replies; idling earlier could miss a callback still on its way.
        ShadowLooper.idleMainLooper();
    }

    /** Lays the whole list out (binding its last row, which asks for more) until it asks no more. */
    private void scrollToEnd(RecyclerView list) {
        // Settling first lets the first page's request be counted in before, rather than being
        // taken for a paging request caused by the layout.
        settle();
        // At most eight rounds, so a list that keeps asking cannot loop forever; each round can
        // trigger one more page.
        for (int i = 0; i < 8; i++) {
            int before = sent.size();
            // A 200000-pixel exact height makes RecyclerView lay out every row at once, which
            // binds the last row and makes the list ask for its next page.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 200000);
            settle();
            // A layout that sent nothing new means the list has stopped paging.
            if (sent.size() == before) {
                return;
            }
        }
    }

    /** The distinct pages asked of path with the filter key=value (value null: key absent). */
    private List<Integer> pagesAsked(String path, String key, String value) {
        // Objects.equals lets a null value match requests where key is absent, since
        // queryParameter returns null then; every matching request must carry pageno, or
        // Integer.valueOf fails on null. distinct keeps the first-asked order, so a page asked
        // twice appears once.
        return sent.stream().filter(u -> u.encodedPath().equals(path) && Objects.equals(u.queryParameter(key), value))
                .map(u -> Integer.valueOf(u.queryParameter("pageno"))).distinct().collect(Collectors.toList());
    }

    /**
     * Builds the pages 1 to last; for example upTo(3) gives [1, 2, 3].
     */
    private static List<Integer> upTo(int last) {
        List<Integer> pages = new ArrayList<>();
        // Math.max keeps page 1 even when last is 0: an empty list gives (0 + 19) / 20 = 0, yet
        // its first page is still asked.
        for (int i = 1; i <= Math.max(1, last); i++) {
            pages.add(i);
        }
        return pages;
    }

    /**
     * Reads the reply's total field, which counts every matching item, not only the rows on that
     * page.
     */
    private static int total(String path) throws Exception {
        return get(path).getInt("total");
    }

    /**
     * index is the fragment's position in the fragment manager's list; page.getView() is null if
     * that fragment has no view yet, and the lookup then fails.
     */
    private static RecyclerView list(FragmentActivity activity, int index, int id) {
        Fragment page = activity.getSupportFragmentManager().getFragments().get(index);
        return page.getView().findViewById(id);
    }

    /**
     * After scrolling list to the end it holds every row of path's pages (path ends in "pageno="):
     * page 1's first row and the part-filled last page's last row are both there.
     */
    private static void assertWhole(RecyclerView list, String path, String array, String field, int id) throws Exception {
        // path + 1 is the URL of page 1, since path ends in pageno=.
        int total = total(path + 1);
        // A total that is a multiple of 20 would leave no part-filled page, and the last-row check
        // could not show that such a page is kept.
        assertNotEquals("a part-filled last page", 0, total % 20);
        JSONArray first = get(path + 1).getJSONArray(array);
        // (total + 19) / 20 rounds up: for total 45 it is 64 / 20 = 3, and page 3 holds the last 5
        // rows.
        JSONArray last = get(path + (total + 19) / 20).getJSONArray(array);
        // A count equal to total means no page was dropped or added twice.
        assertEquals(total, list.getAdapter().getItemCount());
        assertEquals(first.getJSONObject(0).getString(field), text(ListsTest.row(list, 0, 200000), id));
        assertEquals(last.getJSONObject(last.length() - 1).getString(field), text(ListsTest.row(list, total - 1, 200000), id));
    }

    /**
     * Each list is scrolled to its end and then compared with the server's first and last page.
     */
    @Test
    public void pagedListsKeepEveryPageUpToThePartFilledLast() throws Exception {
        String provider = "/faceyes_store/api/v1/server_providers/";
        // The community list pages group_list_app with no company_name filter.
        RecyclerView list = open(CommunityActivity.class).findViewById(R.id.rc_community);
        scrollToEnd(list);
        assertWhole(list, provider + "group_list_app?pagesize=20&pageno=", "groups", "company_name", R.id.tv_company_name);

        // Fragment 0 of the goods screen is the on-sale tab, whose requests carry sell_now=true.
        list = list(open(GoodsInfoActivity.class), 0, R.id.rc_goods_info);
        scrollToEnd(list);
        assertWhole(list, provider + "products?sell_now=true&pagesize=20&pageno=", "products", "name", R.id.tv_goods_info);

        // 19 more staff whose phones hold "1", so that 23 match.
        for (int i = 0; i < 19; i++) {
            // Phones 13900001000 to 13900001018, each holding the digit 1.
            String phone = "1390000" + (1000 + i);
            // Sending the SMS first makes the server hold a code for the phone, which
            // server.smsCode then reads for the staff request.
            call("POST", "/facex/api/v1/account/sms/send", "{\"phone\":\"" + phone + "\"}", null);
            call("POST", "/faceyes_store/api/v1/extension_staffs", "{\"name\":\"拓展" + i + "\",\"phone\":\"" + phone
                    + "\",\"code\":\"" + server.smsCode(phone) + "\"}", SpUtil.getString(App.getInstance(), "token", ""));
        }
        // The three arrays below are indexed by search_type: 0 orders, 1 communities, 2 staff.
        String[] words = {"VX", "期", "1"};
        String[] paths = {provider + "orders?content=VX", provider + "group_list_app?company_name=期",
                "/faceyes_store/api/v1/extension_staffs/app?content=1"};
        String[][] fields = {{"orders", "order_no"}, {"groups", "company_name"}, {"staffs", "phone"}};
        int[] ids = {R.id.tv_order_no, R.id.tv_company_name, R.id.tv_extends_phone};
        for (int type = 0; type < 3; type++) {
            // search_type picks which of the three endpoints the result screen pages.
            list = open(SearchResultActivity.class, new Intent().putExtra("search_word", words[type])
                    .putExtra("search_type", type)).findViewById(R.id.rc_search_result);
            scrollToEnd(list);
            assertWhole(list, paths[type] + "&pagesize=20&pageno=", fields[type][0], fields[type][1], ids[type]);
        }

        // Bill flow pages the month it shows, and a picked month starts from its first page.
        BillFlowActivity bills = open(BillFlowActivity.class);
        list = bills.findViewById(R.id.rc_bill_flow_detail);
        // Picking a month other than the current one makes the screen load a new range from page
        // 1.
        YearMonth month = YearMonth.now().minusMonths(3);
        // start_time is the first of the month at midnight, in the form the screen sends.
        String start = month + "-01+00:00:00";
        MineAndStaffTest.pick(bills, month.getYear(), month.getMonthValue());
        scrollToEnd(list);
        assertWhole(list, "/faceyes_store/api/v1/financials?start_time=" + start + "&end_time=" + month.atEndOfMonth()
                + "+23:59:59&pagesize=20&pageno=", "orders", "order_time", R.id.tv_property_bill_detail_time);
        // Exactly pages 1 and 2 for the picked month: it starts from page 1 and its total lies
        // between 21 and 39, since assertWhole has just ruled out 40.
        assertEquals(upTo(2), pagesAsked("/faceyes_store/api/v1/financials", "start_time", start));
        // A second, different month, two months later.
        month = month.plusMonths(2);
        MineAndStaffTest.pick(bills, month.getYear(), month.getMonthValue());
        settle();
        int count = get(provider + "payments?month=" + month).getJSONArray("payments").length();
        // After a new pick the list shows only that month's first page, at most 20 rows, replacing
        // the earlier month's rows instead of appending to them.
        assertEquals(Math.min(20, count), list.getAdapter().getItemCount());
    }

    /**
     * Checks that each tab asks for exactly the pages 1 to (total + 19) / 20 and no more.
     */
    @Test
    public void listsStopPagingWhereTheirFormulaSays() throws Exception {
        // Goods pages end at (total + 19) / 20: the part-filled last page is asked for too.
        String goods = "/faceyes_store/api/v1/server_providers/products";
        // sell_now=true and sell_now=false are the two tabs of the goods screen.
        int onSale = total(goods + "?sell_now=true");
        int upcoming = total(goods + "?sell_now=false");
        // Only a total that is not a multiple of 20 tells the formulas apart: for 45, 45 / 20 is 2
        // but (45 + 19) / 20 is 3.
        assertNotEquals("totals tell the formulas apart", onSale / 20, (onSale + 19) / 20);
        GoodsInfoActivity shop = open(GoodsInfoActivity.class);
        // Lets both tabs' first pages arrive before scrolling, so they are not counted as paging
        // requests.
        settle();
        scrollToEnd(list(shop, 0, R.id.rc_goods_info));
        scrollToEnd(list(shop, 1, R.id.rc_goods_info));
        assertEquals(upTo((onSale + 19) / 20), pagesAsked(goods, "sell_now", "true"));
        assertEquals(upTo((upcoming + 19) / 20), pagesAsked(goods, "sell_now", "false"));

        // Order pages end the same way, on both tabs.
        String orders = "/faceyes_store/api/v1/orders";
        // all counts orders with no order_state filter, the first tab of the order screen.
        int all = total(orders);
        int paid = total(orders + "?order_state=paid");
        assertNotEquals("totals tell the formulas apart", all / 20, (all + 19) / 20);
        OrderActivity orderScreen = open(OrderActivity.class);
        settle();
        scrollToEnd(list(orderScreen, 0, R.id.rc_order_info));
        scrollToEnd(list(orderScreen, 1, R.id.rc_order_info));
        // A null value matches only requests without an order_state parameter, which keeps the
        // paid tab's requests out.
        assertEquals(upTo((all + 19) / 20), pagesAsked(orders, "order_state", null));
        assertEquals(upTo((paid + 19) / 20), pagesAsked(orders, "order_state", "paid"));
    }

    /**
     * Checks the shown amounts against the server detail and against worked cases of the two
     * calculations.
     */
    @Test
    public void orderDetailSplitsTheTotalIntoGoodsAndDeliveryFee() throws Exception {
        JSONObject detail = null;
        JSONArray orders = get("/faceyes_store/api/v1/orders").getJSONArray("orders");
        // Walks the orders until one has a non-zero deliver fee; signum catches "0.00" as well as
        // "0", and running past the end of orders throws.
        for (int i = 0; detail == null || new BigDecimal(detail.getString("deliver_fee")).signum() == 0; i++) {
            detail = get("/faceyes_store/api/v1/orders/" + orders.getJSONObject(i).getInt("id"));
        }
        // The screen is given an order holding only its id and state, as the list would pass it.
        BussinessOrder order = new BussinessOrder();
        order.setId(detail.getInt("id"));
        order.setOrder_state(detail.getString("order_state"));
        OrderDetailActivity screen = open(OrderDetailActivity.class,
                new Intent(App.getInstance(), OrderDetailActivity.class).putExtra("order", order));
        // Waits until the detail reply has been shown, so the goods amount below is already filled
        // in.
        waitForText(screen.getWindow().getDecorView(), R.id.tv_sum_amount, detail.getString("amount"));
        // Goods are the total less the fee, for example 25.50 − 5.00 = 20.50; toPlainString keeps
        // the scale and never uses exponent form.
        BigDecimal goods = new BigDecimal(detail.getString("amount")).subtract(new BigDecimal(detail.getString("deliver_fee")));
        assertEquals(goods.toPlainString(), text(screen.getWindow().getDecorView(), R.id.tv_amount));

        // Always two decimals, no grouping, rounded to the nearest cent past the double's error.
        assertEquals("15.00", screen.calculateGoodAmount("5", "20"));
        // As doubles 0.3 − 0.1 is 0.19999999999999998, which must round to 0.20.
        assertEquals("0.20", screen.calculateGoodAmount("0.1", "0.3"));
        // A fee larger than the total gives a negative goods amount rather than an error.
        assertEquals("-2.00", screen.calculateGoodAmount("5", "3"));
        assertEquals("1234567.89", screen.calculateGoodAmount("0", "1234567.89"));
        assertEquals("25.50", screen.calculateSumAmount("5", "20.5"));
        // As doubles 0.1 + 0.2 is 0.30000000000000004, which must round to 0.30.
        assertEquals("0.30", screen.calculateSumAmount("0.1", "0.2"));
        assertEquals("1234575.89", screen.calculateSumAmount("8.00", "1234567.89"));

        // A reply without a deliver fee still lists the goods, and leaves the goods amount blank.
        ListsTest.answer("/faceyes_store/api/v1/orders/" + order.getId(),
                body -> body.replaceFirst("\"deliver_fee\":\"[^\"]*\"", "\"deliver_fee\":\"\""));
        // A second screen for the same order now gets the rewritten reply with an empty
        // deliver_fee.
        View noFee = open(OrderDetailActivity.class, new Intent(App.getInstance(), OrderDetailActivity.class)
                .putExtra("order", order)).getWindow().getDecorView();
        // Waits for the first goods row, so the reply has been handled before the blank amount is
        // checked.
        waitFor(() -> ListsTest.row(noFee.findViewById(R.id.rc_order_goods), 0) != null);
        assertEquals("", text(noFee, R.id.tv_amount));
    }

    /**
     * 2024 is a leap year, 1900 is not, since a century year must divide by 400, and 2000 is.
     */
    @Test
    public void billFlowAsksForWholeMonthsWithLeapYears() {
        // getBillDetail is called directly here, without the month picker.
        BillFlowActivity bills = open(BillFlowActivity.class);
        String[] months = {"2023-01", "2023-02", "2023-03", "2023-04", "2023-05", "2023-06", "2023-07",
                "2023-08", "2023-09", "2023-10", "2023-11", "2023-12", "2024-02", "1900-02", "2000-02"};
        int[] lastDays = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31, 29, 28, 29};
        for (String month : months) {
            // Rewrites each month into the label form the picker produces, with 年 between year and
            // month and 月 at the end.
            bills.getBillDetail(month.replace("-", "年") + "月");
        }
        // One settle covers all fifteen requests, which may run at the same time.
        settle();
        // Maps each start_time to its end_time; if a month is asked twice the later request is
        // kept.
        Map<String, String> ends = sent.stream().filter(u -> u.encodedPath().endsWith("/financials"))
                .collect(Collectors.toMap(u -> u.queryParameter("start_time"), u -> u.queryParameter("end_time"), (a, b) -> b));
        for (int i = 0; i < months.length; i++) {
            // Every month must end on its last day at 23:59:59, for example February 2024 on the
            // 29th.
            assertEquals(months[i] + "-" + lastDays[i] + "+23:59:59", ends.get(months[i] + "-01+00:00:00"));
        }
    }
}
