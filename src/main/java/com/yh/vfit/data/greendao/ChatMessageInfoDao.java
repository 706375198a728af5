/*
 * Stores ChatMessageInfo objects as rows of the chat_message_info table through greenDAO's
 * AbstractDao callbacks. Besides the auto-assigned id, a row holds a long user_id, three nullable
 * text fields (nick, pic_url, content), an int type, a long timestamp and a nullable text qid.
 * bindValues copies these into statement parameters and binds the text fields only when they are
 * non-null, so a null field stays at the cleared NULL. The readers map NULL columns back to null
 * strings. Property ordinals, CREATE TABLE order, bind indexes (ordinal plus one) and cursor
 * offsets all share one eight-column layout.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.health.chat.ChatMessageInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "chat_message_info".
 */
public class ChatMessageInfoDao extends AbstractDao<ChatMessageInfo, Long> {

    public static final String TABLENAME = "chat_message_info";

    /**
     * Properties of entity ChatMessageInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property names such as user_id and pic_url match the column names. bindValues and
         * readEntity reach these fields through getUserId/setUserId and getPicUrl/setPicUrl.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property User_id = new Property(1, long.class, "user_id", false, "user_id");
        public final static Property Nick = new Property(2, String.class, "nick", false, "nick");
        public final static Property Pic_url = new Property(3, String.class, "pic_url", false, "pic_url");
        public final static Property Content = new Property(4, String.class, "content", false, "content");
        public final static Property Type = new Property(5, int.class, "type", false, "type");
        public final static Property Timestamp = new Property(6, long.class, "timestamp", false, "timestamp");
        public final static Property Qid = new Property(7, String.class, "qid", false, "qid");
    }

    public ChatMessageInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session is handed to the base class only; this DAO stores no reference to it.
     */
    public ChatMessageInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The four TEXT columns (nick, pic_url, content, qid) accept NULL. user_id, type and
        // timestamp are NOT NULL, matching their primitive types in Properties.
        db.execSQL("CREATE TABLE " + constraint + "\"chat_message_info\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"user_id\" INTEGER NOT NULL ," + // 1: user_id
                "\"nick\" TEXT ," + // 2: nick
                "\"pic_url\" TEXT ," + // 3: pic_url
                "\"content\" TEXT ," + // 4: content
                "\"type\" INTEGER NOT NULL ," + // 5: type
                "\"timestamp\" INTEGER NOT NULL ," + // 6: timestamp
                "\"qid\" TEXT );"); // 7: qid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"chat_message_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessageInfo entity) {
        // Each nullable string is bound only when non-null, so this reset is what makes a null
        // nick, pic_url, content or qid reach the row as NULL. Without it, a reused statement
        // could carry the previous entity's value instead.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        // For example, an entity with nick null and content "hi" binds nothing at index 3 and "hi"
        // at index 5, so the row's nick column is NULL.
        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(3, nick);
        }

        String pic_url = entity.getPicUrl();
        if (pic_url != null) {
            stmt.bindString(4, pic_url);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getTimestamp());

        // qid is the last column, with ordinal 7, so it binds to parameter 8.
        String qid = entity.getQid();
        if (qid != null) {
            stmt.bindString(8, qid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessageInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(3, nick);
        }

        String pic_url = entity.getPicUrl();
        if (pic_url != null) {
            stmt.bindString(4, pic_url);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getTimestamp());

        String qid = entity.getQid();
        if (qid != null) {
            stmt.bindString(8, qid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the first column of this entity's block in the row, so it is read at
        // offset plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatMessageInfo readEntity(Cursor cursor, int offset) {
        // Reads eight consecutive columns from offset. Each nullable column is tested with isNull
        // before reading, matching the null handling in bindValues, so a stored NULL comes back as
        // null.
        ChatMessageInfo entity = new ChatMessageInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nick
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pic_url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.getInt(offset + 5), // type
            cursor.getLong(offset + 6), // timestamp
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // qid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatMessageInfo entity, int offset) {
        // Overwrites all eight fields of an existing instance in place; for example, pic_url is
        // read from offset+3 and qid from offset+7.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setNick(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPicUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setTimestamp(cursor.getLong(offset + 6));
        entity.setQid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatMessageInfo entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity; for example, a new row with rowid 42
        // gives the entity id 42, which is also returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatMessageInfo entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatMessageInfo entity) {
        // Only a non-null id counts as a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates of existing chat rows by key.
        return true;
    }

}
