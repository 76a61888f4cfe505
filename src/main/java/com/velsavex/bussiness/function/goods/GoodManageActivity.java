/*
 * Fetches the goods list from the GOOD_LIST endpoint 20 at a time and shows it in a RecyclerView,
 * switching to an empty view when nothing comes back. onCreate binds the adapter to goodInfoList,
 * loads page 1 and registers pull-to-refresh. A refresh resets pageNo to 1 and reloads. The
 * adapter's load-more callback raises pageNo until the page count derived from the server's total
 * is reached. Each successful reply turns its products array into GoodInfo rows appended to
 * goodInfoList; a page-1 reply clears the list first, and a failed later page moves pageNo back by
 * one.
 */
package com.velsavex.bussiness.function.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.velsavex.bussiness.Constant;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.adapter.GoodManagerAdapter;
import com.velsavex.bussiness.base.BaseActivity;
import com.velsavex.bussiness.bean.GoodInfo;
import com.velsavex.bussiness.utils.EasyHttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodManageActivity extends BaseActivity implements  OnRefreshListener {
    @BindView(R.id.rc_good_list)
    RecyclerView rc_good_list;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    @BindView(R.id.srl_goods)
    SmartRefreshLayout srl_goods;
    private GoodManagerAdapter adapter;
    /**
     * 1-based page number sent as "pageno". Only onRefresh sets it back to 1; a failed next page
     * puts it back by one.
     */
    int pageNo = 1;

    List<GoodInfo> goodInfoList = new ArrayList<>();
    /**
     * Taken from the last successful reply and 0 before any. At 0 the page limit is (0+19)/20 = 0,
     * so a load-more before the first reply ends loading at once.
     */
    private int total;//总共商品数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must exist before the request, because both request callbacks call adapter
        // methods.
        initView();
        getGoodList();
        srl_goods.setOnRefreshListener(this);
    }

    private void initView() {

        adapter = new GoodManagerAdapter(R.layout.item_good,goodInfoList);
        rc_good_list.setLayoutManager(new LinearLayoutManager(this));
        rc_good_list.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                rc_good_list.post(new Runnable() {
                    @Override
                    public void run() {
                        // page count rounded up, 20 goods per page
                        if (pageNo>=(total+19)/20) {
                            // Example: total 45 gives (45+19)/20 = 3 pages, so once pageNo is 3
                            // the adapter is told there is no more data; total 40 gives 59/20 = 2.
                            adapter.loadMoreEnd();
                        }else{
                            // pageNo moves before the request so getGoodList sends the new page
                            // number; onError undoes the move if that page fails.
                            pageNo += 1;
                            getGoodList();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_manager;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getGoodList(){
      // The page this request asks for, so its reply is judged by it even after a refresh.
      final int page = pageNo;
      Map<String,String> map = new HashMap<>();
      // Page size is fixed at 20, the same divisor the load-more check uses.
      map.put("pagesize","20");
      map.put("pageno",String.valueOf(pageNo));
        EasyHttpUtils.getWithXVersion(Constant.GOOD_LIST, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    // unbind() in the view binding sets srl_goods to null, so a reply arriving
                    // after that is guarded here.
                    if(srl_goods!=null){
                        srl_goods.finishRefresh();
                    }

                    // Both spinners are stopped before parsing, so they stop even when the body is
                    // not valid JSON and the catch swallows the error.
                    adapter.loadMoreComplete();
                    JSONObject object =new JSONObject(response.body());
                    if("ok".equals(object.optString("message"))){

                            // Only a successful page-1 reply clears the list, so old rows stay on
                            // screen while a refresh is in flight and after it fails.
                            if (page==1){
                                goodInfoList.clear();
                            }
                        String pageNum = object.optString("pageno");
                          // Stored on every successful reply; the next load-more check uses it.
                          total = object.optInt("total");


                            JSONArray array = object.optJSONArray("products");
                            // A missing or empty products array adds no rows but still reaches
                            // getGoodInfoSuccess, so an empty page 1 shows the empty view.
                            if(array!=null && array.length()>0){
                                for (int i = 0; i < array.length(); i++) {
                                    GoodInfo goodInfo = new GoodInfo();
                                    JSONObject jsonObject = array.getJSONObject(i);
                                     // A missing or non-numeric id gives 0.
                                     int id = jsonObject.optInt("id");
                                     String name = jsonObject.optString("name");
                                     String smallPic = jsonObject.optString("small_pic");
                                     String lowestPrice = jsonObject.optString("lowest_price");
                                     // A missing up_price reads as false.
                                     boolean uPrice = jsonObject.optBoolean("up_price");
                                     goodInfo.setId(id);
                                     goodInfo.setName(name);
                                     goodInfo.setSmall_pic(smallPic);
                                     goodInfo.setLowest_price(lowestPrice);
                                     goodInfo.setUp_price(uPrice);
                                     goodInfoList.add(goodInfo);
                                }
                            }

                           getGoodInfoSuccess();
                    }else{
                        // Any message other than "ok" empties the list; visibility is left unchanged.
                        goodInfoList.clear();
                        adapter.notifyDataSetChanged();

                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if(srl_goods!=null){
                    srl_goods.finishRefresh();
                }
                adapter.loadMoreComplete();
                // A failed next page is asked for again on the next load-more.
                if (pageNo==page && page>1){
                    // Example: load-more moves pageNo from 2 to 3 and page 3 fails, so pageNo goes
                    // back to 2 and the next load-more asks for 3 again. If a refresh set pageNo
                    // to 1 meanwhile, pageNo no longer equals page and nothing is undone.
                    pageNo -= 1;
                }
                ToastUtils.show("获取失败");
            }
        });
    }

    /**
     * Picks the empty view or the list by the list size after parsing; only the non-empty branch
     * notifies the adapter.
     */
    private void getGoodInfoSuccess() {
        if (goodInfoList.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            rc_good_list.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            rc_good_list.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v){
        if(v.getId()==R.id.iv_back){
            finish();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reset makes the reply count as page 1, which clears the old rows; total keeps its
        // previous value until that reply arrives.
        pageNo = 1;
        getGoodList();
    }
}
