/*
 * Stores one MessageNotice per device in a five-column SQLite table through greenDAO's
 * AbstractDao, keyed by device id. The primitive deviceId is bound on every insert and becomes the
 * row's INTEGER PRIMARY KEY, which SQLite uses as the row id. As a result, the id written back
 * after an insert equals the one supplied. Properties ordinals, createTable's columns, the bind
 * indices and the cursor offsets share one order and must change together.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.device.MessageNotice;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "message_notice".
 */
public class MessageNoticeDao extends AbstractDao<MessageNotice, Long> {

    public static final String TABLENAME = "message_notice";
    
    /**
     * Properties of entity MessageNotice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    
    
    public static class Properties {
        /**
         * The true argument marks device_id as the primary key; it is the only such property.
         */
        public final static Property DeviceId = new Property(0, long.class, "deviceId", true, "device_id");
        public final static Property CallRemind = new Property(1, int.class, "callRemind", false, "call_remind");
        public final static Property SmsRemind = new Property(2, int.class, "smsRemind", false, "sms_remind");
        public final static Property MessageRemind = new Property(3, int.class, "messageRemind", false, "message_remind");
        public final static Property MessageSwitch = new Property(4, int.class, "messageSwitch", false, "message_switch");
    }


    public MessageNoticeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because device_id is the primary key, a second plain insert for the same device breaks
        // uniqueness. Replacing a stored row takes an update or an insert-or-replace.
        db.execSQL("CREATE TABLE " + constraint + "\"message_notice\" (" +
                "\"device_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: deviceId
                "\"call_remind\" INTEGER NOT NULL ," + // 1: callRemind
                "\"sms_remind\" INTEGER NOT NULL ," + // 2: smsRemind
                "\"message_remind\" INTEGER NOT NULL ," + // 3: messageRemind
                "\"message_switch\" INTEGER NOT NULL );"); // 4: messageSwitch
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"message_notice\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MessageNotice entity) {
        stmt.clearBindings();
        // The key is bound even on insert, since a primitive long is never absent, so the caller
        // must set the device id before inserting.
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getCallRemind());
        stmt.bindLong(3, entity.getSmsRemind());
        stmt.bindLong(4, entity.getMessageRemind());
        stmt.bindLong(5, entity.getMessageSwitch());
    }

    /**
     * Must stay identical to the SQLiteStatement overload so both write paths store the same row.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, MessageNotice entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getCallRemind());
        stmt.bindLong(3, entity.getSmsRemind());
        stmt.bindLong(4, entity.getMessageRemind());
        stmt.bindLong(5, entity.getMessageSwitch());
    }

    @Override

    public boolean hasKey(MessageNotice entity) {

        // Throws for every entity. A primitive key has no null state that would separate a new
        // entity from a stored one.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");

    }


    @Override
    public Long getKey(MessageNotice entity) {
        // A null entity gives a null key; otherwise the device id is returned boxed.
        if(entity != null) {
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    /**
     * Columns are read from offset onward in Properties order. With offset 0, deviceId is column 0
     * and messageSwitch is column 4.
     */
    @Override
    public MessageNotice readEntity(Cursor cursor, int offset) {
        MessageNotice entity = new MessageNotice(
            cursor.getLong(offset + 0), // deviceId
            cursor.getInt(offset + 1), // callRemind
            cursor.getInt(offset + 2), // smsRemind
            cursor.getInt(offset + 3), // messageRemind
            cursor.getInt(offset + 4) // messageSwitch
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageNotice entity, int offset) {
        entity.setDeviceId(cursor.getLong(offset + 0));
        entity.setCallRemind(cursor.getInt(offset + 1));
        entity.setSmsRemind(cursor.getInt(offset + 2));
        entity.setMessageRemind(cursor.getInt(offset + 3));
        entity.setMessageSwitch(cursor.getInt(offset + 4));
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this table's block.
        return cursor.getLong(offset + 0);
    }

    /**
     * rowId equals the bound device id because device_id is the row id. For example, inserting
     * deviceId 42 gives rowId 42, so the write-back leaves the entity unchanged.
     */
    @Override
    public final Long updateKeyAfterInsert(MessageNotice entity, long rowId) {
        entity.setDeviceId(rowId);
        return rowId;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
