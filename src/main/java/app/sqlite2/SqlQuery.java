/*
 * Pairs SQL text with a step that binds its arguments to a program.
 */
package app.sqlite2;

public interface SqlQuery {
    void bindTo(SqliteProgram sqliteProgram);

    String getSql();
}
