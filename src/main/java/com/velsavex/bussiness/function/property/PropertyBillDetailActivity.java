/*
 * Binds an empty list to the adapter, then fetches payments once. A reply whose message is "ok"
 * replaces the list contents and redraws; any other message is shown as a toast.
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
import com.velsavex.bussiness.adapter.PropertyBillDetailAdapter;
import com.velsavex.bussiness.base.BaseActivity;
import com.velsavex.bussiness.bean.PropertyBillDetail;
import com.velsavex.bussiness.utils.EasyHttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the account's payments fetched from the server in a RecyclerView.
 */
public class PropertyBillDetailActivity extends BaseActivity {

    /**
     * Filled by PropertyBillDetailActivity_ViewBinding, which assigns this field directly, so it
     * cannot be private.
     */
    @BindView(R.id.rc_property_bill_detail)
    RecyclerView rc_property_bill_detail;

    /**
     * The adapter is built on this same list object, which responses change in place.
     */
    private List<PropertyBillDetail> propertyBillDetailList = new ArrayList<>();
    /**
     * Created in initAdapter; the network reply calls notifyDataSetChanged on it.
     */
    private PropertyBillDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_bill_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initAdapter runs before the fetch so the adapter exists when the reply arrives and calls
        // adapter.notifyDataSetChanged.
        initAdapter();
        getPropertyBillDetail();
    }

    private void initAdapter() {
        // The adapter shares propertyBillDetailList itself, so filling that list in place and
        // notifying is enough to redraw.
        adapter = new PropertyBillDetailAdapter(R.layout.item_property_bill_detail, propertyBillDetailList);
        rc_property_bill_detail.setLayoutManager(new LinearLayoutManager(this));
        rc_property_bill_detail.setAdapter(adapter);
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        // Only iv_back is bound to this handler, but the id check keeps other views from closing
        // the screen if more are bound later.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void getPropertyBillDetail() {
        // null params means no query parameters. The Authorization and X-Version headers are added
        // by getWithXVersion.
        EasyHttpUtils.getWithXVersion(Constant.GET_PROPERTY_BILL_DETAIL, null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("TAG", "getPropertyBillDetail -> " + response.body());
                try {
                    JSONObject rootObject = new JSONObject(response.body());
                    // optString gives "" when "message" is missing, so such a reply takes the
                    // toast branch.
                    String message = rootObject.optString("message");
                    if ("ok".equals(message)) {
                        // Clearing first makes a repeated fetch replace the old rows instead of
                        // appending duplicates.
                        propertyBillDetailList.clear();
                        JSONArray payments = rootObject.optJSONArray("payments");
                        // If "payments" is missing or not an array, the list stays empty and the
                        // redraw shows no rows.
                        if (payments != null) {
                            for (int i = 0; i < payments.length(); i++) {
                                JSONObject payment = payments.getJSONObject(i);
                                PropertyBillDetail detail = new PropertyBillDetail();
                                // Missing keys become 0 for id and "" for the text fields, through
                                // optInt and optString.
                                detail.setId(payment.optInt("id"));
                                detail.setAmount(payment.optString("amount"));
                                detail.setCreated_at(payment.optString("created_at"));
                                detail.setFinancial_type(payment.optString("financial_type"));
                                detail.setOrder_time(payment.optString("order_time"));
                                propertyBillDetailList.add(detail);
                            }
                        }
                        // Notified once after the whole loop, not per row.
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(message);
                    }
                } catch (Exception e) {

                }
            }
        });
    }
}
