package com.velsavex.bussiness.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velsavex.bussiness.view.FlowLayout;

import java.util.List;

/**
 * Fills a FlowLayout with one view per item of its list, in list order. The list is kept, not
 * copied, so after changing it call notifyDataSetChanged.
 */
public abstract class FlowLayoutAdapter<T> {
    private final List<T> list;
    private FlowLayout flowLayout;

    public FlowLayoutAdapter(List<T> list) {
        this.list = list;
    }

    public abstract void bindDataToView(ViewHolder holder, int position, T bean);

    public abstract void onItemClick(int position, T bean);

    public abstract int getItemLayoutID(int position, T bean);

    /**
     * Called by FlowLayout.setAdapter.
     */
    public void setFlowLayout(FlowLayout flowLayout) {
        this.flowLayout = flowLayout;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the layout's views from the list: each item's layout is inflated, bound, and
     * reports a tap through onItemClick.
     */
    public void notifyDataSetChanged() {
        if (flowLayout == null) {
            return;
        }
        flowLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(flowLayout.getContext());
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            final T bean = list.get(i);
            View view = inflater.inflate(getItemLayoutID(position, bean), flowLayout, false);
            bindDataToView(new ViewHolder(view), position, bean);
            view.setOnClickListener(v -> onItemClick(position, bean));
            flowLayout.addView(view);
        }
    }

    public static class ViewHolder {
        private final View itemView;

        ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * Sets the text of the TextView with this id inside the item's view.
         */
        public void setText(int id, String text) {
            TextView textView = itemView.findViewById(id);
            textView.setText(text);
        }
    }
}
