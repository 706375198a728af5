/*
 * Maps UserInfo profiles to the user_info table, keyed by a user id that the caller supplies. Most
 * profile values are stored as nullable text, and only the key and wearHand are required integers.
 * bindValues writes fields to positions ordinal plus one and skips null strings. readEntity builds
 * an empty UserInfo and fills it through the three-argument readEntity, so the column reading
 * lives in one place.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.user.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "user_info".
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "user_info";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a primitive long, so a user row always carries an id and none is generated.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "user_id");
        public final static Property HeadPath = new Property(1, String.class, "headPath", false, "head_path");
        public final static Property Age = new Property(2, String.class, "age", false, "age");
        public final static Property Gender = new Property(3, String.class, "gender", false, "gender");
        public final static Property Height = new Property(4, String.class, "height", false, "height");
        public final static Property Weight = new Property(5, String.class, "weight", false, "weight");
        public final static Property TargetSteps = new Property(6, String.class, "targetSteps", false, "target_steps");
        public final static Property WearHand = new Property(7, int.class, "wearHand", false, "wear_hand");
        public final static Property Name = new Property(8, String.class, "name", false, "name");
    }

    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // user_id is INTEGER PRIMARY KEY without AUTOINCREMENT, so the stored id is the one bound
        // at insert.
        db.execSQL("CREATE TABLE " + constraint + "\"user_info\" (" + //
                "\"user_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"head_path\" TEXT ," + // 1: headPath
                "\"age\" TEXT ," + // 2: age
                "\"gender\" TEXT ," + // 3: gender
                "\"height\" TEXT ," + // 4: height
                "\"weight\" TEXT ," + // 5: weight
                "\"target_steps\" TEXT ," + // 6: targetSteps
                "\"wear_hand\" INTEGER NOT NULL ," + // 7: wearHand
                "\"name\" TEXT );"); // 8: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clearing first makes every skipped null string go in as NULL rather than as the previous
        // entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());

        // Each text field follows the same rule and is bound only when non-null. Example: a user
        // with no name leaves position 9 NULL, which readEntity reads back as null.
        String headPath = entity.getHeadPath();
        if (headPath != null) {
            stmt.bindString(2, headPath);
        }

        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(3, age);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(4, gender);
        }

        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(5, height);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(6, weight);
        }

        String targetSteps = entity.getTargetSteps();
        if (targetSteps != null) {
            stmt.bindString(7, targetSteps);
        }
        // wearHand is a primitive and is always bound, so this column never holds NULL.
        stmt.bindLong(8, entity.getWearHand());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Binds the same way for Android's SQLiteStatement; both versions must stay in step with
        // the column order.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());

        String headPath = entity.getHeadPath();
        if (headPath != null) {
            stmt.bindString(2, headPath);
        }

        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(3, age);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(4, gender);
        }

        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(5, height);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(6, weight);
        }

        String targetSteps = entity.getTargetSteps();
        if (targetSteps != null) {
            stmt.bindString(7, targetSteps);
        }
        stmt.bindLong(8, entity.getWearHand());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is NOT NULL, so its value is read without a null check.
        return cursor.getLong(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Creates the entity with the no-argument constructor and delegates, so a new column only
        // needs adding to the three-argument readEntity.
        UserInfo entity = new UserInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        entity.setUserId(cursor.getLong(offset + 0));
        // Text columns are checked for NULL, so a missing value stays null instead of becoming an
        // empty string.
        entity.setHeadPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAge(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGender(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeight(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWeight(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTargetSteps(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWearHand(cursor.getInt(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the row id equals the key, so this writes back the
        // same user id.
        entity.setUserId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity) {
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // Every call throws, so base-class methods that ask hasKey fail for this entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
