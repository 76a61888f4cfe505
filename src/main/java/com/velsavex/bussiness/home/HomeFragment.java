/*
 * Shows the home dashboard: counts of orders waiting and delivered, and the income amount and
 * order count for a chosen period. Pulling to refresh or showing the tab runs getAllMessage, which
 * asks HomePresenter for both sets of figures; the presenter answers through getOrderData and
 * getBaseData, which stop the refresh animation and fill the text views. The period picker changes
 * days and asks again only for income. The bound fields are set by HomeFragment_ViewBinding and
 * nulled by its unbind, so late replies check srl_home first.
 */
package com.velsavex.bussiness.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.gyf.immersionbar.ImmersionBar;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.base.BaseFragment;
import com.velsavex.bussiness.function.community.CommunityActivity;
import com.velsavex.bussiness.function.order.OrderActivity;
import com.velsavex.bussiness.me.ExtendsPeopleActivity;
import com.velsavex.bussiness.popup.ChooseStringPopup;
import com.velsavex.bussiness.utils.LineChartManager;
import com.velsavex.bussiness.utils.SpUtil;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements IHomeView {


    @BindView(R.id.tv_wait_deliver)
    TextView tv_wait_deliver;
    @BindView(R.id.tv_delivered_count)
    TextView tv_delivered_count;
    @BindView(R.id.tv_base_date_date)
    TextView tv_base_date_date;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_day_type)
    TextView tv_day_type;
    /**
     * Bound in the same step as the text views and nulled with them, so callbacks use it as the
     * test that the views are still there.
     */
    @BindView(R.id.srl_home)
    SmartRefreshLayout srl_home;//下拉刷新控件

    private LineChartManager mLineChartManager;
    private LineChart lcLineChart;
    private HomePresenter presenter;

    /**
     * Picker labels whose index showPopup maps to a days value; filled in onViewCreated.
     */
    private List<String> stringList=new ArrayList<>();
    public HomeFragment() {
        // Required empty public constructor
    }

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter=new HomePresenter(this);
        // Looked up in the host activity's view hierarchy, not in the fragment's own view.
        lcLineChart = getActivity().findViewById(R.id.lc_lineChart);
        mLineChartManager=new LineChartManager(lcLineChart);
        //设置不可加载更多
        srl_home.setEnableLoadMore(false);
        //下拉刷新监听事件
        srl_home.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getAllMessage();
            }
        });

        stringList.add("今天");
        stringList.add("昨天");
        stringList.add("本月");
        stringList.add("上月");
        // The tab was already shown before this view existed; load it now.
        if (!isHidden()) {
            // autoRefresh starts the refresh animation and fires onRefresh, which is what actually
            // loads the data.
            srl_home.autoRefresh();
        }
    }
    //刷新控件收缩
    private void finishLoad(){
        // Both reply callbacks call this, so the first of the two replies to arrive stops the
        // animation.
        srl_home.finishLoadMore();
        srl_home.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the status bar turns white again after another screen changed
        // it.
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // srl_home is null before binding and after unbind; a visibility change in those windows
        // loads nothing.
        if (isVisibleToUser && srl_home != null) {
            //主动获取数据
            srl_home.autoRefresh();
        }
    }

    //获取所有信息
    private void getAllMessage(){
        presenter.getStatistics();
        // days starts at 1 and keeps the last period picked, so a pull to refresh reloads income
        // for that same period.
        presenter.getHistoryIncome(days);
    }

    /**
     *   今天days=1   昨天days=2   本月days=4    上月days=5
     * */
    @OnClick({R.id.ll_extend_people, R.id.ll_community, R.id.ll_assert,R.id.tv_base_date_date})
    public void onClick(View view) {
        // Three rows open other screens; the date label opens the period picker.
        switch (view.getId()) {
            case R.id.ll_extend_people:
                startActivity(new Intent(getActivity(), ExtendsPeopleActivity.class));
                break;
            case R.id.ll_community:
                startActivity(new Intent(getActivity(), CommunityActivity.class));
                break;
            case R.id.ll_assert://进入订单页面
                startActivity(new Intent(getActivity(), OrderActivity.class));
                break;
            case R.id.tv_base_date_date:
                showPopup();
                break;
            default:
                break;
        }
    }

    //筛选
    int  days=1;
    //弹窗
    private void showPopup() {
        new XPopup.Builder(getActivity()).
                asCustom(new ChooseStringPopup(getActivity(), stringList, new ChooseStringPopup.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                  // Positions map to the server's day codes 0→1, 1→2, 2→4, 3→5; for example,
                  // picking the third item sends 4. Any other position leaves days as it was but
                  // still requests.
                  if(position==0){
                      days=1;
                      tv_base_date_date.setText("今日");
                  }else if(position==1){
                      days=2;
                      tv_base_date_date.setText("昨日");
                  } else if (position==2){
                      days=4;
                      tv_base_date_date.setText("本月");
                  }else if (position ==3){
                      days=5;
                      tv_base_date_date.setText("上月");
                  }
                  // Only income is reloaded here; the order counts and the refresh animation are
                  // left alone.
                  presenter.getHistoryIncome(days);
            }

            @Override
            public void onDismiss() {

            }
        })).show();
    }

    @Override
    public void getOrderData(int orderWait, int orderCompleted) {
            // A reply after the view was unbound has nothing to show.
            if (srl_home == null) {
                return;
            }
            finishLoad();
            // The counts are -1 when the request failed or the server message isn't "ok": the last
            // counts then stay, on screen and under "wait_deliver".
            if (orderWait < 0) {
                return;
            }
            // Concatenating with "" turns the int into its decimal text.
            tv_wait_deliver.setText(""+orderWait);
            tv_delivered_count.setText(""+orderCompleted);
            // The last good waiting count is stored on the device, so it stays after this screen
            // is gone.
            SpUtil.putInt(getContext(),"wait_deliver",orderWait);//将待发货单量写到本地
    }

    @Override
    public void getBaseData(String amount, int orders) {
         if (srl_home == null) {
             return;
         }
         finishLoad();
         // The amount text is shown exactly as received; every failure reaches here as "0", shown
         // as ￥0.
         tv_amount.setText("￥"+amount);
         tv_order_num.setText(""+orders);
    }


}
