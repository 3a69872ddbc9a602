/*
 * A prepared statement with index-based binds and column reads. It is advanced row by row with
 * step, can be reset for reuse, and is closed through AutoCloseable.
 */
package db.sqlite;

public interface SqliteStatement extends AutoCloseable {
    void bindText(int index, String value);
    void bindLong(int index, long value);
    void bindDouble(int index, double value);
    String getText(int index);
    /**
     * Reads column 0 of the current row as a long, so any nonzero value, for example -1 or 2,
     * gives true.
     */
    default boolean getBoolean() {
        return getLong(0) != 0;
    }
    void bindNull(int index);
    int getColumnCount();
    String getColumnName(int index);
    double getDouble(int index);
    long getLong(int index);
    boolean isNull(int index);
    void reset();
    boolean step();
}
