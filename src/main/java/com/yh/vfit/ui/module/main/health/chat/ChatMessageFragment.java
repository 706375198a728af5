/*
 * Hosts the chat screen: a bottom-stacked message list, a header shown while there are no
 * messages, and input areas for typing or recording. User clicks go through onViewClicked to the
 * presenter, which calls back through the view methods to fill, append to or update the list and
 * to toggle the recording buttons. initView must run before those callbacks because it creates the
 * list and adapter they use. A global AI-chat flag is raised in initData and lowered in onDestroy.
 */
package com.yh.vfit.ui.module.main.health.chat;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.constant.Constant;
import com.yh.vfit.entity.health.chat.ChatMessageInfo;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.utils.PermissionsUtil;
import com.yh.vfit.views.MyEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息Fragment，负责显示和处理聊天消息的界面。
 * 该类管理聊天消息的展示、输入模式切换（文本或语音）以及消息的发送。
 */
public class ChatMessageFragment extends BaseImmersiveFragment<ChatMessagePresenter> implements ChatMessageContract.IChatMessageView {

    @BindView(R.id.ll_chat_header) LinearLayout llChatHeader; // 聊天头部布局
    @BindView(R.id.rv_chat) RecyclerView rvChat; // 聊天消息列表
    @BindView(R.id.rl_audio) RelativeLayout rlAudio; // 音频输入区域
    @BindView(R.id.iv_chat_text_mode) ImageView ivChatTextMode; // 切换到文本输入模式的图标
    @BindView(R.id.btn_chat_audio_start) Button btnChatAudioStart; // 开始录音按钮
    @BindView(R.id.btn_chat_audio_stop) Button btnChatAudioStop; // 停止录音按钮
    @BindView(R.id.rl_input) RelativeLayout rlInput; // 输入区域
    @BindView(R.id.ll_text) LinearLayout llText; // 文本输入区域
    @BindView(R.id.iv_chat_send) ImageView ivChatSend; // 发送按钮
    @BindView(R.id.et_chat_content) MyEditText etChatContent; // 输入框

    private ChatMessageAdapter chatMessageAdapter; // 聊天消息适配器
    private List<ChatMessageInfo> messageList; // 消息列表

    /**
     * 设置音频输入状态
     *
     * @param state 1表示开始录音，0表示停止录音
     */
    @Override
    public void setAudioState(int state) {
        // Any value other than 1 or 0 leaves both buttons as they are.
        if (state == 1) {
            btnChatAudioStart.setVisibility(View.GONE); // 隐藏开始按钮
            btnChatAudioStop.setVisibility(View.VISIBLE); // 显示停止按钮
        } else if (state == 0) {
            btnChatAudioStart.setVisibility(View.VISIBLE); // 显示开始按钮
            btnChatAudioStop.setVisibility(View.GONE); // 隐藏停止按钮
        }
    }

    /**
     * 显示聊天消息列表
     *
     * @param messages 消息列表
     */
    @Override
    public void showMessageList(List<ChatMessageInfo> messages) {
        // An empty result only reveals the header; the adapter keeps whatever it already shows.
        if (messages.isEmpty()) {
            // 消息列表为空，显示聊天头部布局
            llChatHeader.setVisibility(View.VISIBLE);
        } else {
            // 消息列表不为空，更新消息列表视图
            llChatHeader.setVisibility(View.GONE);
            // The fragment's list receives a copy, while the adapter is handed the caller's list
            // itself, so later appends go into that list.
            messageList.clear();
            messageList.addAll(messages);
            chatMessageAdapter.setMessageList(messages);
        }
    }

    /**
     * 附加新消息到聊天消息列表
     *
     * @param message 新消息
     */
    @Override
    public void appendMessage(ChatMessageInfo message) {
        // The first message appended on an empty screen hides the header.
        if (llChatHeader.getVisibility() == View.VISIBLE) {
            // 如果头部布局显示，隐藏头部布局
            llChatHeader.setVisibility(View.GONE);
        }
        chatMessageAdapter.addMessage(message);
        // The count is read after the insert, so the index points at the newly added row.
        rvChat.smoothScrollToPosition(chatMessageAdapter.getItemCount() - 1); // 滚动到最新消息
    }

    /**
     * 获取日志标签
     *
     * @return 日志标签
     */
    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    /**
     * 初始化数据，设置上下文并清除聊天记录
     */
    @Override
    public void initData() {
        getPresenter().setContext(getContext()); // 设置上下文
        getPresenter().clearChatHistory(); // 清除聊天记录
        // The flag is global and stays true until onDestroy resets it, so other code reading it
        // sees this screen as active in between.
        Constant.IS_AI_CHAT = true; // 设置AI聊天标志
    }

    /**
     * 创建视图
     *
     * @param inflater LayoutInflater用于创建视图
     * @param container 父视图
     * @return 创建的视图
     */
    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_chat, container, false); // 加载布局
    }

    /**
     * 初始化视图，设置聊天消息列表和适配器
     */
    @Override
    public void initView() {
        rlInput.setVisibility(View.VISIBLE); // 显示输入区域
        messageList = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        // Stacking from the end keeps a short list anchored to the bottom, next to the input area.
        llm.setStackFromEnd(true); // 从底部开始堆叠
        rvChat.setLayoutManager(llm); // 设置布局管理器
        // The adapter receives messageList itself, so at first it and this fragment share the same
        // list.
        chatMessageAdapter = new ChatMessageAdapter(getContext(), messageList); // 创建适配器
        rvChat.setAdapter(chatMessageAdapter); // 设置适配器
    }

    /**
     * 创建Presenter
     *
     * @return 创建的Presenter实例
     */
    @Override
    public ChatMessagePresenter createPresenter() {
        return new ChatMessagePresenter(this); // 创建并返回Presenter
    }

    /**
     * 检查录音权限，未授予时发起请求
     *
     * @return 如果权限已授予返回true，否则返回false
     */
    public final boolean hasRecordAudioPermission() {
        String[] permissions = {Manifest.permission.RECORD_AUDIO}; // 所需权限数组
        if (PermissionsUtil.hasPermissions(this, permissions)) {
            return true; // 权限已授予
        }
        // When the permission is missing a request is started and false returned at once; the
        // callbacks are empty, so after granting the user must press start again.
        PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
            }

            @Override
            public void onDeniedPermanently() {
            }
        }, permissions); // 请求权限
        return false;
    }

    /**
     * 销毁Fragment时的清理工作
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenter().registerHandlers();
        Constant.IS_AI_CHAT = false; // 重置AI聊天标志
    }

    /**
     * 处理视图点击事件
     *
     * @param view 被点击的视图
     */
    @OnClick({R.id.iv_chat_text_mode, R.id.iv_chat_send, R.id.btn_chat_audio_start, R.id.btn_chat_audio_stop})
    public void onViewClicked(View view) {
        // Clicks are routed by view id; the stop branch only asks the presenter to stop, and the
        // buttons return to the start state only through setAudioState(0).
        int id = view.getId();
        if (id == R.id.iv_chat_text_mode) {
            // 切换到文本输入模式
            rlAudio.setVisibility(View.GONE);
            // No branch here switches back from text input to the audio area.
            llText.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_chat_send) {
            // 发送文本消息
            String content = etChatContent.getText().toString().trim();
            // Trimming means whitespace-only input sends nothing and stays in the field; the field
            // is cleared before the send call.
            if (!content.isEmpty()) {
                etChatContent.setText(""); // 清空输入框
                getPresenter().sendUserMessage(content); // 发送消息
            }
        } else if (id == R.id.btn_chat_audio_start) {
            // 开始录音
            if (!hasRecordAudioPermission()) return; // 确保权限
            // The buttons switch to the recording state only after the permission check passed; a
            // missing permission returns above.
            setAudioState(1); // 设置音频状态
            getPresenter().startVoiceRecognition(); // 启动语音识别
        } else if (id == R.id.btn_chat_audio_stop) {
            // 停止录音
            getPresenter().stopVoiceRecognition(); // 停止语音识别
        }
    }

    /**
     * 更新指定位置的消息
     *
     * @param index 消息索引
     * @param message 新消息
     */
    @Override
    public void updateMessageAt(int index, ChatMessageInfo message) {
        chatMessageAdapter.updateMessage(index, message); // 更新消息适配器
    }
}
