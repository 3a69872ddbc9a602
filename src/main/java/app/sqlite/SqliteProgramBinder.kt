/*
 * Passes SqliteProgram binding calls straight to an Android SQLiteProgram, whose bind indices are
 * 1-based.
 */
package app.sqlite

import android.database.sqlite.SQLiteProgram
import app.sqlite2.SqliteProgram

open class SqliteProgramBinder(
    val program: SQLiteProgram
) : SqliteProgram {
    /**
     * The bind methods are final, so subclasses cannot change how values are bound.
     */
    final override fun bindNull(index: Int) {
        program.bindNull(index)
    }

    final override fun bindBlob(index: Int, value: ByteArray?) {
        program.bindBlob(index, value)
    }

    /**
     * Arguments arrive value first and are reordered into SQLiteProgram's index-first order.
     */
    final override fun bindDouble(value: Double, index: Int) {
        program.bindDouble(index, value)
    }

    final override fun bindLong(index: Int, value: Long) {
        program.bindLong(index, value)
    }

    final override fun bindString(index: Int, value: String) {
        program.bindString(index, value)
    }

    final override fun close() {
        program.close()
    }
}
