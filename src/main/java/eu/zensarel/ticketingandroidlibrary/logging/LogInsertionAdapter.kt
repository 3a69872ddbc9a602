package eu.zensarel.ticketingandroidlibrary.logging

import androidx.room.i_2
import eu.zensarel.ticketingandroidlibrary.log.LogEntry
import db.sqlite.c_2

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class LogInsertionAdapter : i_2<LogEntry>() {
  /**
   * OR REPLACE makes a row with an existing id overwrite the stored entry instead of failing.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `Log` (`id`,`tag`,`message`,`createdTimeStamp`) VALUES (?,?,?,?)"

  /**
   * Placeholder indices start at 1 and follow the column order in createQuery.
   */
  public override fun bind(statement: c_2, entity: LogEntry) {
    statement.K(1, entity.logId)
    statement.K(2, entity.logTag)
    statement.K(3, entity.logMessage)
    statement.e(4, entity.createdTimeStamp)
  }
}
