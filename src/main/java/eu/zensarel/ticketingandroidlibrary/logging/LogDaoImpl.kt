package eu.zensarel.ticketingandroidlibrary.logging

import androidx.room.RoomDatabase

/**
 * Keeps no reference to the database it receives.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class LogDaoImpl(
  __db: RoomDatabase
) : LogDao {

  init {
    // The insertion adapter is built but not kept.
    LogInsertionAdapter()
  }

  public companion object
}
