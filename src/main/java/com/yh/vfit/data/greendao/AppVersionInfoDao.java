/*
 * Maps AppVersionInfo entities to the app_version SQLite table for greenDAO. Properties lists the
 * nine columns with their ordinals for query builders, and createTable and dropTable manage the
 * schema. Both bindValues overloads write the fields into statement positions 1 to 9, skipping
 * null strings. Both readEntity overloads rebuild or refill an entity from a cursor at an offset.
 * Positions in Properties, createTable, the binds and the reads must stay aligned, because each
 * method addresses columns by index.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.AppVersionInfo;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "app_version".
 */
public class AppVersionInfoDao extends AbstractDao<AppVersionInfo, Long> {

  public static final String TABLENAME = "app_version";

  /**
   * Properties of entity AppVersionInfo.<br/>
   * Can be used for QueryBuilder and for referencing column names.
   */
  public static class Properties {
    /**
     * The arguments are ordinal, Java type, field name, primary-key flag and column name; the
     * ordinal equals the cursor offset and is one less than the bind position.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "id");
    public final static Property CreateTime = new Property(1, long.class, "createTime", false, "create_time");
    public final static Property Describe = new Property(2, String.class, "describe", false, "describe");
    public final static Property Flag = new Property(3, int.class, "flag", false, "flag");
    /**
     * This column name keeps the field's camel case, unlike the snake_case names around it, so raw
     * SQL must use "installLocation" exactly.
     */
    public final static Property InstallLocation = new Property(4, String.class, "installLocation", false,
        "installLocation");
    public final static Property LowestVersion = new Property(5, String.class, "lowestVersion", false,
        "lowest_version");
    public final static Property Type = new Property(6, int.class, "type", false, "type");
    public final static Property AppName = new Property(7, String.class, "appName", false, "app_name");
    public final static Property Version = new Property(8, String.class, "version", false, "version");
  }


  public AppVersionInfoDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /**
   * Creates the underlying database table.
   */
  public static void createTable(Database db, boolean ifNotExists) {
    // With ifNotExists the statement becomes a no-op on an existing table instead of failing.
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    // Only create_time, flag and type are NOT NULL; every TEXT column accepts NULL, matching the
    // String fields that may be null.
    db.execSQL("CREATE TABLE " + constraint + "\"app_version\" (" +
        "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
        "\"create_time\" INTEGER NOT NULL ," + // 1: createTime
        "\"describe\" TEXT," + // 2: describe
        "\"flag\" INTEGER NOT NULL ," + // 3: flag
        "\"installLocation\" TEXT," + // 4: installLocation
        "\"lowest_version\" TEXT," + // 5: lowestVersion
        "\"type\" INTEGER NOT NULL ," + // 6: type
        "\"app_name\" TEXT," + // 7: appName
        "\"version\" TEXT);"); // 8: version
  }

  /**
   * Drops the underlying database table.
   */
  public static void dropTable(Database db, boolean ifExists) {
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_version\"";
    db.execSQL(sql);
  }

  /**
   * @inheritdoc
   */
  @Override
  public final void bindValues(SQLiteStatement stmt, AppVersionInfo entity) {
    // Clearing first leaves every skipped string position NULL rather than holding the previous
    // entity's value.
    stmt.clearBindings();

    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
    // createTime, flag and type are primitives, so they are always bound; the five strings are
    // bound only when non-null.
    stmt.bindLong(2, entity.getCreateTime());

    String describe = entity.getDescribe();
    if (describe != null) {
      stmt.bindString(3, describe);
    }
    stmt.bindLong(4, entity.getFlag());

    String installLocation = entity.getInstallLocation();
    if (installLocation != null) {
      stmt.bindString(5, installLocation);
    }

    String lowestVersion = entity.getLowestVersion();
    if (lowestVersion != null) {
      stmt.bindString(6, lowestVersion);
    }
    stmt.bindLong(7, entity.getType());

    String appName = entity.getAppName();
    if (appName != null) {
      stmt.bindString(8, appName);
    }

    String version = entity.getVersion();
    if (version != null) {
      stmt.bindString(9, version);
    }
  }

  /**
   * @inheritdoc
   */
  @Override
  public final void bindValues(DatabaseStatement stmt, AppVersionInfo entity) {
    // Same binding as the SQLiteStatement overload, through greenDAO's DatabaseStatement wrapper.
    stmt.clearBindings();

    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
    stmt.bindLong(2, entity.getCreateTime());

    String describe = entity.getDescribe();
    if (describe != null) {
      stmt.bindString(3, describe);
    }
    stmt.bindLong(4, entity.getFlag());

    String installLocation = entity.getInstallLocation();
    if (installLocation != null) {
      stmt.bindString(5, installLocation);
    }

    String lowestVersion = entity.getLowestVersion();
    if (lowestVersion != null) {
      stmt.bindString(6, lowestVersion);
    }
    stmt.bindLong(7, entity.getType());

    String appName = entity.getAppName();
    if (appName != null) {
      stmt.bindString(8, appName);
    }

    String version = entity.getVersion();
    if (version != null) {
      stmt.bindString(9, version);
    }
  }

  /**
   * @inheritdoc
   */
  @Override
  public boolean hasKey(AppVersionInfo entity) {
      // A null id means the entity has no row yet.
      return entity.getId() != null;
  }

  @Override
  public Long getKey(AppVersionInfo entity) {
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
  public AppVersionInfo readEntity(Cursor cursor, int offset) {
    // Each TEXT column is checked with isNull so a NULL cell becomes a null String; the integer
    // columns are NOT NULL and are read directly.
    AppVersionInfo entity = new AppVersionInfo(
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
        cursor.getLong(offset + 1), // createTime
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // describe
        cursor.getInt(offset + 3), // flag
        cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // installLocation
        cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lowestVersion
        cursor.getInt(offset + 6), // type
        cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // appName
        cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // version
    );
    return entity;
  }

  /**
   * @inheritdoc
   */
  @Override
  public void readEntity(Cursor cursor, AppVersionInfo entity, int offset) {
    // Refills an existing entity in place, in the same column order as the constructor form.
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setCreateTime(cursor.getLong(offset + 1));
    entity.setDescribe(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setFlag(cursor.getInt(offset + 3));
    entity
        .setInstallLocation(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    entity.setLowestVersion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    entity.setType(cursor.getInt(offset + 6));
    entity.setAppName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    entity.setVersion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
  }

  /**
   * @inheritdoc
   */
  @Override
  public final Long updateKeyAfterInsert(AppVersionInfo entity, long rowId) {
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
