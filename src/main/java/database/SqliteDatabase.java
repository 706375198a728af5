/*
 * Implements Database by forwarding each call to an Android SQLiteDatabase, wrapping compiled
 * statements in SqliteStatement so callers only see the Statement interface.
 */
package database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SqliteDatabase implements Database {

    public final SQLiteDatabase db;

    public SqliteDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public void beginTransaction() {
        db.beginTransaction();
    }

    @Override
    public Object getRawDatabase() {
        return db;
    }

    @Override
    public boolean isLocked() {
        // True only when the calling thread holds the database lock; a lock held by another thread
        // is not reported.
        return db.isDbLockedByCurrentThread();
    }

    @Override
    public void execSql(String sql) throws SQLException {
        db.execSQL(sql);
    }

    @Override
    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        // Commits only if setTransactionSuccessful was called after beginTransaction; otherwise
        // the transaction is rolled back.
        db.endTransaction();
    }

    @Override
    public Statement compileStatement(String sql) {
        // Each call compiles a new statement that the caller owns and releases through
        // Statement.close.
        return new SqliteStatement(db.compileStatement(sql));
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

}
