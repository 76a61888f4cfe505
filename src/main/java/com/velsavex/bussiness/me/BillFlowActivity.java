/*
 * Shows one month's financial records in a paged list, with pull-to-refresh and load-more. The
 * selected month lives only as the label text of tv_bill_flow_time, in the form year年month月. Every
 * request re-parses that text through dealWithText and bounds it with getMonthDayCount. The fields
 * pageNo, total and propertyBillDetailList are shared by refresh, date picking, load-more and the
 * response callback. Refresh and picking reset pageNo to 1, load-more increments it, and an error
 * steps it back. Each response clears the list on page 1 or appends to it, then
 * getBillDetailSuccess switches between the list and the empty view.
 */
package com.velsavex.bussiness.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.velsavex.bussiness.Constant;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.adapter.PropertyBillDetailAdapter;
import com.velsavex.bussiness.base.BaseActivity;
import com.velsavex.bussiness.bean.PropertyBillDetail;
import com.velsavex.bussiness.datepicker.DatePickerOne;
import com.velsavex.bussiness.utils.EasyHttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BillFlowActivity extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.rc_bill_flow_detail)
    RecyclerView rc_bill_flow_detail;
    @BindView(R.id.srl_bill_flow_detail)
    SmartRefreshLayout srl_bill_flow_detail;
    @BindView(R.id.tv_bill_flow_time)
    TextView tv_bill_flow_time;
    @BindView(R.id.ll_bill_flow_time)
    LinearLayout ll_bill_flow_time;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_flow;
    }

    /**
     * The format gives a four-digit year and a two-digit month joined by a hyphen, so splitting on
     * "-" yields both parts. For example, month 5 becomes "05".
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
    /**
     * initView overwrites this from the current month before any request is made.
     */
    String date = "2021年4月";
    PropertyBillDetailAdapter adapter;
    List<PropertyBillDetail> propertyBillDetailList = new ArrayList<>();
    /**
     * Pages are 1-based. total is the record count from the last "ok" response, and load-more uses
     * it to find the last page.
     */
    int pageNo = 1;
    int total;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        srl_bill_flow_detail.setOnRefreshListener(this);
    }

    private void initView() {
        String format = sdf.format(new Date());
        String[] split = format.split("-");
        // The label keeps sdf's zero-padded month. It is the single source the later requests
        // parse.
        date = split[0]+"年"+split[1]+"月";
        tv_bill_flow_time.setText(date);
        adapter = new PropertyBillDetailAdapter(R.layout.item_property_bill_detail,propertyBillDetailList);
        rc_bill_flow_detail.setLayoutManager(new LinearLayoutManager(this));
        rc_bill_flow_detail.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page check is posted to the RecyclerView's queue instead of running inside
                // the adapter callback.
                rc_bill_flow_detail.post(new Runnable() {
                    @Override
                    public void run() {
                        // With total 45 and a page size of 20, loading ends once pageNo reaches 3.
                        if(pageNo >= (total+19)/20){
                            adapter.loadMoreEnd();
                        }else{
                            pageNo++;
                            // The next page is requested for the label's month, not the date
                            // field, so it follows a month picked later.
                            getBillDetail(tv_bill_flow_time.getText().toString());
                        }
                    }
                });
            }
        });
        getBillDetail(date);
    }

    /**
     * Replaces 年 with a space, drops 月 and splits on the space. Text of the form year年month月
     * becomes a two-element array of year and month.
     */
    private String[] dealWithText(String text){
        text = text.replaceAll("年"," ");
        text = text.replaceAll("月","");
        return text.split(" ");
    }

    @OnClick({R.id.iv_back,R.id.ll_bill_flow_time,R.id.tv_bill_flow_time})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_bill_flow_time:
            case R.id.tv_bill_flow_time:
                showDatePicker();
                break;
                default:
                    break;
        }
    }

    private void showDatePicker() {
        DatePickerOne datePickerOne = new DatePickerOne(this);
        String format = sdf.format(new Date());
        String[] split = format.split("-");
        // The picker always opens on the current month, whatever month the label shows.
        datePickerOne.setSelectedItem(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
        datePickerOne.show();
        datePickerOne.setOnDatePickListener(new DatePickerOne.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day, String hour, String minute, String second) {
                tv_bill_flow_time.setText(year+"年"+month+"月");
                // The request is built from the label text just set, so the label and the query
                // always name the same month. A picked month starts from its first page.
                pageNo = 1;
                getBillDetail(tv_bill_flow_time.getText().toString());
            }
        });
    }
    /**
     * Builds one month's range with '+' between date and time. For month "4", start_time ends
     * "-4-01+00:00:00" and end_time ends "-4-30+23:59:59". The month is used as written, with no
     * padding added.
     */
    public void getBillDetail(String date){
        String[] strings = dealWithText(date);
        Map map = new HashMap<>();
        map.put("pageno",String.valueOf(pageNo) );
        map.put("pagesize","20");
        map.put("start_time",strings[0]+"-"+strings[1]+"-01+00:00:00");
        map.put("end_time",strings[0]+"-"+strings[1]+"-"+getMonthDayCount(strings[1],strings[0])+"+23:59:59");
        // The page number is captured at request time, so a response is handled by the page it
        // asked for even if pageNo changes before it arrives.
        final int page = pageNo;
        EasyHttpUtils.getWithXVersion(Constant.GET_FINANCIALS, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Both the refresh indicator and the load-more spinner stop before parsing, so
                // they stop even when the message is not "ok".
                dismissLoading();
                adapter.loadMoreComplete();
                Log.d("TAG", "getBillDetail -> "+response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String message = jsonObject.optString("message");
                    if("ok".equals(message)){
                        // total is updated only on "ok" responses, and load-more compares pageNo
                        // against it.
                        total = jsonObject.optInt("total");
                        String firstDate = jsonObject.optString("first_date");
                        if(!TextUtils.isEmpty(firstDate)){

                        }
                        JSONArray orders = jsonObject.optJSONArray("orders");
                        // Page 1 replaces the list; later pages are appended to it.
                        if(page == 1)
                            propertyBillDetailList.clear();
                        // A missing or empty orders array adds nothing. On page 1 the list is then
                        // empty, and getBillDetailSuccess shows the empty view.
                        if(orders!=null && orders.length() > 0){
                            for(int i =0;i<orders.length();i++){
                                PropertyBillDetail propertyBillDetail = new PropertyBillDetail();
                                JSONObject order = orders.getJSONObject(i);
                                propertyBillDetail.setAmount(order.optString("amount"));
                                propertyBillDetail.setId(order.optInt("id"));
                                propertyBillDetail.setCreated_at(order.optString("created_at"));
                                propertyBillDetail.setFinancial_type(order.optString("financial_type"));
                                propertyBillDetail.setOrder_time(order.optString("order_time"));
                                propertyBillDetailList.add(propertyBillDetail);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }else{
                        ToastUtils.show(message);
                    }
                    // This runs for both "ok" and non-"ok" replies, so the empty view always
                    // matches the list's current size.
                    getBillDetailSuccess();
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
                adapter.loadMoreComplete();
                // A failed later page is asked again on the next load-more.
                if(pageNo > 1){
                    pageNo--;
                }
            }
        });
    }

    private void getBillDetailSuccess(){
        if(propertyBillDetailList.size() == 0){
            ll_empty.setVisibility(View.VISIBLE);
            rc_bill_flow_detail.setVisibility(View.GONE);
        }else{
            ll_empty.setVisibility(View.GONE);
            rc_bill_flow_detail.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * unbind sets this field to null, so a response arriving after it must check before use.
     */
    private void dismissLoading(){
        if(srl_bill_flow_detail !=null){
            srl_bill_flow_detail.finishRefresh();
        }
    }
    /**
     * Returns the last day of the month. An empty month gives 0, and so does a number outside 1 to
     * 12, since no case matches. February uses the Gregorian rule: 2000 gives 29, 1900 gives 28
     * and 2024 gives 29.
     */
    private int getMonthDayCount(String month,String year) {
        if(TextUtils.isEmpty(month)){
            return 0;
        }
        int days = 0;
        int monthFinal = Integer.valueOf(month);
        switch (monthFinal) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                int y = Integer.parseInt(year);
                if ((y % 4 == 0 && y % 100 != 0) || (y % 400 == 0)){
                    days = 29;
                }else{
                    days = 28;
                }
                break;
        }
        return days;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        getBillDetail(tv_bill_flow_time.getText().toString());
    }
}
