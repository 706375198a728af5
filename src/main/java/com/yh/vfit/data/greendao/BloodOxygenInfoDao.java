/*
 * Maps BloodOxygenInfo readings to the blood_oxygen_info SQLite table for greenDAO. It has the
 * usual schema, bind, read and key methods, which address the five columns by position. It also
 * answers the to-many lookup of a record's readings through listBloodOxygenByRecord. That method
 * builds its query once and then reuses it on each thread.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.health.oxygen.BloodOxygenInfo;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "blood_oxygen_info".
 */
public class BloodOxygenInfoDao extends AbstractDao<BloodOxygenInfo, Long> {

  public static final String TABLENAME = "blood_oxygen_info";

  /**
   * Properties of entity BloodOxygenInfo.<br/>
   * Can be used for QueryBuilder and for referencing column names.
   */
  public static class Properties {
    /**
     * The arguments are ordinal, Java type, field name, primary-key flag and column name; the
     * ordinal is the cursor offset and is one less than the bind position.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "id");
    public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "device_id");
    public final static Property RecordId = new Property(2, long.class, "recordId", false, "record_id");
    /**
     * time is an int field, bound with bindLong and read back with getInt.
     */
    public final static Property Time = new Property(3, int.class, "time", false, "time");
    public final static Property BloodOxygen = new Property(4, int.class, "bloodOxygen", false, "blood_oxygen");
  }

  /**
   * Built lazily on the first listBloodOxygenByRecord call and reused afterwards; access to it is
   * guarded by this DAO's lock.
   */
  private Query<BloodOxygenInfo> bloodOxygenRecord_ListBloodOxygenQuery;

  public BloodOxygenInfoDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /**
   * Creates the underlying database table.
   */
  public static void createTable(Database db, boolean ifNotExists) {
    // With ifNotExists the statement becomes a no-op on an existing table instead of failing.
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    // Only id is nullable; device_id and record_id link each reading to a device and to its record
    // row.
    db.execSQL("CREATE TABLE " + constraint + "\"blood_oxygen_info\" (" +
        "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
        "\"device_id\" INTEGER NOT NULL ," + // 1: deviceId
        "\"record_id\" INTEGER NOT NULL ," + // 2: recordId
        "\"time\" INTEGER NOT NULL ," + // 3: time
        "\"blood_oxygen\" INTEGER NOT NULL );"); // 4: bloodOxygen
  }

  /**
   * Drops the underlying database table.
   */
  public static void dropTable(Database db, boolean ifExists) {
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"blood_oxygen_info\"";
    db.execSQL(sql);
  }

  /**
   * @inheritdoc
   */
  @Override
  public final void bindValues(SQLiteStatement stmt, BloodOxygenInfo entity) {
    // Clearing first leaves a null id unbound, so SQLite assigns the next autoincrement key.
    stmt.clearBindings();

    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
    stmt.bindLong(2, entity.getDeviceId());
    stmt.bindLong(3, entity.getRecordId());
    stmt.bindLong(4, entity.getTime());
    stmt.bindLong(5, entity.getBloodOxygen());
  }

  /**
   * @inheritdoc
   */
  @Override
  public final void bindValues(DatabaseStatement stmt, BloodOxygenInfo entity) {
    stmt.clearBindings();

    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
    stmt.bindLong(2, entity.getDeviceId());
    stmt.bindLong(3, entity.getRecordId());
    stmt.bindLong(4, entity.getTime());
    stmt.bindLong(5, entity.getBloodOxygen());
  }

  /**
   * @inheritdoc
   */
  @Override
  public boolean hasKey(BloodOxygenInfo entity) {
      // A null id means the entity has no row yet.
      return entity.getId() != null;
  }

  @Override
  public Long getKey(BloodOxygenInfo entity) {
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
  public BloodOxygenInfo readEntity(Cursor cursor, int offset) {
    // Adding offset to every index lets these columns be read when they start later in a wider
    // row.
    BloodOxygenInfo entity = new BloodOxygenInfo(
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
        cursor.getLong(offset + 1), // deviceId
        cursor.getLong(offset + 2), // recordId
        cursor.getInt(offset + 3), // time
        cursor.getInt(offset + 4) // bloodOxygen
    );
    return entity;
  }

  /**
   * @inheritdoc
   */
  @Override
  public void readEntity(Cursor cursor, BloodOxygenInfo entity, int offset) {
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setDeviceId(cursor.getLong(offset + 1));
    entity.setRecordId(cursor.getLong(offset + 2));
    entity.setTime(cursor.getInt(offset + 3));
    entity.setBloodOxygen(cursor.getInt(offset + 4));
  }

  /**
   * @inheritdoc
   */
  @Override
  public final Long updateKeyAfterInsert(BloodOxygenInfo entity, long rowId) {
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
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }

  /**
   * Internal query to resolve the "listBloodOxygen" to-many relationship of BloodOxygenRecord.
   */
  public List<BloodOxygenInfo> listBloodOxygenByRecord(long recordId) {
    // Locking makes sure only one thread builds the shared query; eq(null) only reserves parameter
    // slot 0, which setParameter fills below.
    synchronized (this) {
      if (bloodOxygenRecord_ListBloodOxygenQuery == null) {
        QueryBuilder<BloodOxygenInfo> queryBuilder = queryBuilder();
        queryBuilder.where(Properties.RecordId.eq(null));
        bloodOxygenRecord_ListBloodOxygenQuery = queryBuilder.build();
      }
    }
    // forCurrentThread returns a per-thread copy, so setting the parameter here cannot change a
    // query running on another thread.
    Query<BloodOxygenInfo> query = bloodOxygenRecord_ListBloodOxygenQuery.forCurrentThread();
    query.setParameter(0, recordId);
    // Returns every reading whose record_id matches, or an empty list when there are none.
    return query.list();
  }

}
