/*
 * Abstracts the SQLite operations the code needs (raw SQL, transactions, compiled statements and
 * queries) behind one interface over the underlying database object.
 */
package database;

import android.database.Cursor;
import android.database.SQLException;

public interface Database {

    Object getRawDatabase();

    boolean isLocked();

    void execSql(String sql) throws SQLException;

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    Statement compileStatement(String sql);

    Cursor rawQuery(String sql, String[] selectionArgs);
}
