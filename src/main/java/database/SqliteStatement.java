/*
 * Adapts an Android SQLiteStatement to the Statement interface, forwarding every call unchanged;
 * getRawStatement exposes the wrapped platform object.
 */
package database;

import android.database.sqlite.SQLiteStatement;

public class SqliteStatement implements Statement {

    public final SQLiteStatement statement;

    public SqliteStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public Object getRawStatement() {
        return statement;
    }

    @Override
    public void bindString(int index, String value) {
        // Bind indexes are 1-based, following SQLite's parameter numbering.
        statement.bindString(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void close() {
        statement.close();
    }

    @Override
    public long executeInsert() {
        // Returns the row ID of the inserted row, or -1 when the insert fails.
        return statement.executeInsert();
    }

    @Override
    public void clearBindings() {
        statement.clearBindings();
    }

    @Override
    public void execute() {
        statement.execute();
    }
}
