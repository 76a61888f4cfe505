/*
 * Shows one seller order and lets the seller ship selected items. The order in the "order" intent
 * extra fills the header at once. Each onResume fetches the detail from the server, rebuilds
 * productList and packages, and maps order_state to order_type, which decides whether the ship
 * button shows and is handed to the adapter. Shipping collects the checked products, asks for
 * carrier and tracking number in a dialog, posts them with the cart ids, and reloads the detail
 * when the request finishes. Tapping the multi-package row passes the packages list on to
 * PackagesActivity.
 */
package com.velsavex.bussiness.function.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.velsavex.bussiness.Constant;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.adapter.OrderDetailProductAdapter;
import com.velsavex.bussiness.base.BaseActivity;
import com.velsavex.bussiness.bean.BussinessOrder;
import com.velsavex.bussiness.bean.OrderDetailProduct;
import com.velsavex.bussiness.bean.Package;
import com.velsavex.bussiness.utils.EasyHttpUtils;
import com.velsavex.bussiness.utils.FastClickUtil;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_order_good_status)
    TextView tv_order_good_status;

    @BindView(R.id.tv_receiver)
    TextView tv_receiver;

    @BindView(R.id.tv_receiver_phone)
    TextView tv_receiver_phone;

    @BindView(R.id.tv_receive_address)
    TextView tv_receive_address;

    @BindView(R.id.tv_order_no)
    TextView tv_order_no;

    @BindView(R.id.tv_deliver_no)
    TextView tv_deliver_no;

    @BindView(R.id.ll_single_package)
    LinearLayout ll_single_package;

    @BindView(R.id.ll_multi_package)
    LinearLayout ll_multi_package;


    @BindView(R.id.tv_deliver_company)
    TextView tv_deliver_company;


    @BindView(R.id.ll_deliver_time)
    LinearLayout ll_deliver_time;

    @BindView(R.id.tv_deliver_fee)
    TextView tv_deliver_fee;

    @BindView(R.id.rc_order_goods)
    RecyclerView rc_order_goods;

    @BindView(R.id.tv_amount)
    TextView tv_amount;// 商品金额


    @BindView(R.id.tv_order_time)
    TextView tv_order_time;// 下单时间

    @BindView(R.id.ll_deliver_good)
    LinearLayout ll_deliver_good;// 发货按钮

    /**
     * Created in initView only when an order extra exists; updateOrderType and the detail callback
     * both use it, so neither may run before initView.
     */
    private OrderDetailProductAdapter adapter;

    @BindView(R.id.tv_sum_amount)
    TextView tv_sum_amount;// 订单总价

    @BindView(R.id.tv_deliver_time)
    TextView tv_deliver_time;

    LoadingPopupView mLoadingPopup;

    private BussinessOrder order;

    /**
     * Filled from express_packages in the detail response and sent to PackagesActivity; it is
     * cleared only when a non-empty array arrives, so a missing or empty array leaves the earlier
     * entries in place.
     */
    List<Package> packages = new ArrayList<>();


    /**
     * 0 means an unrecognised state, and paid, delivered, finished and refunded map to 1 to 4;
     * only 1 shows the ship button.
     */
    int order_type = 0;

    /**
     * Rows of the goods list, rebuilt in place on each detail load and followed by
     * notifyDataSetChanged; deliverGood scans it for checked items.
     */
    private List<OrderDetailProduct> productList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Without the extra the method returns before the adapter exists; getOrderDetail then
        // returns early too, so updateOrderType never reaches a null adapter.
        order = (BussinessOrder) getIntent().getSerializableExtra("order");
        if (order == null) {
            return;
        }

        // Unlike the detail callback, an unknown state here leaves order_type at its field value 0
        // and the status text unchanged.
        if ("paid".equals(order.getOrder_state())) {
            tv_order_good_status.setText("商品待发货");
            order_type = 1;
        } else if ("delivered".equals(order.getOrder_state())) {
            tv_order_good_status.setText("等待客户收到货物");
            order_type = 2;
        } else if ("finished".equals(order.getOrder_state())) {
            tv_order_good_status.setText("订单已完成");
            order_type = 3;
        } else if ("refunded".equals(order.getOrder_state())) {
            tv_order_good_status.setText("订单已退款");
            order_type = 4;
        }
        tv_receiver.setText(order.getBuyer_name());
        tv_receiver_phone.setText(order.getBuyer_phone());
        tv_receive_address.setText(order.getBuyer_address());
        tv_order_no.setText(order.getOrder_no());

        rc_order_goods.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the order_type known from the extra; later values reach it
        // through setOrderType in updateOrderType.
        adapter = new OrderDetailProductAdapter(R.layout.item_order_detail_good, productList, order_type);
        rc_order_goods.setAdapter(adapter);


        updateOrderType();

    }

    //刷新订单状态
    private void updateOrderType() {
        //待发货
        if (order_type == 1) {
            // The ship button row shows only for paid orders, order_type 1; the adapter then gets
            // the same value and is redrawn with it.
            ll_deliver_good.setVisibility(View.VISIBLE);
        }  //其他
        else {
            ll_deliver_good.setVisibility(View.GONE);
        }
        adapter.setOrderType(order_type);
        adapter.notifyDataSetChanged();
    }


    @OnClick({R.id.iv_back, R.id.tv_deliver_good, R.id.tv_deliver_no_copy, R.id.tv_order_no_copy, R.id.ll_multi_package})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_deliver_good:
                deliverGood();
                break;
            case R.id.tv_deliver_no_copy:
                copy(tv_deliver_no.getText().toString());
                break;
            case R.id.tv_order_no_copy:
                copy(tv_order_no.getText().toString());
                break;

            case R.id.ll_multi_package:
                // The packages field is an ArrayList at runtime, so the cast to Serializable holds
                // for putExtra.
                startActivity(new Intent(this, PackagesActivity.class)
                        .putExtra("packages", (Serializable) packages));
                break;
        }
    }

    private void deliverGood() {
        List<OrderDetailProduct> handles = new ArrayList<>();
        // Only products whose isChecked is true are shipped; with none selected a toast asks the
        // seller to choose one and no dialog opens.
        for (OrderDetailProduct product : productList) {
            if (product.isChecked()) {
                handles.add(product);
            }
        }

        if (handles.size() == 0) {
            ToastUtils.show("请先选择发货商品");
        } else {
            dialogShow(handles);
        }

    }

    private void copy(String str) {
        // Puts the text on the clipboard as plain text under a fixed label and confirms with a
        // toast; an empty string is copied too.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("playerId", str);
        cm.setPrimaryClip(mClipData);
        ToastUtils.show("复制成功");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreate and each return from
        // PackagesActivity.
        getOrderDetail();
    }


    final void getOrderDetail() {
        if (order == null) {
            return;
        }
        // The id is sent as a string; only a body whose message is "ok" changes the screen.
        EasyHttpUtils.getWithXVersion(Constant.ORDER_DETAIL, "" + order.getId(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject orderResult = new JSONObject(response.body());
                    String message = orderResult.optString("message");
                    if ("ok".equals(message)) {
                        // Cleared before the products are re-added, so repeated loads do not
                        // append duplicates.
                        productList.clear();

                        String order_state = orderResult.optString("order_state");
                        if ("paid".equals(order_state)) {
                            tv_order_good_status.setText("商品待发货");
                            order_type = 1;
                        } else if ("delivered".equals(order_state)) {
                            tv_order_good_status.setText("等待客户收到货物");
                            order_type = 2;
                        } else if ("finished".equals(order_state)) {
                            tv_order_good_status.setText("订单已完成");
                            order_type = 3;
                        } else if ("refunded".equals(order_state)) {
                            tv_order_good_status.setText("订单已退款");
                            order_type = 4;
                        } else {
                            // An unrecognised state resets order_type to 0, which hides the ship
                            // button.
                            order_type = 0;
                        }
                        updateOrderType();

                        String amount = orderResult.optString("amount");
                        boolean is_deliver = orderResult.optBoolean("is_deliver");

                        String deliver_fee = orderResult.optString("deliver_fee");
                        tv_deliver_fee.setText(deliver_fee);

                        // The total shown is the server's amount as it stands; the goods amount is
                        // derived from it by subtracting the delivery fee.
                        String sum_amount = amount;
                        tv_sum_amount.setText(sum_amount);
                        // A missing or non-numeric fee or amount makes Double.valueOf throw; the
                        // goods amount is then left blank and the rest still loads.
                        try {
                            tv_amount.setText(calculateGoodAmount(deliver_fee, sum_amount));
                        } catch (NumberFormatException e) {
                            tv_amount.setText("");
                        }


                        String buyer_name = orderResult.optString("buyer_name");
                        tv_receiver.setText(buyer_name);
                        String buyer_phone = orderResult.optString("buyer_phone");
                        tv_receiver_phone.setText(buyer_phone);
                        String order_no = orderResult.optString("order_no");
                        tv_order_no.setText(order_no);
                        String created_at = orderResult.optString("created_at");
                        tv_order_time.setText(created_at);


                        String last_deliver_time = orderResult.optString("last_delivered_time");
                        // The delivery-time row shows only when the server sends a non-empty
                        // last_delivered_time.
                        if (!TextUtils.isEmpty(last_deliver_time)) {
                            ll_deliver_time.setVisibility(View.VISIBLE);
                            tv_deliver_time.setText(last_deliver_time);
                        } else {
                            ll_deliver_time.setVisibility(View.GONE);
                        }


                        JSONArray products = orderResult.optJSONArray("products");
                        if (products != null && products.length() > 0) {
                            for (int i = 0; i < products.length(); i++) {
                                OrderDetailProduct p = new OrderDetailProduct();
                                JSONObject product = products.getJSONObject(i);
                                String product_name = product.optString("product_name");
                                p.setProduct_name(product_name);
                                // optInt turns a missing numeric field into 0 and optString turns
                                // a missing text field into an empty string, so a partial product
                                // still makes a row.
                                int cart_id = product.optInt("cart_id");
                                p.setCart_id(cart_id);
                                int count = product.optInt("count");
                                p.setCount(count);
                                int product_id = product.optInt("product_id");
                                p.setProduct_id(product_id);
                                String unit_price = product.optString("unit_price");
                                p.setUnit_price(unit_price);
                                int sku_id = product.optInt("sku_id");
                                p.setSku_id(sku_id);
                                boolean is_deliver1 = product.optBoolean("is_deliver");
                                p.setIs_deliver(is_deliver1);
                                int product_id1 = product.optInt("product_id");
                                p.setProduct_id(product_id1);
                                String small_pic = product.optString("small_pic");
                                p.setSmall_pic(small_pic);


                                String after_service_status = product.optString("after_service_status");
                                p.setAfter_service_status(after_service_status);
                                // Each sku entry becomes key:value followed by a space, in the
                                // order the keys iterate, so {"color":"red","size":"L"} gives
                                // "color:red size:L " with a trailing space; without an sku object
                                // the product's sku is left unset.
                                JSONObject skuObject = product.optJSONObject("sku");
                                if (skuObject != null) {
                                    Iterator<String> keys = skuObject.keys();
                                    StringBuilder sku = new StringBuilder();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        String v = skuObject.optString(key);
                                        sku.append(key + ":" + v);
                                        sku.append(" ");
                                    }
                                    p.setSku(sku.toString());
                                }
                                productList.add(p);
                            }
                        }
                        // Redraws once after all rows are added, also when the response had no
                        // products and the list is now empty.
                        adapter.notifyDataSetChanged();

                        String deliver_method = orderResult.optString("deliver_method");
                        String deliver_code = orderResult.optString("deliver_code");


                        // When both fields are present the single-package row is chosen and
                        // filled, and the multi-package row is hidden.
                        if (!(TextUtils.isEmpty(deliver_method) || TextUtils.isEmpty(deliver_code))) {
                            ll_multi_package.setVisibility(View.GONE);
                            ll_single_package.setVisibility(View.VISIBLE);
                            tv_deliver_company.setText(deliver_method);
                            tv_deliver_no.setText(deliver_code);
                        }

                        // Runs after the block above, so when either field is empty or the literal
                        // text "null" the single row ends up hidden, even if it was just shown.
                        if (TextUtils.isEmpty(deliver_method) || TextUtils.isEmpty(deliver_code)
                                || "null".equals(deliver_method) || "null".equals(deliver_code)) {
                            ll_single_package.setVisibility(View.GONE);
                        }

                        JSONArray express_packages = orderResult.optJSONArray("express_packages");
                        // A non-empty express_packages array overrides the single-delivery fields:
                        // the multi row shows and packages is rebuilt from the array.
                        if (express_packages != null && express_packages.length() > 0) {
                            ll_multi_package.setVisibility(View.VISIBLE);
                            ll_single_package.setVisibility(View.GONE);
                            packages.clear();
                            for (int i = 0; i < express_packages.length(); i++) {
                                JSONObject express_package = express_packages.getJSONObject(i);
                                Package pkg = new Package();
                                pkg.id = express_package.optInt("id");
                                pkg.deliver_method = express_package.optString("deliver_method");
                                pkg.deliver_code = express_package.optString("deliver_code");
                                pkg.deliver_time = express_package.optString("deliver_time");
                                packages.add(pkg);
                            }
                            // With exactly one package the single row is used instead, showing
                            // that package's method and code.
                            if (packages.size() == 1) {
                                ll_multi_package.setVisibility(View.GONE);
                                ll_single_package.setVisibility(View.VISIBLE);
                                tv_deliver_company.setText(packages.get(0).deliver_method);
                                tv_deliver_no.setText(packages.get(0).deliver_code);

                            }
                        }
                    }


                } catch (Exception e) {
                }
            }
        }, 1);
    }

    public void dialogShow(List<OrderDetailProduct> handles) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dailog_deliver, null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_comfirm = view.findViewById(R.id.tv_comfirm);

        EditText et_deliver_way = view.findViewById(R.id.et_deliver_way);

        EditText et_deliver_no = view.findViewById(R.id.et_deliver_no);

        builder.setView(view);


        // builder.show() creates and displays the dialog at once; clearing the window background
        // leaves only the inflated layout's own drawing.
        final AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tv_cancel.setOnClickListener(c -> {
                    // Cancel closes the dialog without sending anything.
                    dialog.dismiss();
                }

        );
        tv_comfirm.setOnClickListener(c -> {

            // Taps that FastClickUtil reports as too quick are dropped, so one confirm does not
            // post twice.
            if (FastClickUtil.isFastClick()) {
                Log.e("tag", "fast click ");
                return;
            }


            String deliver_way = et_deliver_way.getText().toString();
            String deliver_no = et_deliver_no.getText().toString();

            // Both fields must be non-empty; on failure a toast shows and the dialog stays open
            // for correction.
            if (TextUtils.isEmpty(deliver_way)) {
                ToastUtils.show("请输入邮寄方式");
                return;
            }

            if (TextUtils.isEmpty(deliver_no)) {
                ToastUtils.show("请输入邮寄单号");
                return;
            }

            Map params = new HashMap<>();
            params.put("deliver_code", deliver_no);
            params.put("deliver_method", deliver_way);
            // The id is sent as a string in the body and is also appended to the POST_DELIVER
            // path.
            params.put("id", "" + order.getId());

            JSONArray array = new JSONArray();
            // product_ids carries each selected product's cart_id, not its product_id, as a JSON
            // array; checked rows with cart ids 12 and 15 give [12,15].
            for (OrderDetailProduct p : handles) {
                array.put(p.getCart_id());
            }

            params.put("product_ids", array);


            EasyHttpUtils.post(Constant.POST_DELIVER + order.getId(), params, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject responseResult = new JSONObject(response.body());
                        String message = responseResult.optString("message");
                        if ("ok".equals(message)) {
                            ToastUtils.show("发货成功");
                        } else {
                            // A reply whose message is not "ok" shows the server's message as the
                            // toast.
                            ToastUtils.show(message);
                        }

                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ToastUtils.show("发货失败");
                }

                @Override
                public void onFinish() {
                    // OkGo calls onFinish after success or error, so the detail is reloaded and
                    // the dialog closed whatever the outcome.
                    super.onFinish();
                    getOrderDetail();//刷新订单
                    dialog.dismiss();
                }
            });
        });
    }

    public String calculateSumAmount(String deliver_fee, String amount) {
        // Adds fee and amount and formats the sum with at least one integer digit and exactly two
        // decimals, so "5" and "20.5" give "25.50"; a null or non-numeric string makes
        // Double.valueOf throw.
        double deliver_fee_value = Double.valueOf(deliver_fee);
        double amount_value = Double.valueOf(amount);
        double sum = deliver_fee_value + amount_value;
        DecimalFormat df = new DecimalFormat("######0.00");   //保留小数
        return df.format(sum);
    }

    public String calculateGoodAmount(String deliver_fee, String amount) {
        // Subtracts the fee from the order amount with the same format, so amount "25.5" and fee
        // "5" give "20.50", and amount "3" with fee "5" gives "-2.00".
        double deliver_fee_value = Double.valueOf(deliver_fee);
        double amount_value = Double.valueOf(amount);

        double goods_amount_value = amount_value - deliver_fee_value;
        DecimalFormat df = new DecimalFormat("######0.00");   //保留小数
        return df.format(goods_amount_value);
    }
}
