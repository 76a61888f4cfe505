/*
 * Drives the search flow: an entry screen's search box opens the search screen, whose search
 * button starts the result screen with the word and a numeric type. search() checks that launch
 * intent, opens the result screen with it and waits for its first row, and searchFrom() opens the
 * search screen from an entry screen. The results are compared with replies fetched from the
 * server, and rows are tapped to check which detail screen they start and with what extra. Order
 * search also checks that the word lands in the search history, shown after a pause and resume,
 * and that clearing the history empties it both on screen and on the server.
 */
package com.velsavex.bussiness;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsavex.bussiness.bean.Community;
import com.velsavex.bussiness.bean.ExtendsPeople;
import com.velsavex.bussiness.function.community.CommunityActivity;
import com.velsavex.bussiness.function.community.CommunityDetailActivity;
import com.velsavex.bussiness.me.ExtendsPeopleActivity;
import com.velsavex.bussiness.me.ExtendsPeopleDetailActivity;
import com.velsavex.bussiness.search.SearchActivity;
import com.velsavex.bussiness.search.SearchResultActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

import static com.velsavex.bussiness.ListsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 10: searching orders (with the history), communities and staff. */
public class SearchTest extends ServerTestCase {
    /**
     * Prefix shared by the order and community search endpoints.
     */
    private static final String PROVIDER = "/faceyes_store/api/v1/server_providers/";

    /** Types word on the search screen, searches, and opens the results it starts. */
    private static RecyclerView search(Activity searchScreen, String word, int type) {
        ((EditText) searchScreen.findViewById(R.id.et_search)).setText(word);
        // The search button does not show results itself; it starts the result screen, whose
        // intent started() then reads.
        tap(searchScreen.findViewById(R.id.tv_search));
        Intent intent = started();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(word, intent.getStringExtra("search_word"));
        // -1 as the default makes a missing search_type fail the check instead of passing as type
        // 0.
        assertEquals(type, intent.getIntExtra("search_type", -1));
        // The result screen is opened with the very intent the search screen built, so its extras
        // are the ones the app sets.
        RecyclerView list = open(SearchResultActivity.class, intent).findViewById(R.id.rc_search_result);
        // Waits for the first row, so word must match at least one item or this wait does not end.
        waitFor(() -> row(list, 0) != null);
        return list;
    }

    /** The search screen an entry screen's search box opens. */
    private static Activity searchFrom(Activity entry) {
        // Tapping the entry screen's search box starts the search screen instead of taking input
        // there.
        tap(entry.findViewById(R.id.et_search));
        return open(SearchActivity.class, started());
    }

    @Test
    public void orderSearchListsMatchesAndLandsInTheHistoryWhichClears() throws Exception {
        login();
        String word = "13512345678";
        // The controller is kept so the test can pause and resume the same search screen; setup()
        // takes it through create, start and resume.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity screen = controller.get();
        // Type 0 is order search.
        RecyclerView list = search(screen, word, 0);

        // The history is filled on resume, so a pause and resume is what makes the word just
        // searched appear.
        controller.pause().resume();
        ViewGroup history = screen.findViewById(R.id.rv_history);
        waitFor(() -> history.getChildCount() > 0);
        // The only search so far, so its word is the first history entry.
        assertEquals(word, ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_history).getVisibility());

        // The same query with its parameters in a different order, fetched straight from the
        // server.
        JSONObject reply = get(PROVIDER + "orders?pageno=1&pagesize=20&content=" + word);
        JSONObject first = reply.getJSONArray("orders").getJSONObject(0);
        assertEquals(reply.getInt("total"), list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals(first.getString("order_no"), text(row, R.id.tv_order_no));
        assertEquals(first.getString("product_name"), text(row, R.id.tv_order_name));
        // The user label is a fixed prefix and the buyer's phone, which here is the searched word.
        assertEquals("用户：" + word, text(row, R.id.tv_user));
        // Count times unit price, with two decimals.
        assertEquals("￥" + new BigDecimal(first.getString("unit_price")).multiply(BigDecimal.valueOf(first.getInt("count"))),
                text(row, R.id.tv_order_amount));

        // Clearing empties the history on screen at once, before the server is told.
        tap(screen.findViewById(R.id.iv_clear_history));
        assertEquals(0, history.getChildCount());
        // The server's own record list must end up empty too, so the next resume cannot bring the
        // entries back.
        waitFor(() -> {
            try {
                return get(PROVIDER + "order_records").getJSONArray("records").length() == 0;
            } catch (Exception e) {
                // The lambda cannot throw a checked exception, so a failed request is rethrown as
                // an assertion failure.
                throw new AssertionError(e);
            }
        });
        controller.pause().resume();
        // After resume, with no records left on the server, the whole history area is hidden.
        waitFor(() -> screen.findViewById(R.id.rl_history).getVisibility() == View.GONE);
        assertEquals(0, history.getChildCount());
    }

    @Test
    public void aRefusedSearchShowsItsMessageAndStaysOpen() throws Exception {
        login();
        // A word of 31 nines, built from 31 NUL characters each replaced by '9', one over the
        // limit the toast names.
        Intent intent = new Intent().putExtra("search_word", new String(new char[31]).replace('\0', '9'));
        SearchResultActivity screen = open(SearchResultActivity.class, intent);
        waitFor(() -> "搜索内容不能超过30个字".equals(toast()));
        // The refusal only shows a toast; the result screen does not close.
        assertFalse(screen.isFinishing());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rc_search_result)).getAdapter().getItemCount());
    }

    @Test
    public void communityAndStaffSearchesListMatchesAndOpenTheirDetails() throws Exception {
        login();
        // Type 1 is community search, reached from the community screen's search box.
        RecyclerView list = search(searchFrom(open(CommunityActivity.class)), "二期", 1);
        JSONObject reply = get(PROVIDER + "group_list_app?pagesize=20&pageno=1&company_name=二期");
        JSONObject group = reply.getJSONArray("groups").getJSONObject(0);
        assertEquals(reply.getInt("total"), list.getAdapter().getItemCount());
        assertEquals(group.getString("company_name"), text(row(list, 0), R.id.tv_company_name));
        // The tap goes on the row's container view, which holds the click listener.
        tap(row(list, 0).findViewById(R.id.ll_community));
        Intent intent = started();
        assertEquals(CommunityDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen gets the whole community as a Serializable extra, matched here by
        // groupid.
        assertEquals(group.getString("groupid"), ((Community) intent.getSerializableExtra("community")).getGroupid());

        // Type 2 is staff search, reached from the staff screen's search box.
        list = search(searchFrom(open(ExtendsPeopleActivity.class)), "李", 2);
        reply = get("/faceyes_store/api/v1/extension_staffs/app?pagesize=20&pageno=1&content=李");
        JSONObject staff = reply.getJSONArray("staffs").getJSONObject(0);
        assertEquals(reply.getInt("total"), list.getAdapter().getItemCount());
        assertEquals(staff.getString("phone"), text(row(list, 0), R.id.tv_extends_phone));
        tap(row(list, 0).findViewById(R.id.ll_extends_people));
        intent = started();
        assertEquals(ExtendsPeopleDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(staff.getInt("id"), ((ExtendsPeople) intent.getSerializableExtra("extend_people")).getId());
        Activity detail = open(ExtendsPeopleDetailActivity.class, intent);
        // The detail screen fills its editable name field from the staff passed in the intent.
        assertEquals(staff.getString("name"), text(detail.getWindow().getDecorView(), R.id.et_extends_people_name));
    }
}
