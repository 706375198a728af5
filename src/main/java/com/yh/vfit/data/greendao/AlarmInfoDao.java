/*
 * Maps AlarmInfo entities to the alarm_info SQLite table for greenDAO. Properties gives each
 * column an ordinal for query builders. createTable and dropTable manage the schema. bindValues
 * writes entity fields into statement positions 1 to 9, and readEntity reads them back from a
 * cursor starting at an offset. The key methods tie the autoincrement id to the entity. The column
 * order in Properties, createTable, bindValues and readEntity must stay the same, because each
 * method addresses columns by position.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.device.AlarmInfo;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "alarm_info".
 */
public class AlarmInfoDao extends AbstractDao<AlarmInfo, Long> {

  public static final String TABLENAME = "alarm_info";

  /**
   * Properties of entity AlarmInfo.<br/>
   * Can be used for QueryBuilder and for referencing column names.
   */
  public static class Properties {
    /**
     * The arguments are ordinal, Java type, field name, primary-key flag and column name; the
     * ordinal is the cursor offset and is one less than the bind position.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "id");
    public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "device_id");
    public final static Property Name = new Property(2, String.class, "name", false, "name");
    public final static Property Type = new Property(3, int.class, "type", false, "type");
    public final static Property WeekRepeat = new Property(4, int.class, "weekRepeat", false, "week_repeat");
    public final static Property Hour = new Property(5, int.class, "hour", false, "hour");
    public final static Property Minute = new Property(6, int.class, "minute", false, "minute");
    public final static Property State = new Property(7, int.class, "state", false, "state");
    public final static Property TimeStamp = new Property(8, long.class, "timeStamp", false, "time_stamp");
  }


  public AlarmInfoDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /**
   * Creates the underlying database table.
   */
  public static void createTable(Database db, boolean ifNotExists) {
    // With ifNotExists the statement becomes a no-op on an existing table instead of failing.
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    // Only id and name accept NULL, which matches the nullable Long and String fields; the other
    // columns map to primitives and are NOT NULL.
    db.execSQL("CREATE TABLE " + constraint + "\"alarm_info\" (" +
        "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
        "\"device_id\" INTEGER NOT NULL ," + // 1: deviceId
        "\"name\" TEXT," + // 2: name
        "\"type\" INTEGER NOT NULL ," + // 3: type
        "\"week_repeat\" INTEGER NOT NULL ," + // 4: weekRepeat
        "\"hour\" INTEGER NOT NULL ," + // 5: hour
        "\"minute\" INTEGER NOT NULL ," + // 6: minute
        "\"state\" INTEGER NOT NULL ," + // 7: state
        "\"time_stamp\" INTEGER NOT NULL );"); // 8: timeStamp
  }

  /**
   * Drops the underlying database table.
   */
  public static void dropTable(Database db, boolean ifExists) {
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"alarm_info\"";
    db.execSQL(sql);
  }

  /**
   * @inheritdoc
   */
  @Override
  public final void bindValues(SQLiteStatement stmt, AlarmInfo entity) {
    // Clearing first leaves a skipped position NULL rather than keeping the previous entity's
    // value; a NULL id lets SQLite assign the next autoincrement key.
    stmt.clearBindings();

    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
    // Bind positions are 1-based, so deviceId, at ordinal 1, goes to position 2.
    stmt.bindLong(2, entity.getDeviceId());

    String name = entity.getName();
    if (name != null) {
      stmt.bindString(3, name);
    }
    stmt.bindLong(4, entity.getType());
    stmt.bindLong(5, entity.getWeekRepeat());
    stmt.bindLong(6, entity.getHour());
    stmt.bindLong(7, entity.getMinute());
    stmt.bindLong(8, entity.getState());
    stmt.bindLong(9, entity.getTimeStamp());
  }

  /**
   * @inheritdoc
   */
  @Override
  public final void bindValues(DatabaseStatement stmt, AlarmInfo entity) {
    // Same binding as the SQLiteStatement overload, through greenDAO's DatabaseStatement wrapper.
    stmt.clearBindings();

    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
    stmt.bindLong(2, entity.getDeviceId());

    String name = entity.getName();
    if (name != null) {
      stmt.bindString(3, name);
    }
    stmt.bindLong(4, entity.getType());
    stmt.bindLong(5, entity.getWeekRepeat());
    stmt.bindLong(6, entity.getHour());
    stmt.bindLong(7, entity.getMinute());
    stmt.bindLong(8, entity.getState());
    stmt.bindLong(9, entity.getTimeStamp());
  }

  /**
   * @inheritdoc
   */
  @Override
  public boolean hasKey(AlarmInfo entity) {
      // A null id means the entity has no row yet.
      return entity.getId() != null;
  }

  @Override
  public Long getKey(AlarmInfo entity) {
    // A null entity yields a null key instead of throwing.
    if (entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

  /**
   * @inheritdoc
   */
  @Override
  public final boolean isEntityUpdateable() {
    return true;
  }

  /**
   * @inheritdoc
   */
  @Override
  public AlarmInfo readEntity(Cursor cursor, int offset) {
    // Adding offset to every index lets these columns be read when they start later in a wider
    // row; the arguments follow the constructor's parameter order.
    AlarmInfo entity = new AlarmInfo(
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
        cursor.getLong(offset + 1), // deviceId
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
        cursor.getInt(offset + 3), // type
        cursor.getInt(offset + 4), // weekRepeat
        cursor.getInt(offset + 5), // hour
        cursor.getInt(offset + 6), // minute
        cursor.getInt(offset + 7), // state
        cursor.getLong(offset + 8) // timeStamp
    );
    return entity;
  }

  /**
   * @inheritdoc
   */
  @Override
  public void readEntity(Cursor cursor, AlarmInfo entity, int offset) {
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setDeviceId(cursor.getLong(offset + 1));
    entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setType(cursor.getInt(offset + 3));
    entity.setWeekRepeatValue(cursor.getInt(offset + 4));
    entity.setHour(cursor.getInt(offset + 5));
    entity.setMinute(cursor.getInt(offset + 6));
    entity.setState(cursor.getInt(offset + 7));
    entity.setTimeStamp(cursor.getLong(offset + 8));
  }

  /**
   * @inheritdoc
   */
  @Override
  public final Long updateKeyAfterInsert(AlarmInfo entity, long rowId) {
    // The row id returned by the insert becomes the entity's id, so later updates and deletes by
    // key reach that row.
    entity.setId(rowId);
    return rowId;
  }

  /**
   * @inheritdoc
   */
  @Override
  public Long readKey(Cursor cursor, int offset) {
    // Reads only the primary-key column at the offset, returning null for a NULL id.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }

}
