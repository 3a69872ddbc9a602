/*
 * Binds a Zone to an insert that replaces any conflicting row, writing the id as an integer and
 * the label as text, with SQL NULL in either place when that field is null.
 */
package eu.zensarel.ticketingandroidlibrary.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import eu.zensarel.ticketingandroidlibrary.zone2.Zone

class ZoneInsertionAdapter() : EntityInsertAdapter<Zone>() {
    protected override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `Zone` (`id`,`label`) VALUES (?,?)"
    }

    protected override fun bind(statement: SQLiteStatement, entity: Zone) {
        if (entity.id == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, entity.id!!.toLong())
        }
        if (entity.label == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, entity.label!!)
        }
    }
}
