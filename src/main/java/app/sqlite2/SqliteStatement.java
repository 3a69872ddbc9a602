/*
 * A compiled program that can also run as plain, insert, or update/delete.
 */
package app.sqlite2;

public interface SqliteStatement extends SqliteProgram {
    void execute();

    long executeInsert();

    int executeUpdateDelete();
}
