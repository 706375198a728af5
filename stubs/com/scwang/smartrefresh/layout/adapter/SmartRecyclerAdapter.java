// Stand-in for SmartRefreshLayout 1.x's adapter package (com.scwang.smartrefresh.layout.adapter), which no
// registry serves: a list adapter that inflates one row layout per item and hands each item to the subclass.
package com.scwang.smartrefresh.layout.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class SmartRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {

    private final int layoutId;
    private final List<T> list = new ArrayList<>();
    private SmartViewHolder.OnItemClickListener listener;

    public SmartRecyclerAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    /** Fills one row's views from its item. */
    protected abstract void onBindViewHolder(SmartViewHolder holder, T model, int position);

    @NonNull
    @Override
    public SmartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new SmartViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull SmartViewHolder holder, int position) {
        onBindViewHolder(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    /** The items shown, in order. */
    public List<T> getListData() {
        return list;
    }

    /** Replaces all items and redraws the list. */
    public SmartRecyclerAdapter<T> refresh(Collection<T> collection) {
        list.clear();
        if (collection != null) {
            list.addAll(collection);
        }
        notifyDataSetChanged();
        return this;
    }

    public SmartRecyclerAdapter<T> setOnItemClickListener(SmartViewHolder.OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }
}
