/*
 * Shows one good's details. The GoodInfo passed in the intent under "good_info" supplies the id,
 * GoodsDetailPresenter fetches the details, and the answer comes back through getGoodDetailResult.
 * That method fills the header, then either the plain price block or the SKU list, and appends the
 * detail pictures. onPicClick, registered with the picture adapter, finds a tapped picture's index
 * and opens PopGoodPic at it. popGoodPic holds the popup currently shown; it is cleared when the
 * popup closes and dismissed in onDestroy.
 */
package com.velsavex.bussiness.function.goods;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.adapter.GoodDetailPicAdapter;
import com.velsavex.bussiness.adapter.SkuAdapter;
import com.velsavex.bussiness.base.BaseActivity;
import com.velsavex.bussiness.bean.GoodDetail;
import com.velsavex.bussiness.bean.GoodInfo;
import com.velsavex.bussiness.bean.GoodPic;
import com.velsavex.bussiness.bean.GoodSku;
import com.velsavex.bussiness.bean.Specification;
import com.velsavex.bussiness.listener.OnGoodPicClickListener;
import com.velsavex.bussiness.popup.PopGoodPic;
import com.velsavex.bussiness.utils.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity implements IGoodDetailsView, OnGoodPicClickListener {

    @BindView(R.id.rc_pic_list)
    RecyclerView rc_pic_list;

    @BindView(R.id.iv_good_img)
    ImageView iv_good_img;

    @BindView(R.id.tv_good)
    TextView tv_good;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_commission)
    TextView tv_commission;

    @BindView(R.id.tv_sale_status)
    TextView tv_sale_status;

    @BindView(R.id.ll_specifications)
    LinearLayout ll_specifications;

    @BindView(R.id.ll_no_specifications)
    LinearLayout ll_no_specifications;

    @BindView(R.id.rc_sku)
    RecyclerView rc_sku;

    GoodDetailPicAdapter adapter;

    List<String> goodDetailPics = new ArrayList<>();
    private GoodInfo good_info;
    private GoodsDetailPresenter presenter;
    PopGoodPic popGoodPic;
    SkuAdapter skuAdapter;

    GoodDetail mGoodDetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initData, which calls it.
        presenter = new GoodsDetailPresenter(this);
        adapter = new GoodDetailPicAdapter(R.layout.item_good_detail,goodDetailPics);
        adapter.setContext(this);
        adapter.setOnPicClickListener(this);
        rc_pic_list.setLayoutManager(new LinearLayoutManager(this));
        rc_pic_list.setAdapter(adapter);
        initData();
    }

    private void initData() {
        // Precondition: the starting intent carries a GoodInfo under "good_info"; the next line
        // calls getId() on it.
        good_info = (GoodInfo) getIntent().getSerializableExtra("good_info");
        presenter.getGoodsDetail(good_info.getId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void onDestroy() {
        // A picture popup still showing goes with the screen.
        if(popGoodPic!=null){
            popGoodPic.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void  getGoodDetailResult(GoodDetail goodDetail, boolean result, String msg){
        // When result is false nothing on screen changes and msg is not shown.
        if(result){
            mGoodDetail = goodDetail;
            GlideLoadUtils.getInstance().glideLoad(this,mGoodDetail.getSmallPicUrl(),iv_good_img);
            tv_good.setText(mGoodDetail.getGoodName());
            // One of two status labels, chosen by isSell_now().
            tv_sale_status.setText(mGoodDetail.isSell_now()?"销售中":"即将上市");
            Specification[] specifications = mGoodDetail.getSpecifications();
            // Null or empty specifications means a single price: the plain block shows price and
            // share price and the SKU block is hidden.
            if(specifications==null || specifications.length==0) {
                ll_no_specifications.setVisibility(View.VISIBLE);
                ll_specifications.setVisibility(View.GONE);
                tv_price.setText("售价："+goodDetail.getPrice());
                tv_commission.setText("佣金："+goodDetail.getShare_price());
            }else{

                ll_no_specifications.setVisibility(View.GONE);
                ll_specifications.setVisibility(View.VISIBLE);
                List<GoodSku> skuList = new ArrayList<>();
                GoodSku[] skuArray = mGoodDetail.getSku();
                for (GoodSku goodSku : skuArray) {
                    skuList.add(goodSku);
                }

                // A new SkuAdapter and layout manager are set on each successful result, over a
                // fresh list copied from the sku array.
                skuAdapter = new SkuAdapter(R.layout.item_sku,skuList);
                rc_sku.setLayoutManager(new LinearLayoutManager(this));
                rc_sku.setAdapter(skuAdapter);
                skuAdapter.notifyDataSetChanged();

            }
            GoodPic[] picUrls = mGoodDetail.getDetailPicUrl();
            if(picUrls!=null && picUrls.length>0){
                for (GoodPic goodPic : picUrls) {
                    // Pictures are appended to goodDetailPics, the same list handed to the adapter
                    // at creation and passed again to setNewData below.
                    goodDetailPics.add(goodPic.getPicUrl());
                }

            }

            adapter.setNewData(goodDetailPics);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPicClick(String pic) {
        // Looks for the first picture equal to pic, ignoring case; position stays -1 when none
        // matches and then no popup opens.
        int position = -1;
        for (int i = 0,count=goodDetailPics.size(); i < count; i++) {
           if(goodDetailPics.get(i).equalsIgnoreCase(pic)){
               position = i;
               break;
           }
        }
        if(position>=0)
        showPopGoodPic(goodDetailPics,position);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v){
        if(v.getId()==R.id.iv_back){
            finish();
        }
    }

    private void showPopGoodPic(List<String>pics, int position)
    {
        // Until a detail result has arrived, a toast asks the user to wait instead of opening the
        // popup.
        if(mGoodDetail==null){
            ToastUtils.show("正在获取商品信息，请稍后");
            return;
        }


        // Each call builds a new popup starting at the tapped index and replaces the field.
        popGoodPic = new PopGoodPic(this,pics, position);
        popGoodPic.setOutsideTouchable(true);
        popGoodPic.setTouchable(true);
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // Android versions.
        popGoodPic.setBackgroundDrawable(new BitmapDrawable());

        View parent = findViewById(R.id.ll_goods_detail);
        popGoodPic.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        popGoodPic.setOnDismissListener(() -> {
            // Clearing the field on dismiss means onDestroy only dismisses a popup that is still
            // showing.
            popGoodPic = null;
        });
    }

}
