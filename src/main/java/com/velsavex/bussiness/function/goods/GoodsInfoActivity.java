/*
 * Hosts a two-page pager of product lists: page 0 for items on sale and page 1 for upcoming items.
 * Each page is a GoodsInfoFragment that receives its index as its sale type. The tab layout
 * follows the pager, and two text labels are recolored on every page change. Clicks on a label or
 * its row move the pager, which then recolors through the page listener.
 */
package com.velsavex.bussiness.function.goods;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.adapter.FragmentAdapter;
import com.velsavex.bussiness.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoActivity extends BaseActivity {
    @BindView(R.id.vp_goods_info)
    ViewPager vp_goods_info;
    @BindView(R.id.tv_saling)
    TextView tvSaling;
    @BindView(R.id.tv_will_sale)
    TextView tvWillSale;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * An index in this list is both the pager position and the sale type passed to that fragment.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    private FragmentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        fragmentList.add(GoodsInfoFragment.newInstance(0));
        fragmentList.add(GoodsInfoFragment.newInstance(1));

        adapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        vp_goods_info.setAdapter(adapter);
        tabLayout.setupWithViewPager(vp_goods_info);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Only onPageSelected does anything. It keeps the label colors in step with swipes, tab
        // taps and label clicks alike.
        vp_goods_info.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectGoodsType(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The colors are set directly because the pager already starts at page 0, so no selection
        // event fires for that page.
        selectGoodsType(0);//默认选中在售商品
        vp_goods_info.setCurrentItem(0);
    }

    private void unSelectAllGoods() {
        tvSaling.setTextColor(Color.parseColor("#999999"));
        tvWillSale.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Both labels are first reset to grey. Position 0 then highlights the on-sale label, and any
     * other position highlights the upcoming label.
     */
    private void selectGoodsType(int position) {
        unSelectAllGoods();
        if (position == 0) {
            tvSaling.setTextColor(Color.parseColor("#3D73DD"));
        } else {
            tvWillSale.setTextColor(Color.parseColor("#3D73DD"));
        }
    }

    /**
     * Each row and its label share a case, so tapping either one scrolls smoothly to the same
     * page.
     */
    @OnClick({R.id.iv_back, R.id.tv_saling, R.id.tv_will_sale, R.id.ly_will_sale, R.id.ly_saling})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ly_saling:
            case R.id.tv_saling:
                vp_goods_info.setCurrentItem(0, true);
                break;

            case R.id.ly_will_sale:
            case R.id.tv_will_sale:
                vp_goods_info.setCurrentItem(1, true);
                break;
        }
    }
}
