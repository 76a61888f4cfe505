/*
 * Tests the community and goods lists against the test server and holds the list helpers that
 * AccountTest also uses. Pages hold 20 items, so rows 0 to 19 are page 1 and row 20 is the first
 * row of page 2. Laying a list out tall enough to bind row 19 makes the app ask for the next page.
 * offline(), online() and answer() change what the app's HTTP client gets back, so each test puts
 * them back as its later steps need.
 */
package com.velsavex.bussiness;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velsavex.bussiness.bean.Community;
import com.velsavex.bussiness.bean.GoodInfo;
import com.velsavex.bussiness.function.community.CommunityActivity;
import com.velsavex.bussiness.function.community.CommunityDetailActivity;
import com.velsavex.bussiness.function.goods.GoodManageActivity;
import com.velsavex.bussiness.function.goods.GoodsDetailActivity;
import com.velsavex.bussiness.function.goods.GoodsInfoActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.UnaryOperator;

import okhttp3.Dispatcher;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Jobs 7 (communities) and 8 (goods). */
public class ListsTest extends ServerTestCase {
    private static final String PROVIDER = "/faceyes_store/api/v1/server_providers/";

    /**
     * Lays the list out and returns row i, or null. 400 px binds a few rows; 4000 px a whole page,
     * whose last row asks for the next page.
     */
    static View row(RecyclerView list, int i, int height) {
        // A fixed 1080 px wide layout with no window attached makes RecyclerView bind only the
        // rows that fit in the given height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        // Null when position i was not laid out, e.g. below the height or past the end of the
        // adapter.
        return holder == null ? null : holder.itemView;
    }

    static View row(RecyclerView list, int i) {
        return row(list, i, 400);
    }

    /** From now on the app's replies from path are changed by edit, as another server's would read. */
    static void answer(String path, UnaryOperator<String> edit) {
        // The client is rebuilt from the current one, so each call adds one more interceptor on
        // top of any earlier ones. The match is on the encoded path without the query string, so
        // every page of that endpoint is edited. The body is read whole and replaced, keeping its
        // content type.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            okhttp3.Response reply = chain.proceed(chain.request());
            return !chain.request().url().encodedPath().equals(path) ? reply : reply.newBuilder()
                    .body(ResponseBody.create(reply.body().contentType(), edit.apply(reply.body().string()))).build();
        }).build());
    }

    /**
     * Offline, a pull to refresh of list ends its spinner and asking for page 2 fails; back online,
     * the end of the list asks for page 2 again, whose first row (page2, shown in id) follows page 1.
     */
    static void pagesAfterAFailure(SmartRefreshLayout pull, RecyclerView list, String page2, int id) {
        offline();
        // finally brings the app back online even if a wait fails, so later steps are not left
        // offline.
        try {
            pull.autoRefresh();
            // The refresh counts as ended once the layout's content view has moved back to a
            // translation of 0.
            waitFor(() -> pull.getChildAt(0).getTranslationY() == 0);
            // Binding row 19, the last row of page 1, makes the app ask for page 2 while offline,
            // and that request fails.
            row(list, 19, 4000);
            ScreenRulesTest.settle();
        } finally {
            online();
        }
        list.getAdapter().notifyDataSetChanged(); // the last row is bound again, as on scrolling back to it
        // Row 20 is the first row of page 2, so its text has to match the first item of the
        // server's page 2.
        waitFor(() -> row(list, 20, 8000) != null && page2.equals(text(row(list, 20, 8000), id)));
    }

    static String masked(String s) {
        // Keeps the first and last three characters with six asterisks between them, e.g.
        // "13812345678" becomes "138******678". A string shorter than 3 characters throws.
        return s.substring(0, 3) + "******" + s.substring(s.length() - 3);
    }

    @Test
    public void communitiesLoadPageAndOpenTheDetailWithMaskedAccountAndCounts() throws Exception {
        login();
        CommunityActivity activity = open(CommunityActivity.class);
        RecyclerView list = activity.findViewById(R.id.rc_community);
        JSONObject page1 = get(PROVIDER + "group_list_app?pagesize=20&pageno=1").getJSONArray("groups").getJSONObject(0);
        waitFor(() -> row(list, 0) != null);
        assertEquals(page1.getString("company_name"), text(row(list, 0), R.id.tv_company_name));
        assertEquals(masked(page1.getString("account_name")), text(row(list, 0), R.id.tv_company_account));
        assertEquals(String.valueOf(page1.getInt("num")), text(row(list, 0), R.id.tv_people_num));

        // Offline, a refresh and a load-more both end, and the load-more's page is asked again.
        offline();
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_community);
        View content = refresh.getChildAt(0);
        refresh.autoRefresh();
        waitFor(() -> content.getTranslationY() == 0);
        list.setItemViewCacheSize(0); // a row laid out again is bound again, as after scrolling back
        // 8000 px binds every row of page 1, so binding the last row asks for page 2 while
        // offline.
        row(list, 0, 8000);
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // The test waits until no call is in flight and then runs the main looper, so the failure
        // callbacks land before the app goes back online.
        waitFor(() -> calls.runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
        online();
        // Shrinking to 400 px drops the later rows; with no view cache, the next tall layout binds
        // row 19 again and asks for page 2 again.
        row(list, 0, 400);

        // Binding the last row of page 1 asks for page 2, which follows it.
        String page2 = get(PROVIDER + "group_list_app?pagesize=20&pageno=2").getJSONArray("groups")
                .getJSONObject(0).getString("company_name");
        // The list is laid out again on each check until page 2 has arrived and row 20 shows its
        // first company.
        waitFor(() -> row(list, 20, 8000) != null && page2.equals(text(row(list, 20, 8000), R.id.tv_company_name)));

        tap(row(list, 20, 8000).findViewById(R.id.ll_community));
        Intent intent = started();
        assertEquals(CommunityDetailActivity.class.getName(), intent.getComponent().getClassName());
        offline();
        open(CommunityDetailActivity.class, intent);
        // Offline, the detail shows the failure toast and closes its loading dialog.
        waitFor(() -> "获取失败".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        online();
        // The group id comes from the Community passed in the intent's "community" extra.
        String groupid = ((Community) intent.getSerializableExtra("community")).getGroupid();
        JSONObject detail = get(PROVIDER + "group_detail?groupid=" + groupid).getJSONObject("data");
        // The tapped row 20 and the detail are the same company, the first one on page 2.
        assertEquals(page2, detail.getString("company_name"));

        CommunityDetailActivity screen = open(CommunityDetailActivity.class, intent);
        View root = screen.getWindow().getDecorView();
        // The count is shown with a suffix, and waiting for it marks the detail as loaded.
        waitForText(root, R.id.tv_community_detail_count, detail.getInt("count") + "笔");
        assertEquals(masked(detail.getString("account_name")), text(root, R.id.tv_community_detail_account));
        assertEquals(detail.getString("company_name"), text(root, R.id.tv_community_name));
        assertEquals(String.valueOf(detail.getInt("num")), text(root, R.id.tv_community_detail_people_num));
        // String.valueOf(double) always shows a decimal part, e.g. 100 becomes "100.0" and 12.5
        // becomes "12.5".
        assertEquals(String.valueOf(detail.getDouble("amount")), text(root, R.id.tv_community_detail_amount));
        assertEquals(detail.getString("created_at"), text(root, R.id.tv_community_detail_time));
    }

    private static RecyclerView tabList(GoodsInfoActivity activity, int tab) {
        Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_goods_info + ":" + tab);
        return page.getView().findViewById(R.id.rc_goods_info);
    }

    /** Opens the detail of the product in row i of the on-sale tab and returns its server detail. */
    private static JSONObject openDetail(RecyclerView list, int i, View[] root) throws Exception {
        tap(row(list, i).findViewById(R.id.ll_good_info));
        Intent intent = started();
        int id = ((GoodInfo) intent.getSerializableExtra("good_info")).getId();
        GoodsDetailActivity screen = open(GoodsDetailActivity.class, intent);
        // root works as an out parameter, so the caller gets both the screen's view and the
        // server's detail.
        root[0] = screen.getWindow().getDecorView();
        JSONObject detail = get(PROVIDER + "product_detail?id=" + id);
        waitForText(root[0], R.id.tv_good, detail.getString("name"));
        return detail;
    }

    @Test
    public void goodsTabsListTheirProductsOpenTheDetailAndTheManagementListLoads() throws Exception {
        login();
        GoodsInfoActivity activity = open(GoodsInfoActivity.class);
        // Tab 0 lists products with sell_now=true and tab 1 those with sell_now=false.
        String[] sellNow = {"true", "false"};
        int[] labels = {R.id.tv_saling, R.id.tv_will_sale};
        for (int tab = 0; tab < 2; tab++) {
            tap(activity.findViewById(labels[tab]));
            // Tapping a tab label moves the pager to that tab.
            assertEquals(tab, ((ViewPager) activity.findViewById(R.id.vp_goods_info)).getCurrentItem());
            JSONObject first = get(PROVIDER + "products?pagesize=20&pageno=1&sell_now=" + sellNow[tab])
                    .getJSONArray("products").getJSONObject(0);
            RecyclerView list = tabList(activity, tab);
            waitFor(() -> row(list, 0) != null);
            View row = row(list, 0);
            assertEquals(first.getString("name"), text(row, R.id.tv_goods_info));
            assertEquals(tab == 0 ? "销售中" : "即将上市", text(row, R.id.tv_sale_status));
        }

        // The seed's first product has specifications (SKU rows), its second has none (one price).
        RecyclerView onSale = tabList(activity, 0);
        View[] root = new View[1];
        JSONObject detail = openDetail(onSale, 0, root);
        JSONArray skus = detail.getJSONArray("skus");
        assertEquals(View.VISIBLE, root[0].findViewById(R.id.ll_specifications).getVisibility());
        assertEquals(View.GONE, root[0].findViewById(R.id.ll_no_specifications).getVisibility());
        RecyclerView skuList = root[0].findViewById(R.id.rc_sku);
        assertEquals(skus.length(), skuList.getAdapter().getItemCount());
        // The price is shown with two decimals, e.g. 9.5 becomes 9.50.
        assertEquals(String.format("价格：%.2f", skus.getJSONObject(0).getDouble("price")),
                text(row(skuList, 0), R.id.tv_sku_price));

        detail = openDetail(onSale, 1, root);
        assertEquals(0, detail.getJSONArray("specifications").length());
        assertEquals(View.VISIBLE, root[0].findViewById(R.id.ll_no_specifications).getVisibility());
        assertEquals(View.GONE, root[0].findViewById(R.id.ll_specifications).getVisibility());
        // Without specifications, the price and commission are the server's own strings with a
        // prefix.
        assertEquals("售价：" + detail.getString("price"), text(root[0], R.id.tv_price));
        assertEquals("佣金：" + detail.getString("share_price"), text(root[0], R.id.tv_commission));

        GoodManageActivity manage = open(GoodManageActivity.class);
        RecyclerView goods = manage.findViewById(R.id.rc_good_list);
        // The management list uses the products endpoint outside server_providers, so its expected
        // first row comes from there.
        JSONObject product = get("/faceyes_store/api/v1/products?pagesize=20&pageno=1")
                .getJSONArray("products").getJSONObject(0);
        waitFor(() -> row(goods, 0) != null);
        assertEquals(product.getString("name"), text(row(goods, 0), R.id.tv_good));
        // The suffix is added only when up_price is true, e.g. lowest_price 9.90 shows as ￥9.90
        // plus the suffix.
        assertEquals("￥" + product.getString("lowest_price") + (product.getBoolean("up_price") ? "起" : ""),
                text(row(goods, 0), R.id.tv_price));
        SmartRefreshLayout pull = manage.findViewById(R.id.srl_goods);
        pagesAfterAFailure(pull, goods, get("/faceyes_store/api/v1/products?pagesize=20&pageno=2")
                .getJSONArray("products").getJSONObject(0).getString("name"), R.id.tv_good);

        // After a refused reply, or a list with no products left, scrolling finds no rows.
        ScreenRulesTest.settle();
        row(goods, 0);
        // From here the management list gets an error reply and the on-sale tab gets an empty page
        // with total 0.
        answer("/faceyes_store/api/v1/products", body -> "{\"message\":\"error\"}");
        answer(PROVIDER + "products", body -> "{\"message\":\"ok\",\"total\":0,\"products\":[]}");
        pull.autoRefresh();
        ((SmartRefreshLayout) onSale.getParent()).autoRefresh();
        ScreenRulesTest.settle();
        goods.scrollBy(0, 2000);
        onSale.scrollBy(0, 2000);
        // Both lists have been emptied, so no row 0 is laid out even after scrolling.
        assertNull(row(goods, 0));
        assertNull(row(onSale, 0));
    }
}
