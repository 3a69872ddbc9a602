/*
 * Runs single SQL statements on a SQLiteConnection and turns native error codes into SQLException.
 */
@file:JvmName("SqliteUtils")

package app.util2

import android.database.SQLException
import androidx.sqlite.SQLiteConnection

public fun executeSql(sql: String, connection: SQLiteConnection) {
    val statement = connection.prepare(sql)
    // The statement is closed even when step throws.
    statement.use {
        // The statement is stepped once and any result row is ignored, so it suits statements that
        // return nothing.
        it.step()
    }
}

public fun throwSqliteError(code: Int, message: String?): Nothing {
    val messageText = buildString {
        append("Error code: $code")
        if (message != null) append(", message: $message")
    }
    throw SQLException(messageText)
}
