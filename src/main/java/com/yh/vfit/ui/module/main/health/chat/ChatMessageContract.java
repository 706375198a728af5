/*
 * Declares the chat screen's roles: a view the presenter drives to show, append and update
 * messages and toggle recording buttons, a presenter fed loaded messages and UI events, and a
 * model role with no methods.
 */
package com.yh.vfit.ui.module.main.health.chat;

import com.yh.vfit.entity.health.chat.ChatMessageInfo;
import com.yh.vfit.ui.base.contract.BaseContract;

import java.util.List;

/**
 * ChatMessageContract定义了与聊天消息相关的接口和模型。
 * 此接口包含视图、展示者和模型的定义。
 */
public interface ChatMessageContract {

    /**
     * IChatMessageView接口定义了与聊天消息视图相关的方法。
     * 这些方法用于更新界面和显示消息。
     */
    interface IChatMessageView extends BaseContract.IBaseView {
        void showMessageList(List<ChatMessageInfo> messages); // 显示消息列表
        void appendMessage(ChatMessageInfo message); // 附加新消息
        /**
         * In the fragment, index is counted back from the end of the list, as the adapter's
         * updateMessage expects.
         */
        void updateMessageAt(int index, ChatMessageInfo message); // 更新指定位置的消息
        /**
         * The fragment acts on 1 and 0 only.
         */
        void setAudioState(int state); // 设置音频状态
    }

    /**
     * IChatMessagePresenter接口定义了聊天消息展示者的行为。
     * 该接口继承自基本展示者接口。
     */
    interface IChatMessagePresenter extends BaseContract.IBasePresenter {
        void onMessagesLoaded(List<ChatMessageInfo> messages); // 消息加载后的处理

        void handleUiEvent(int type, String message);
    }

    /**
     * IChatMessageModel接口定义了聊天消息模型的行为。
     * 该接口目前没有定义方法。
     */
    interface IChatMessageModel { }
}
