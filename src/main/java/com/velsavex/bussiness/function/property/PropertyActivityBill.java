/*
 * Lists monthly bills in a RecyclerView. onCreate sends the GET request and then creates
 * PropertyBillAdapter over propertyBillList. The callback refills that same list in place and
 * calls notifyDataSetChanged, so the adapter and the response handler share one list instance. If
 * the reply is not "ok", the server's message appears as a toast and the list stays as it was.
 */
package com.velsavex.bussiness.function.property;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.velsavex.bussiness.Constant;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.adapter.PropertyBillAdapter;
import com.velsavex.bussiness.base.BaseActivity;
import com.velsavex.bussiness.bean.PropertyBill;
import com.velsavex.bussiness.utils.EasyHttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PropertyActivityBill extends BaseActivity {

    @BindView(R.id.rc_property_bill)
    RecyclerView rc_property_bill;

    /**
     * Shared with the adapter by reference; assigning a new list here would cut the adapter off
     * from later updates.
     */
    private List<PropertyBill> propertyBillList = new ArrayList<>();
    private PropertyBillAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_bill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getPropertyBill();
        initAdapter();
    }

    private void initAdapter() {
        // Rows are inflated from item_property_bill, and the adapter reads propertyBillList
        // directly.
        adapter = new PropertyBillAdapter(R.layout.item_property_bill, propertyBillList);
        rc_property_bill.setLayoutManager(new LinearLayoutManager(this));
        rc_property_bill.setAdapter(adapter);
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        // Only the back button is bound to this handler, so the id check is the only case.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void getPropertyBill() {
        EasyHttpUtils.getWithXVersion(Constant.GET_PROPERTY_BILL, null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Logs the raw body before parsing, so malformed replies can still be seen in
                // logcat.
                Log.d("TAG", "getPropertyBill -> " + response.body());
                try {
                    JSONObject rootObject = new JSONObject(response.body());
                    String message = rootObject.optString("message");
                    if ("ok".equals(message)) {
                        // Cleared before parsing so a repeated fetch replaces the rows instead of
                        // adding to them.
                        propertyBillList.clear();
                        JSONArray bills = rootObject.optJSONArray("bills");
                        // Rows are built only when "bills" is a non-empty array; the adapter is
                        // notified either way, since the list was cleared.
                        if (bills != null && bills.length() > 0) {
                            for (int i = 0; i < bills.length(); i++) {
                                JSONObject bill = bills.getJSONObject(i);
                                PropertyBill pb = new PropertyBill();
                                pb.setAmount(bill.optString("amount"));
                                // optInt gives 0 when "id" is missing or not numeric; amount and
                                // month fall back to "".
                                pb.setId(bill.optInt("id"));
                                pb.setMonth(bill.optString("month"));
                                propertyBillList.add(pb);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // Shows whatever text the server sent in "message".
                        ToastUtils.show(message);
                    }
                } catch (Exception e) {

                }
            }
        });
    }
}
