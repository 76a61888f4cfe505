// Stand-in for BaseRecyclerViewAdapterHelper 2.x's com.chad.library.adapter.base.BaseQuickAdapter
// (CymChad/BaseRecyclerViewAdapterHelper), written from its callers in this app: the adapters in
// adapter/ and ChooseStringPopup, and the screens that page and click their lists.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over mData that inflates layoutResId for each row and lets the subclass
 * fill it in convert. Rows report taps to the OnItemClickListener, and views registered with
 * BaseViewHolder.addOnClickListener to the OnItemChildClickListener. With a
 * RequestLoadMoreListener set, binding the last row asks for more; it is not asked again until
 * loadMoreComplete() (a page arrived), and not at all after loadMoreEnd() until
 * loadMoreComplete() or setNewData brings new data.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected List<T> mData;
    private final int layoutResId;
    private OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener requestLoadMoreListener;
    private boolean loading;
    private boolean loadEnd;

    /**
     * The adapter keeps data itself (not a copy), so callers may change the list in place and call
     * notifyDataSetChanged.
     */
    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loading = false;
        loadEnd = false;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        requestLoadMoreListener = listener;
    }

    public void loadMoreComplete() {
        loading = false;
        loadEnd = false;
    }

    public void loadMoreEnd() {
        loading = false;
        loadEnd = true;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        holder.adapter = this;
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(this, v, holder.getAdapterPosition()));
        }
        convert(holder, mData.get(position));
        if (position == mData.size() - 1 && requestLoadMoreListener != null && !loading && !loadEnd) {
            loading = true;
            requestLoadMoreListener.onLoadMoreRequested();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
