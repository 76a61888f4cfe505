package com.velsavex.bussiness;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsavex.bussiness.function.property.PropertyActivity;
import com.velsavex.bussiness.function.property.PropertyActivityBill;
import com.velsavex.bussiness.function.property.PropertyBankCardActivity;
import com.velsavex.bussiness.function.property.PropertyBillDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountTest extends ServerTestCase {
    private static final String PROVIDER = "/faceyes_store/api/v1/server_providers";
    /**
     * Same order as VALUES: index 1 is the ID card, 3 the card number and 4 the phone.
     */
    private static final int[] FORM = {R.id.et_bank_card_name, R.id.et_bank_card_idcard, R.id.et_bank_card_bank_address,
            R.id.et_bank_card_no, R.id.et_bank_card_phone};
    private static final String[] VALUES = {"陈静", "110101199003074512", "朝阳支行", "6222020200112233445", "13812345678"};

    @Test
    public void accountShowsTheServersMoneyAndTheCardFormSavesAndPrefills() throws Exception {
        login();
        JSONObject account = get(PROVIDER + "/account").getJSONObject("data");
        View property = open(PropertyActivity.class).getWindow().getDecorView();
        // The screen loads the account asynchronously, so the test waits for the amount and then
        // reads the other fields without waiting.
        waitForText(property, R.id.tv_property_money, account.getString("amount"));
        assertEquals("待入账：￥" + account.getString("pending_amount"), text(property, R.id.tv_property_pending_money));
        assertEquals(account.getBoolean("is_auth_bank") ? "已绑定" : "未绑定", text(property, R.id.tv_property_status));

        tap(property.findViewById(R.id.ll_property_bank_card));
        // started() gives the intent the tap launched, and the test opens the form from that
        // intent.
        Intent toForm = started();
        assertEquals(PropertyBankCardActivity.class.getName(), toForm.getComponent().getClassName());
        View form = open(PropertyBankCardActivity.class, toForm).getWindow().getDecorView();
        View save = form.findViewById(R.id.tv_bank_card_save);
        // Every field except the bank name is filled, and the phone is one digit short at 10
        // digits.
        for (int i = 0; i < FORM.length; i++) {
            ((TextView) form.findViewById(FORM[i])).setText(i == FORM.length - 1 ? "1381234567" : VALUES[i]);
        }
        tap(save);
        // With the bank name still empty, the completeness check fails before the phone format is
        // looked at.
        assertEquals("请完善信息", toast());

        // Bank index 2 from the server's list is the row tapped in the picker below, so the two
        // must name the same bank.
        String bank = get("/faceyes_store/api/v1/banks").getJSONArray("banks").getJSONObject(2).getString("bank_name");
        tap(form.findViewById(R.id.et_bank_card_bank_name));
        RecyclerView banks = ShadowDialog.getLatestDialog().findViewById(R.id.rv_department);
        // The picker's rows bind only after its list is laid out, so the test lays it out with
        // ListsTest.row until row 2 exists.
        waitFor(() -> ListsTest.row(banks, 2) != null);
        tap(banks.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(bank, text(form, R.id.et_bank_card_bank_name));
        tap(save);
        // Once the form is complete, the 10-digit phone fails the format check.
        assertEquals("电话号码不正确", toast());
        // The failed saves sent nothing: the server still has no bank for this provider.
        assertTrue(get(PROVIDER + "/bank_info").getJSONObject("data").isNull("bank"));

        ((TextView) form.findViewById(R.id.et_bank_card_phone)).setText(VALUES[4]);
        tap(save);
        waitFor(() -> "保存成功".equals(toast()));
        JSONObject saved = get(PROVIDER + "/bank_info").getJSONObject("data");
        assertEquals(bank, saved.getString("bank"));
        assertEquals(VALUES[3], saved.getString("bank_card_id"));
        // A save also marks the account as bank-authorised on the server.
        assertTrue(get(PROVIDER + "/account").getJSONObject("data").getBoolean("is_auth_bank"));

        // Opened with no intent extras, the form fills itself from the server; the bank name
        // appearing shows that the load has finished.
        View again = open(PropertyBankCardActivity.class).getWindow().getDecorView();
        waitForText(again, R.id.et_bank_card_bank_name, bank);
        for (int i = 0; i < FORM.length; i++) {
            assertEquals(VALUES[i], text(again, FORM[i]));
        }
        // Nothing writes the ID card or the card number to the log.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg.contains(VALUES[1]) || item.msg.contains(VALUES[3]));
        }
        // A freshly opened account screen reflects the new binding.
        waitForText(open(PropertyActivity.class).getWindow().getDecorView(), R.id.tv_property_status, "已绑定");
    }

    @Test
    public void billsAndPaymentsListWhatTheServerHolds() throws Exception {
        login();
        JSONArray bills = get(PROVIDER + "/bills").getJSONArray("bills");
        RecyclerView billList = open(PropertyActivityBill.class).findViewById(R.id.rc_property_bill);
        // The 4000 px layout binds a whole page, so the last bill's row exists; the length check
        // keeps an empty list from passing.
        waitFor(() -> bills.length() > 0 && ListsTest.row(billList, bills.length() - 1, 4000) != null);
        JSONObject bill = bills.getJSONObject(bills.length() - 1);
        // The month is split on "-", and parseInt drops a leading zero, so a month part "03" is
        // shown as 3.
        String[] month = bill.getString("month").split("-");
        View row = billList.findViewHolderForAdapterPosition(bills.length() - 1).itemView;
        assertEquals(month[0] + "年" + Integer.parseInt(month[1]) + "月账单", text(row, R.id.tv_property_bill_name));
        assertEquals("￥" + bill.getString("amount"), text(row, R.id.tv_property_bill_money));

        JSONArray payments = get(PROVIDER + "/payments").getJSONArray("payments");
        RecyclerView paymentList = open(PropertyBillDetailActivity.class).findViewById(R.id.rc_property_bill_detail);
        // The test waits until the adapter holds every payment and row 3 is laid out before
        // comparing.
        waitFor(() -> paymentList.getAdapter().getItemCount() == payments.length() && ListsTest.row(paymentList, 3, 4000) != null);
        // Only rows that are laid out are checked, and child i is taken to be adapter position i
        // because the list has not scrolled.
        for (int i = 0; i < paymentList.getChildCount(); i++) {
            JSONObject payment = payments.getJSONObject(i);
            // A financial_type of "out" gets the refund label and a minus sign; any other value
            // gets the income label and a plus sign.
            boolean out = "out".equals(payment.getString("financial_type"));
            row = paymentList.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(out ? "退款" : "订单收入", text(row, R.id.tv_property_bill_detail_name));
            assertEquals((out ? "-" : "+") + payment.getString("amount"), text(row, R.id.tv_property_bill_detail_money));
            assertEquals(payment.getString("order_time"), text(row, R.id.tv_property_bill_detail_time));
        }
    }
}
