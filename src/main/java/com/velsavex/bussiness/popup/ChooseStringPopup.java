/*
 * Shows a list of strings in a bottom sheet and reports which row the user taps. The constructor
 * only stores the list and listener, and the views are looked up and wired in onCreate. There the
 * RecyclerView gets a divider and a StringAdapter over the same list. A row tap forwards the
 * adapter, view and position to the caller's listener and then dismisses. Both the row tap and the
 * cancel button close through dismiss(), which ends by calling the listener's onDismiss, so a tap
 * yields onItemClick followed by onDismiss.
 */
package com.velsavex.bussiness.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.utils.DensityUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class ChooseStringPopup extends BottomPopupView {
    private List<String> data;
    Context mContext;
    private RecyclerView rv_department;
    private TextView tv_cancel;
    private StringAdapter stringAdapter;

    private OnItemClickListener mOnItemClickListener;

    /**
     * The position passed to onItemClick indexes the list given to the constructor, and onDismiss
     * runs after every close made through dismiss().
     */
    public interface OnItemClickListener{
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
        void onDismiss();
    }

    public class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public StringAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_department,item);
        }
    }

    /**
     * The listener is called on every row tap and on every dismiss, so it needs to be non-null.
     */
    public ChooseStringPopup(Context context, List<String> arrayList, OnItemClickListener onItemClickListener) {
        super(context);
        mContext = context;
        data =arrayList;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_stringlist_choose;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The views exist only after super.onCreate has inflated the getImplLayoutId layout, so
        // they are looked up here and not in the constructor.
        rv_department = findViewById(R.id.rv_department);
        tv_cancel = findViewById(R.id.tv_cancel);
        initView();

    }

    private void initView(){
        rv_department.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext,R.drawable.rv_divider));
        rv_department.addItemDecoration(itemDecoration);
        initAdapter();

        // initAdapter must run first, or a null adapter would be set here.
        rv_department.setAdapter(stringAdapter);

        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initAdapter() {
        stringAdapter = new StringAdapter(R.layout.popup_stinglist_choose_item,data);
        stringAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The caller is notified before dismiss, so onItemClick always comes before
                // onDismiss for a tap.
                mOnItemClickListener.onItemClick(adapter,view,position);
                dismiss();
            }
        });

    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet height at 661 in the DensityUtils design unit.
        return (int) DensityUtils.applyDimension(DensityUtils.COMPLEX_UNIT_DESIGN ,661, getContext() );
    }

    @Override
    protected void onDismiss() {
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the library's dismissal, for the cancel button, row taps and any other
        // dismiss() call.
        mOnItemClickListener.onDismiss();
    }
}
