package app.sqlite

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log
import android.util.Pair
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import java.io.IOException

class CorruptionHandler(callback: z7.c_2, val dbRef: FrameworkSQLiteOpenHelper.DBRefHolder) : DatabaseErrorHandler {
    override fun onCorruption(dbObj: SQLiteDatabase) {
        val db = FrameworkSQLiteOpenHelper.OpenHelper.getWrappedDb(dbRef, dbObj)
        Log.e(
            "SupportSQLite", "Corruption reported by sqlite on database: " +
            dbObj.path
        )
        val delegate = db.a
        if (!delegate.isOpen) {
            // A closed database cannot list its attached databases, so only its own file is deleted.
            val path = delegate.path
            if (path != null) {
                z7.c_2.a(path)
            }
            return
        }

        // Attached databases must be listed before close, because a closed database cannot report
        // them.
        var attachedDbs: MutableList<Pair<String, String>>? = null
        try {
            try {
                attachedDbs = delegate.attachedDbs
            } catch (e2: SQLiteException) {
                /* ignore */
            }
            try {
                // A failed close is ignored so that the file deletion in finally still runs.
                db.close()
            } catch (e: IOException) { /* ignore */
            }
        } finally {
            // Delete all files of this corrupted database.
            if (attachedDbs != null) {
                // Each listed database file is deleted by its path.
                for (p in attachedDbs) {
                    z7.c_2.a(p.second as String)
                }
            } else {
                // The attached list could not be read: fall back to the database path.
                val path = delegate.path
                if (path != null) {
                    z7.c_2.a(path)
                }
            }
        }
    }
}
