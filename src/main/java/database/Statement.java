/*
 * Backend-neutral compiled SQL statement: bind parameters, execute or insert, then close.
 */
package database;

public interface Statement {

    Object getRawStatement();

    void bindString(int index, String value);
    void bindLong(int index, long value);

    void close();
    long executeInsert();
    void clearBindings();
    void execute();
}
