/*
 * Supplies a RecyclerView with exactly one row, inflated from the chat_header layout, which
 * carries no data, so binding does nothing and the holder only wraps the inflated view.
 */
package com.yh.vfit.ui.module.main.health.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltatix.vfit.R;

/**
 * 头部项适配器，用于在 RecyclerView 中显示简单的头部视图。
 * 该适配器始终只有一个项，用于显示聊天界面的头部信息。
 */
public class ChatHeaderAdapter extends RecyclerView.Adapter<ChatHeaderAdapter.HeaderViewHolder> {

    /**
     * 创建视图持有者，负责创建并返回显示的视图。
     */
    @NonNull
    @Override
    public HeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建头部视图，使用预定义的布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_header, parent, false);
        // Passing false to inflate lets RecyclerView attach the view itself, while the parent
        // still supplies the layout parameters.
        return new HeaderViewHolder(view); // 返回头部视图持有者
    }

    /**
     * 绑定视图持有者数据的方法。
     * 这里不需要绑定任何数据，因为它只显示一个简单的头部视图。
     */
    @Override
    public void onBindViewHolder(@NonNull HeaderViewHolder holder, int position) {
        // 不需要绑定数据
    }

    /**
     * 返回 RecyclerView 中项的数量。
     * 此适配器始终只有一个项。
     */
    @Override
    public int getItemCount() {
        // The count does not depend on any data, so the single row is present as soon as this
        // adapter is attached.
        return 1;
    }

    /**
     * 自定义 ViewHolder，表示头部视图。
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView); // 调用父类构造函数
        }
    }
}
