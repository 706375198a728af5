/*
 * Reads chat messages from the shared ChatMessageData instance and forwards UI events to the
 * presenter. loadMessages hands its result to the presenter's onMessagesLoaded, while
 * queryMessages returns recent messages straight to the caller. onChatUIEvent receives ChatUIEvent
 * posts on the main thread.
 */
package com.yh.vfit.ui.module.main.health.chat;

import com.yh.vfit.data.ChatMessageData;
import com.yh.vfit.entity.health.chat.ChatMessageInfo;
import com.yh.vfit.entity.health.chat.ChatUIEvent;
import com.yh.vfit.ui.base.model.BluetoothModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatMessageModel extends BluetoothModel<ChatMessageContract.IChatMessagePresenter> implements ChatMessageContract.IChatMessageModel {
    ChatMessageData chatMessageData;

    public ChatMessageModel(ChatMessageContract.IChatMessagePresenter presenter) {
        super(presenter);
        chatMessageData = ChatMessageData.getInstance();
    }

    public void loadMessages(long userId) {
        List<ChatMessageInfo> list = chatMessageData.getMessagesByUser(userId);
        getPresenter().onMessagesLoaded(list);
    }

    public List<ChatMessageInfo> queryMessages(long userId) {
        return chatMessageData.getRecentMessagesByUser(userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatUIEvent(ChatUIEvent event) {
        // Events are dropped when there is no presenter or the message text is empty.
        if (getPresenter() != null && !event.getMessage().isEmpty()) {
            getPresenter().handleUiEvent(event.getType(), event.getMessage());
        }
    }
}
