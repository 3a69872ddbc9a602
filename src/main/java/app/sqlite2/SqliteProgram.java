/*
 * Binds values to a compiled program's parameters; bindDouble takes the value first and the index
 * second.
 */
package app.sqlite2;

import java.io.Closeable;

public interface SqliteProgram extends Closeable {
    void bindBlob(int index, byte[] value);

    void bindDouble(double value, int index);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, String value);
}
