/*
 * Asks the local server replacement directly over HTTP, with no screen involved, to check the
 * rules the screen tests lean on. status() sends a bare GET with its own OkHttpClient and returns
 * only the HTTP code, while the call and get helpers return parsed JSON replies. The tests cover
 * bearer-token checks, paging arithmetic, how a paid order moves to delivered line by line (with
 * refunded lines counting as done), and how an SMS code is tied to one phone and taken only once.
 * Each test logs in first so the token saved by login is available.
 */
package com.velsavex.bussiness;

import com.velsavex.bussiness.utils.SpUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The server replacement's own rules the jobs rest on, asked directly over HTTP. */
public class ServerRulesTest extends ServerTestCase {
    private static final String ORDERS = "/faceyes_store/api/v1/orders";
    private static final String STAFFS = "/faceyes_store/api/v1/extension_staffs";

    /**
     * A fresh OkHttpClient, not OkGo's, so none of the app's interceptors or headers are added;
     * try-with-resources closes the response.
     */
    private static int status(String path, String authorization) throws Exception {
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:" + server.port() + path);
        if (authorization != null) {
            request.header("Authorization", authorization);
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.code();
        }
    }

    /**
     * Reads the token that login stored in the app's shared preferences.
     */
    private static String token() {
        return SpUtil.getString(App.getInstance(), "token", "");
    }

    @Test
    public void storeAsksForAValidBearerToken() throws Exception {
        login();
        assertEquals(200, status(ORDERS + "/home", "Bearer " + token()));
        // No header, an unknown token and a token without the Bearer prefix are all refused with
        // 401.
        assertEquals(401, status(ORDERS + "/home", null));
        assertEquals(401, status(ORDERS + "/home", "Bearer nosuchtoken"));
        assertEquals(401, status(ORDERS + "/home", token()));
        JSONObject refused = call("GET", ORDERS + "/home", null, "nosuchtoken");
        // Besides the 401 code, the refusal's body carries status "127".
        assertEquals("127", refused.getString("status"));
        // Logging in and the update server need no token.
        assertEquals(200, status("/facex/api/v1/apk/latest?version=1.0.0", null));
        assertTrue(call("POST", "/faceyes_store/admin_token",
                "{\"user_name\":\"" + USER + "\",\"password\":\"" + PASSWORD + "\"}", null).has("jwt"));
    }

    @Test
    public void listsPageByPagenoAndPagesize() throws Exception {
        login();
        String groups = "/faceyes_store/api/v1/server_providers/group_list_app";
        // Without pagesize and pageno the reply holds every group, so total equals the array
        // length.
        JSONObject whole = get(groups);
        int total = whole.getInt("total");
        assertEquals(total, whole.getJSONArray("groups").length());
        // Last page number rounded up: total 45 gives 64 / 20 = 3.
        int last = (total + 19) / 20;
        // Runs one page past the last, to check that a page beyond the end comes back empty.
        for (int page = 1; page <= last + 1; page++) {
            JSONObject reply = get(groups + "?pagesize=20&pageno=" + page);
            assertEquals(total, reply.getInt("total"));
            JSONArray items = reply.getJSONArray("groups");
            // Expected size: for total 45, page 3 gives 45 − 40 = 5 and page 4 gives −15, clamped
            // to 0.
            assertEquals(Math.max(0, Math.min(20, total - (page - 1) * 20)), items.length());
            if (items.length() > 0) {
                // Each page's first group is the one at (page − 1) × 20 in the whole list, so
                // pages are consecutive slices in the same order.
                assertEquals(whole.getJSONArray("groups").getJSONObject((page - 1) * 20).getString("groupid"),
                        items.getJSONObject(0).getString("groupid"));
            }
        }
    }

    /**
     * A null cartIds leaves product_ids out of the body altogether, while "[]" sends an empty
     * list.
     */
    private static JSONObject deliver(int order, String cartIds) throws Exception {
        return call("POST", ORDERS + "/deliver/" + order,
                "{\"deliver_method\":\"顺丰速运\",\"deliver_code\":\"SF100\"" + (cartIds == null ? "" : ",\"product_ids\":" + cartIds) + "}",
                token());
    }

    /** Cart ids of an order's lines not yet delivered: refunded ones (after service finished) or the others. */
    private static List<Integer> lines(JSONObject detail, boolean refunded) throws Exception {
        List<Integer> ids = new ArrayList<>();
        JSONArray products = detail.getJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            JSONObject p = products.getJSONObject(i);
            // Delivered lines are always skipped; refunded true keeps lines whose after-sale
            // status is finished, false keeps the rest.
            if (!p.getBoolean("is_deliver") && refunded == "finished".equals(p.getString("after_service_status"))) {
                ids.add(p.getInt("cart_id"));
            }
        }
        return ids;
    }

    @Test
    public void deliveringPartOfAnOrderKeepsItWaitingUntilEveryLineIsSent() throws Exception {
        login();
        JSONArray paid = get(ORDERS + "?order_state=paid").getJSONArray("orders");
        JSONObject several = null;
        JSONObject withRefund = null;
        for (int i = 0; i < paid.length(); i++) {
            JSONObject d = get(ORDERS + "/" + paid.getJSONObject(i).getInt("id"));
            // several needs two or more undelivered lines and no refunded ones; withRefund needs
            // exactly one undelivered line and one refunded line.
            if (several == null && lines(d, false).size() >= 2 && lines(d, true).isEmpty()) {
                several = d;
            } else if (withRefund == null && lines(d, false).size() == 1 && lines(d, true).size() == 1) {
                withRefund = d;
            }
        }
        assertNotNull(several);
        assertNotNull(withRefund);
        // The home page's paid count before any delivery, compared at the end.
        int paidBefore = get(ORDERS + "/home").getInt("paid_count");
        int id = several.getInt("id");
        List<Integer> open = lines(several, false);
        int first = open.get(0);
        // Number of express packages before delivering, each accepted delivery should add one.
        int packages = several.getJSONArray("express_packages").length();

        // Both a missing and an empty product_ids list are refused with the same message.
        assertEquals("请选择发货商品", deliver(id, null).getString("message"));
        assertEquals("请选择发货商品", deliver(id, "[]").getString("message"));
        // One unknown id rejects the whole request, even though first belongs to the order.
        assertEquals("商品不在该订单中", deliver(id, "[" + first + ",999999]").getString("message"));
        // The rejected requests changed nothing: the same lines are still undelivered.
        assertEquals(open, lines(get(ORDERS + "/" + id), false));

        // Sending one line leaves the order paid and not delivered, with that line gone from the
        // open list and one more package added.
        assertEquals("ok", deliver(id, "[" + first + "]").getString("message"));
        JSONObject part = get(ORDERS + "/" + id);
        assertEquals("paid", part.getString("order_state"));
        assertFalse(part.getBoolean("is_deliver"));
        assertEquals(open.subList(1, open.size()), lines(part, false));
        assertEquals(packages + 1, part.getJSONArray("express_packages").length());
        assertEquals("SF100", part.getString("deliver_code"));
        // A line already sent is refused a second time.
        assertEquals("商品已发货，请勿重复发货", deliver(id, "[" + first + "]").getString("message"));

        // Sending the remaining lines completes the order and moves it to delivered.
        assertEquals("ok", deliver(id, open.subList(1, open.size()).toString()).getString("message"));
        JSONObject whole = get(ORDERS + "/" + id);
        assertEquals("delivered", whole.getString("order_state"));
        assertTrue(whole.getBoolean("is_deliver"));

        // A refunded line needs no delivery and counts as done.
        int other = withRefund.getInt("id");
        // Asking to send the refunded line is refused with its own message.
        assertEquals("商品已退款，无需发货", deliver(other, lines(withRefund, true).toString()).getString("message"));
        // Sending the only other line is enough to mark the order delivered.
        assertEquals("ok", deliver(other, lines(withRefund, false).toString()).getString("message"));
        assertEquals("delivered", get(ORDERS + "/" + other).getString("order_state"));
        // Both orders have left the paid state, so the paid count dropped by two.
        assertEquals(paidBefore - 2, get(ORDERS + "/home").getInt("paid_count"));
    }

    private static JSONObject addStaff(String name, String phone, String code) throws Exception {
        return call("POST", STAFFS, "{\"name\":\"" + name + "\",\"phone\":\"" + phone + "\",\"code\":\"" + code + "\"}", token());
    }

    private static int staffCount() throws Exception {
        // Counts staff by the total of the app list endpoint.
        return get(STAFFS + "/app").getInt("total");
    }

    @Test
    public void addingStaffTakesTheLastCodeSentToThatPhoneOnce() throws Exception {
        login();
        String phone = "13612345670";
        String otherPhone = "13612345671";
        // Sending the SMS makes the server hold a code for phone, which smsCode reads back.
        call("POST", "/facex/api/v1/account/sms/send", "{\"phone\":\"" + phone + "\"}", null);
        String code = server.smsCode(phone);
        // The next number, wrapped at a million and padded to six digits, so "999999" gives
        // "000000" and it never equals code.
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
        int before = staffCount();

        assertEquals("验证码错误", addStaff("赵六", phone, wrong).getString("message"));
        // The right code for a different phone is refused: a code belongs to the phone it was sent
        // to.
        assertEquals("验证码错误", addStaff("赵六", otherPhone, code).getString("message"));
        // Refused requests add no staff.
        assertEquals(before, staffCount());

        assertEquals("ok", addStaff("赵六", phone, code).getString("message"));
        assertEquals(before + 1, staffCount());
        // The same code used again is refused, so each code works only once.
        assertEquals("验证码错误", addStaff("赵七", phone, code).getString("message"));
        assertEquals(before + 1, staffCount());
    }
}
