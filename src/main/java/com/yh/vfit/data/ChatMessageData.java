/*
 * Stores chat messages with greenDAO and reads them back by user id, either the whole history
 * oldest first or the three latest, newest first.
 */
package com.yh.vfit.data;

import com.yh.vfit.data.greendao.ChatMessageInfoDao;
import com.yh.vfit.data.greendao.DaoSession;
import com.yh.vfit.entity.health.chat.ChatMessageInfo;
import com.yh.vfit.manager.GreenDaoManager;

import java.util.List;

public class ChatMessageData {
    private DaoSession daoSession;
    private ChatMessageInfoDao chatMessageInfoDao;

    public static class LazyHolder {
        private static final ChatMessageData INSTANCE = new ChatMessageData();

        public static ChatMessageData get() {
            return INSTANCE;
        }
    }

    public ChatMessageData() {
        this.daoSession = GreenDaoManager.getInstance().getDaoSession();
        this.chatMessageInfoDao = daoSession.getChatMessageInfoDao();
    }

    public static ChatMessageData getInstance() {
        return ChatMessageData.LazyHolder.get();
    }

    public List<ChatMessageInfo> getMessagesByUser(long userId) {
        daoSession.clear();
        return chatMessageInfoDao.queryBuilder().where(ChatMessageInfoDao.Properties.User_id.eq(userId)).orderAsc(ChatMessageInfoDao.Properties.Timestamp).list();
    }

    public List<ChatMessageInfo> getRecentMessagesByUser(long userId) {
        daoSession.clear();
        // Only the three latest rows by timestamp, in descending order; fewer when the user has
        // fewer messages.
        return chatMessageInfoDao.queryBuilder().where(ChatMessageInfoDao.Properties.User_id.eq(userId)).orderDesc(ChatMessageInfoDao.Properties.Timestamp).limit(3).list();
    }

    public void saveMessage(ChatMessageInfo chatMessageInfo) {
        // Any timestamp already on the message is overwritten with the current time in
        // milliseconds, which both reads sort by.
        chatMessageInfo.setTimestamp(System.currentTimeMillis());
        chatMessageInfoDao.insert(chatMessageInfo);
    }
}
