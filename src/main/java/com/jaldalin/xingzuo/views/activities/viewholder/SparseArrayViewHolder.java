/*
 * Caches the child views of one row by id, so findViewById runs once per id per holder. setText
 * and setOnClickListener return the holder so calls chain, as the adapters do when filling a row.
 */
package com.jaldalin.xingzuo.views.activities.viewholder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 通用 ViewHolder：子 View 按 id 查找一次后缓存
 */
public class SparseArrayViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public SparseArrayViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked: the caller's T must match the view's class, or the assignment throws
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public SparseArrayViewHolder setText(int id, CharSequence text) {
        TextView textView = getView(id);
        textView.setText(text);
        return this;
    }

    public SparseArrayViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}
