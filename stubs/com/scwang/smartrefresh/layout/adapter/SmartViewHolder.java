// Stand-in for SmartRefreshLayout 1.x's adapter package (com.scwang.smartrefresh.layout.adapter), which no
// registry serves: a view holder that finds views in its row and reports clicks on the row.
package com.scwang.smartrefresh.layout.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    private final OnItemClickListener listener;

    public SmartViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        if (listener != null) {
            itemView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemClick(itemView, position);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) itemView.findViewById(id);
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }
}
