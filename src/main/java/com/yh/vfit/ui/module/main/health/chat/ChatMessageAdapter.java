/*
 * Renders chat messages in a RecyclerView where every row is one chat_item layout holding both a
 * send bubble and a receive bubble, and binding shows one and hides the other according to the
 * message type. The list passed in is used directly, so addMessage appends to the caller's list,
 * and setMessageList swaps in another list wholesale. Avatars come from URIs stored in preferences
 * and are loaded with Glide, falling back to bundled logos. Sent messages get a time label on the
 * first two rows and afterwards only when more than five minutes separate them from the row above.
 */
package com.yh.vfit.ui.module.main.health.chat;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.health.chat.ChatMessageInfo;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.utils.PrefUtil;

import java.util.List;

/**
 * 聊天消息适配器，用于在 RecyclerView 中显示聊天消息。
 * 该适配器管理消息列表，并根据消息类型显示不同的消息内容。
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ChatViewHolder> {

    /**
     * Not copied: this is the same list object the caller holds, until setMessageList replaces it.
     */
    private List<ChatMessageInfo> messageList; // 消息列表
    private Context context; // 上下文

    /**
     * 构造函数，初始化适配器。
     *
     * @param context 上下文
     * @param messageList 消息列表
     */
    public ChatMessageAdapter(Context context, List<ChatMessageInfo> messageList) {
        this.context = context;
        this.messageList = messageList;
    }

    /**
     * 添加新消息到消息列表中。
     *
     * @param newMessage 新消息
     */
    public void addMessage(ChatMessageInfo newMessage) {
        messageList.add(newMessage); // 将新消息添加到列表
        // The message was added at the end, so the new last position is reported as inserted.
        notifyItemInserted(messageList.size() - 1); // 通知更新视图
    }

    /**
     * 绑定消息视图持有者。
     *
     * @param holder ViewHolder 实例
     * @param position 消息位置
     */
    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        // Types other than 16 and 17 match no case, so such a row's views are left as the recycled
        // holder had them.
        ChatMessageInfo message = messageList.get(position); // 获取当前消息
        switch (message.getType()) {
            case 16:
                // 显示发送的消息
                holder.tvSendContent.setText(message.getContent());
                // 加载发送者的头像
                String userAvatarUri = PrefUtil.getString(context, "user_avatar_uri", "");
                // An empty stored URI means no custom avatar, so the logo is set directly instead
                // of starting a Glide request.
                if (!userAvatarUri.isEmpty()) {
                    Glide.with(context)
                            .load(Uri.parse(userAvatarUri))
                            .placeholder(R.mipmap.ic_logo) // 加载占位符
                            .diskCacheStrategy(DiskCacheStrategy.ALL) // 启用磁盘缓存
                            .fitCenter() // 适应中心
                            .into(holder.ivSendPicture); // 加载头像
                } else {
                    holder.ivSendPicture.setImageResource(R.mipmap.ic_logo); // 显示默认头像
                }
                // Every row contains both bubbles, so each branch sets both visibilities; a
                // recycled holder could still show the other bubble otherwise.
                holder.rlSend.setVisibility(View.VISIBLE); // 显示发送消息布局
                holder.rlReceived.setVisibility(View.GONE); // 隐藏接收消息布局

                // 处理时间戳显示逻辑
                if (position > 1) {
                    // 检查消息日期是否为今天
                    String messageDate = DateUtils.formatTime(messageList.get(position).getTimestamp(), "yyyy-MM-dd");
                    // Today's date uses the same pattern, so the two strings are equal only for
                    // messages from the current day.
                    String nowDate = DateUtils.formatNow("yyyy-MM-dd");
                    // Older messages get a full date and time label, today's only hours and
                    // minutes, and in both cases the gap test against the previous row must pass.
                    if (!nowDate.equals(messageDate)) {
                        // 非今天的消息
                        if (isTimeGapExceeded(messageList.get(position - 1).getTimestamp(), messageList.get(position).getTimestamp())) {
                            // Example: previous row at 09:00:00 and this one at 09:06:00 on an
                            // earlier day give a gap of 360000 ms, over the limit, so a yyyy-MM-dd
                            // HH:mm label is shown.
                            String chatTime = DateUtils.formatTime(messageList.get(position).getTimestamp(), "yyyy-MM-dd HH:mm");
                            holder.tvChatTime.setText(chatTime);
                            holder.tvChatTime.setVisibility(View.VISIBLE);
                        } else {
                            holder.tvChatTime.setVisibility(View.GONE);
                        }
                    } else {
                        // 今天的消息
                        if (isTimeGapExceeded(messageList.get(position - 1).getTimestamp(), messageList.get(position).getTimestamp())) {
                            String chatTime = DateUtils.formatTime(messageList.get(position).getTimestamp(), "HH:mm");
                            holder.tvChatTime.setText(chatTime);
                            holder.tvChatTime.setVisibility(View.VISIBLE);
                        } else {
                            holder.tvChatTime.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // 前两条消息始终显示时间
                    String chatTime = DateUtils.formatTime(messageList.get(position).getTimestamp(), "HH:mm");
                    // Rows 0 and 1 skip the gap test and always use the short HH:mm form, even for
                    // messages from another day.
                    holder.tvChatTime.setText(chatTime);
                    holder.tvChatTime.setVisibility(View.VISIBLE);
                }
                break;
            case 17:
                // 显示接收的消息
                holder.tvReceiveContent.setText(message.getContent());
                // 加载接收者的头像
                String robotAvatarUri = PrefUtil.getString(context, "robot_avatar_uri", "");
                if (!robotAvatarUri.isEmpty()) {
                    Glide.with(context)
                            .load(Uri.parse(robotAvatarUri))
                            .placeholder(R.mipmap.ic_chat_logo) // 加载占位符
                            .diskCacheStrategy(DiskCacheStrategy.ALL) // 启用磁盘缓存
                            .fitCenter() // 适应中心
                            .into(holder.ivReceivePicture); // 加载头像
                } else {
                    holder.ivReceivePicture.setImageResource(R.mipmap.ic_chat_logo); // 显示默认头像
                }
                // Received messages never show a time label; hiding it is needed because the
                // holder may have been bound to a sent row before.
                holder.tvChatTime.setVisibility(View.GONE); // 隐藏时间
                holder.rlSend.setVisibility(View.GONE); // 隐藏发送消息布局
                holder.rlReceived.setVisibility(View.VISIBLE); // 显示接收消息布局
                break;
        }
    }

    /**
     * 创建视图持有者，负责创建并返回显示的视图。
     */
    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建聊天项视图
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item, parent, false);
        // viewType is ignored, so every row gets the same two-bubble layout.
        return new ChatViewHolder(view); // 返回聊天视图持有者
    }

    /**
     * 更新消息内容并通知更新视图。
     *
     * @param position 从列表末尾倒数的位置
     * @param chatMessageInfo 新消息信息
     */
    public void updateMessage(int position, ChatMessageInfo chatMessageInfo) {
        // position counts back from the end: with 5 messages, position 1 replaces index 4 (the
        // last) and position 5 replaces index 0, while 0 or anything above the size is out of
        // range.
        messageList.set(messageList.size() - position, chatMessageInfo); // 更新消息
        // The notified position comes from indexOf, which is the first element equal to the
        // new message.
        notifyItemChanged(messageList.indexOf(chatMessageInfo)); // 通知更新视图
    }

    /**
     * 设置新的消息列表。
     *
     * @param newMessageList 新消息列表
     */
    public void setMessageList(List<ChatMessageInfo> newMessageList) {
        // The new list is adopted by reference and everything is redrawn, since no per-item
        // changes are known.
        this.messageList = newMessageList; // 更新消息列表
        notifyDataSetChanged(); // 通知数据集更新
    }

    /**
     * 返回 RecyclerView 中项的数量。
     */
    @Override
    public int getItemCount() {
        return messageList.size(); // 返回消息列表的大小
    }

    /**
     * 自定义 ViewHolder，表示聊天消息视图。
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder keeps the views of both bubbles so binding can switch between them without
         * further lookups.
         */
        TextView tvChatTime; // 时间戳
        RelativeLayout rlSend; // 发送消息布局
        ImageView ivSendPicture; // 发送者头像
        TextView tvSendContent; // 发送者消息内容
        RelativeLayout rlReceived; // 接收消息布局
        ImageView ivReceivePicture; // 接收者头像
        TextView tvReceiveContent; // 接收者消息内容

        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            // 初始化视图
            tvChatTime = itemView.findViewById(R.id.tv_chat_time);
            rlSend = itemView.findViewById(R.id.rl_send);
            ivSendPicture = itemView.findViewById(R.id.iv_send_picture);
            tvSendContent = itemView.findViewById(R.id.tv_send_content);
            rlReceived = itemView.findViewById(R.id.rl_received);
            ivReceivePicture = itemView.findViewById(R.id.iv_receive_picture);
            tvReceiveContent = itemView.findViewById(R.id.tv_receive_content);
        }
    }

    /**
     * 判断两个时间戳的差值是否超过5分钟。
     *
     * @param time1 时间戳1
     * @param time2 时间戳2
     * @return 如果超过5分钟，则返回true
     */
    public final boolean isTimeGapExceeded(long time1, long time2) {
        long FIVE_MINUTES_MS = 300 * 1000; // 5分钟的毫秒数
        long diff = time2 - time1; // 计算时间差
        // Strictly greater: a gap of exactly 300000 ms gives false, 10:00:00 then 10:05:01 gives
        // 301000 and true, and a negative difference also gives false.
        return diff > FIVE_MINUTES_MS; // 返回判断结果
    }
}
