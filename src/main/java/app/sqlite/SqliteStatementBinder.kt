/*
 * Adds execution to the binding wrapper, so binds and executes all go to the same SQLiteStatement.
 */
package app.sqlite

import android.database.sqlite.SQLiteStatement
import app.sqlite2.SqliteStatement

class SqliteStatementBinder(val statement: SQLiteStatement) : SqliteProgramBinder(statement), SqliteStatement {

    override fun execute() {
        statement.execute()
    }

    override fun executeUpdateDelete(): Int = statement.executeUpdateDelete()

    override fun executeInsert(): Long = statement.executeInsert()
}
