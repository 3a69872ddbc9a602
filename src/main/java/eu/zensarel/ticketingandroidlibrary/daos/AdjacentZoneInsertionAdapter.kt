/*
 * Binds one AdjacentZone to an insert that replaces any conflicting row. The id is written as an
 * integer or as SQL NULL, and the related zones are written as Gson JSON text, so ids 2 and 9
 * become [2,9].
 */
package eu.zensarel.ticketingandroidlibrary.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson
import eu.zensarel.ticketingandroidlibrary.zone2.AdjacentZone

class AdjacentZoneInsertionAdapter(private val dao: AdjacentZoneDao_Impl) : EntityInsertAdapter<AdjacentZone>() {
    protected override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `AdjacentZone` (`id`,`zoneRelateds`) VALUES (?,?)"
    }

    protected override fun bind(statement: SQLiteStatement, entity: AdjacentZone) {
        if (entity.id == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, entity.id!!.toLong())
        }
        // The related zones are stored as a JSON array
        val _tmp: String = Gson().toJson(entity.zoneRelateds)
        statement.bindText(2, _tmp)
    }
}
