/*
 * Stores one chat entry: an optional id, a user id, a sender nickname and picture URL, the text
 * content, an int type, a timestamp and a qid. The eight-argument constructor sets every field as
 * given. The empty constructor fills in a default nickname and an empty picture URL, so a new
 * entry already has a sender before any setters run.
 */
package com.yh.vfit.entity.health.chat;

public class ChatMessageInfo {

    /**
     * A boxed Long so that an entry can have a null id until setId assigns one.
     */
    private Long id;
    private long user_id;
    private String nick;
    private String pic_url;
    private String content;
    private int type;
    private long timestamp;

    private String qid;

    public ChatMessageInfo(Long id, long user_id, String nick, String pic_url, String content,
            int type, long timestamp, String qid) {
        this.id = id;
        this.user_id = user_id;
        this.nick = nick;
        this.pic_url = pic_url;
        this.content = content;
        this.type = type;
        this.timestamp = timestamp;
        this.qid = qid;
    }

    public ChatMessageInfo() {
        // These defaults apply only to this constructor; the eight-argument form stores nick and
        // pic_url as passed, including null.
        nick = "小合";
        pic_url = "";
    }

    public String getContent() {
        return content;
    }

    public Long getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public String getPicUrl() {
        return pic_url;
    }

    public String getQid() {
        return qid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getUserId() {
        return user_id;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPicUrl(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long user_id) {
        this.user_id = user_id;
    }

}
