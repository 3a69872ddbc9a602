/*
 * A database migration that records a "reschedule_needed" flag. When endVersion is 10 or more, it
 * inserts ("reschedule_needed", 1) through insertPreference. Otherwise it stores the flag as true
 * in a private shared preferences file.
 */
package app.work

import android.content.Context
import app.sqlite2.SqliteDatabase
import s7.a_2

internal class MigrationReschedule(private val context: Context, startVersion: Int, endVersion: Int) :
    a_2(startVersion, endVersion) {
    override fun migrate(db: SqliteDatabase) {
        if (endVersion >= 10) {
            val args1: Array<Any> = arrayOf("reschedule_needed", 1)
            db.insertPreference(args1)
        } else {
            context.getSharedPreferences("androidx.work.util.preferences", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("reschedule_needed", true)
                .apply()
        }
    }
}
