/*
 * Maps a LogEntry onto one row of the Log table, binding id, tag and message as text and the
 * creation timestamp as a long.
 */
package eu.zensarel.ticketingandroidlibrary.logging

import androidx.room.EntityInsertAdapter
import eu.zensarel.ticketingandroidlibrary.log.LogEntry
import androidx.sqlite.SQLiteStatement

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class LogInsertionAdapter : EntityInsertAdapter<LogEntry>() {
  /**
   * OR REPLACE makes a clash on a unique key overwrite the old row instead of failing.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `Log` (`id`,`tag`,`message`,`createdTimeStamp`) VALUES (?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: LogEntry) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.tag)
    statement.bindText(3, entity.message)
    statement.bindLong(4, entity.createdTimeStamp)
  }
}
