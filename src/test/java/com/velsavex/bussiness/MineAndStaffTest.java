/*
 * Tests the mine tab and the staff and bill screens against the server. It covers the provider
 * name and links, logging out, reloading bills for a picked month, adding a staff member with an
 * SMS code, and renaming and deleting one. Each test logs in first, reads expected data straight
 * from the server and waits for the views to match it. pick, collect and dialogWith are shared
 * helpers, and list rows are read through ListsTest.row.
 */
package com.velsavex.bussiness;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velsavex.bussiness.about.AboutActivity;
import com.velsavex.bussiness.login.LoginActivity;
import com.velsavex.bussiness.me.AddExtendsPeopleActivity;
import com.velsavex.bussiness.me.BillFlowActivity;
import com.velsavex.bussiness.me.ExtendsPeopleActivity;
import com.velsavex.bussiness.me.ExtendsPeopleDetailActivity;
import com.velsavex.bussiness.settings.SettingsActivity;
import com.velsavex.bussiness.utils.SpUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineAndStaffTest extends ServerTestCase {
    /**
     * Staff list endpoint; its reply carries total and a staffs array, and the content parameter
     * filters it by text such as a phone number.
     */
    private static final String STAFFS = "/faceyes_store/api/v1/extension_staffs/app";

    @Test
    public void mineShowsTheProviderOpensItsScreensAndLogsOut() throws Exception {
        login();
        String name = get("/faceyes_store/api/v1/server_providers/account").getJSONObject("data").getString("name");
        // A stale name is stored first, so the wait below passes only once the name from the
        // server replaces the locally kept one.
        SpUtil.putString(App.getInstance(), "supplier_name", "旧名称");
        MainActivity main = open(MainActivity.class);
        tap(main.findViewById(R.id.ll_mine));
        waitForText(main.findViewById(R.id.fl_container), R.id.tv_provider_service_name, name);

        tap(main.findViewById(R.id.iv_settings));
        assertEquals(SettingsActivity.class.getName(), started().getComponent().getClassName());
        tap(main.findViewById(R.id.ll_bill_flow));
        assertEquals(BillFlowActivity.class.getName(), started().getComponent().getClassName());
        tap(main.findViewById(R.id.ll_about));
        assertEquals(AboutActivity.class.getName(), started().getComponent().getClassName());

        // Logging out goes through a confirm dialog; afterwards the login screen starts and the
        // main screen finishes.
        tap(main.findViewById(R.id.ll_exit));
        tap(dialogWith(R.id.tv_comfirm).findViewById(R.id.tv_comfirm));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Reading with default "x" and getting "" shows the token and account were stored as empty
        // strings, not removed.
        assertEquals("", SpUtil.getString(App.getInstance(), "token", "x"));
        assertEquals("", SpUtil.getString(App.getInstance(), "account", "x"));
    }

    @Test
    public void billFlowReloadsTheMonthPickedInThePicker() throws Exception {
        login();
        Activity flow = open(BillFlowActivity.class);
        RecyclerView list = flow.findViewById(R.id.rc_bill_flow_detail);
        YearMonth now = YearMonth.now();
        // The list takes at most 20 rows per load, so the first load shows this month's payment
        // count capped at 20.
        int thisMonth = payments(now).length();
        waitFor(() -> list.getAdapter().getItemCount() == Math.min(20, thisMonth));

        // Two months back is never the current month, so the reload can only come from the pick.
        YearMonth picked = now.minusMonths(2);
        JSONArray expected = payments(picked);
        pick(flow, picked.getYear(), picked.getMonthValue());
        // The label is the year, "年", the month padded to two digits and "月"; a month value of 3
        // shows as "03".
        assertEquals(String.format("%d年%02d月", picked.getYear(), picked.getMonthValue()), text(flow.getWindow().getDecorView(), R.id.tv_bill_flow_time));
        // The count must equal the picked month's whole payment list, and row 0 must be bound
        // before its time text is read.
        waitFor(() -> list.getAdapter().getItemCount() == expected.length() && ListsTest.row(list, 0) != null);
        assertEquals(expected.getJSONObject(0).getString("order_time"), text(ListsTest.row(list, 0), R.id.tv_property_bill_detail_time));

        // January ten years back is expected to have no payments, so the empty view shows, the
        // adapter holds no items and the list is hidden.
        pick(flow, now.getYear() - 10, 1);
        View empty = flow.findViewById(R.id.ll_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void addingStaffNeedsTheSmsCodeAndTheButtonCountsDown() throws Exception {
        login();
        // A controller lets the test pause and resume the list so that it refreshes.
        ActivityController<ExtendsPeopleActivity> people = Robolectric.buildActivity(ExtendsPeopleActivity.class).setup();
        RecyclerView list = people.get().findViewById(R.id.rc_extends_people);
        int before = get(STAFFS).getInt("total");
        waitFor(() -> list.getAdapter().getItemCount() == Math.min(20, before));
        // Offline, the refresh on coming back still ends.
        offline();
        people.pause().resume();
        // The refresh layout's first child is its content; a translation of 0 means the refresh
        // has ended even though the request failed.
        View content = ((ViewGroup) people.get().findViewById(R.id.srl_extends_people)).getChildAt(0);
        waitFor(() -> content.getTranslationY() == 0);
        online();
        tap(people.get().findViewById(R.id.tv_extends_add));
        Intent toAdd = started();
        assertEquals(AddExtendsPeopleActivity.class.getName(), toAdd.getComponent().getClassName());
        // Opens the add screen with the intent the list started, so whatever it carries reaches
        // the screen.
        Activity add = open(AddExtendsPeopleActivity.class, toAdd);
        TextView send = add.findViewById(R.id.tv_add_extends_send_code);
        TextView phone = add.findViewById(R.id.et_add_extends_phone);

        // Ten digits fail the phone check locally: a toast appears and the server has no code for
        // the number.
        phone.setText("1361234567");
        tap(send);
        assertEquals("手机号码格式不正确", toast());
        assertNull(server.smsCode("1361234567"));
        phone.setText("13612345678");
        tap(send);
        waitFor(() -> "验证码发送成功".equals(toast()));
        // server.smsCode gives the code the server issued for that number, so the right one can be
        // entered later.
        String code = server.smsCode("13612345678");
        // The countdown starts at 60 seconds and disables both the send button and the phone field
        // while it runs.
        assertEquals("60秒重新获取", send.getText().toString());
        assertFalse(send.isEnabled() || phone.isEnabled());
        // Advancing the main looper's clock one second ticks the countdown to 59; 60 more seconds
        // end it, restore the send label and enable both views.
        shadowOf(add.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒重新获取", send.getText().toString());
        shadowOf(add.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", send.getText().toString());
        assertTrue(send.isEnabled() && phone.isEnabled());

        ((TextView) add.findViewById(R.id.et_add_extends_name)).setText("赵敏");
        TextView verify = add.findViewById(R.id.et_add_extends_verify);
        // Picks a code certain to differ from the issued one: "111111" when the issued code is
        // "000000", otherwise "000000".
        verify.setText(code.equals("000000") ? "111111" : "000000");
        tap(add.findViewById(R.id.tv_add_extends_confirm));
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(add.isFinishing());
        // A rejected code leaves the screen open and the server's staff total unchanged.
        assertEquals(before, get(STAFFS).getInt("total"));

        verify.setText(code);
        tap(add.findViewById(R.id.tv_add_extends_confirm));
        waitFor(add::isFinishing);
        // Searching by the new phone number finds the added staff under the given name.
        JSONObject added = get(STAFFS + "?content=13612345678").getJSONArray("staffs").getJSONObject(0);
        assertEquals("赵敏", added.getString("name"));
        people.pause().resume();
        // After a refresh the list grows by one, still capped at 20 rows.
        waitFor(() -> list.getAdapter().getItemCount() == Math.min(20, before + 1));
    }

    @Test
    public void staffDetailRenamesAndDeletesAndTheListFollows() throws Exception {
        login();
        // The last staff in the server's list is used, and the row at the same index in the
        // screen's list must show that person.
        JSONArray staffs = get(STAFFS).getJSONArray("staffs");
        int last = staffs.length() - 1;
        JSONObject person = staffs.getJSONObject(last);
        ActivityController<ExtendsPeopleActivity> people = Robolectric.buildActivity(ExtendsPeopleActivity.class).setup();
        RecyclerView list = people.get().findViewById(R.id.rc_extends_people);
        waitFor(() -> ListsTest.row(list, last, 4000) != null);
        tap(ListsTest.row(list, last, 4000).findViewById(R.id.ll_extends_people));
        Activity detail = open(ExtendsPeopleDetailActivity.class, started());
        TextView name = detail.findViewById(R.id.et_extends_people_name);
        assertEquals(person.getString("name"), name.getText().toString());
        assertEquals(person.getString("phone"), ((TextView) detail.findViewById(R.id.et_extends_people_phone)).getText().toString());

        // An empty name is refused with a toast.
        name.setText("");
        tap(detail.findViewById(R.id.tv_extends_people_confirm));
        assertEquals("名字不能为空", toast());
        // The new name ends in the staff id, so it is distinct for each person.
        String renamed = "改名" + person.getInt("id");
        name.setText(renamed);
        tap(detail.findViewById(R.id.tv_extends_people_confirm));
        waitFor(() -> "修改成功".equals(toast()));
        // After renaming, the server keeps the staff at the same index.
        assertEquals(renamed, get(STAFFS).getJSONArray("staffs").getJSONObject(last).getString("name"));
        people.pause().resume();
        waitFor(() -> renamed.equals(text(ListsTest.row(list, last, 4000), R.id.tv_extends_name)));

        // Deleting also needs confirmation; once confirmed the detail screen finishes and a search
        // by the phone finds no staff.
        tap(detail.findViewById(R.id.tv_extends_people_delete));
        tap(dialogWith(R.id.tv_comfirm).findViewById(R.id.tv_comfirm));
        waitFor(detail::isFinishing);
        assertEquals(0, get(STAFFS + "?content=" + person.getString("phone")).getInt("total"));
        people.pause().resume();
        // After a refresh the list holds one row fewer than the server's list had.
        waitFor(() -> list.getAdapter().getItemCount() == staffs.length() - 1);
    }

    /**
     * YearMonth's text form is year-month, which is what the month parameter receives.
     */
    private static JSONArray payments(YearMonth month) throws Exception {
        return get("/faceyes_store/api/v1/server_providers/payments?month=" + month).getJSONArray("payments");
    }

    /** Opens the month picker from the label and confirms the given year and month in it. */
    static void pick(Activity flow, int year, int month) {
        // Tapping the month label opens the picker, taken as the latest dialog.
        tap(flow.findViewById(R.id.tv_bill_flow_time));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        // The first NumberPicker found in the dialog's view tree is set as the year and the second
        // as the month, so this relies on that order of views.
        collect(dialog.getWindow().getDecorView(), pickers);
        pickers.get(0).setValue(year);
        pickers.get(1).setValue(month);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Depth-first walk adding every NumberPicker in tree order; it does not look inside a
     * NumberPicker's own children.
     */
    private static void collect(View view, List<NumberPicker> pickers) {
        if (view instanceof NumberPicker) {
            pickers.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), pickers);
            }
        }
    }

    /**
     * Returns the first shown dialog that is still showing and holds the view id, so an earlier
     * dismissed dialog with the same layout is skipped; fails the test when none matches.
     */
    private static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog");
    }
}
