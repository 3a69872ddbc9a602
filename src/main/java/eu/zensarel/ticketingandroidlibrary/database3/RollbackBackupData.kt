/*
 * Holds a snapshot of counters and validation events that Gson can turn into JSON and read back
 * from shared preferences under a fixed key. loadFromPreferences reads and parses the stored
 * string on every call, and findCounterById builds on it to look up one counter. Nothing is
 * cached.
 */
package eu.zensarel.ticketingandroidlibrary.database3

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.counter.SdkCounter
import eu.zensarel.ticketingandroidlibrary.events.ValidationEvent
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

/**
 * SerializedName keeps the JSON field names fixed even if the Kotlin properties are renamed, so
 * stored backups stay readable.
 */
data class RollbackBackupData(
    @SerializedName("countersFromDb")
    val countersFromDb: List<SdkCounter> = emptyList(),
    @SerializedName("eventsFromDb")
    val eventsFromDb: List<ValidationEvent> = emptyList()
) {
    override fun toString(): String {
        return "RoomValidationRollbackBackupData(countersFromDb=$countersFromDb, eventsFromDb=$eventsFromDb)"
    }

    companion object {
        fun loadFromPreferences(): RollbackBackupData {
            return try {
                val json = AppPreferences.instance.sharedPreferences?.getString(
                    "SHARED_PREFERENCES_ROLLBACK_VALIDATION_BACKUP", ""
                ) ?: ""
                // A missing key and null preferences both end up as an empty string here, which
                // gives a snapshot with two empty lists.
                if (json.isEmpty()) {
                    RollbackBackupData()
                } else {
                    Gson().fromJson(json, RollbackBackupData::class.java)
                }
            } catch (e: Exception) {
                ErrorUtils.logException(e)
                RollbackBackupData()
            }
        }

        /**
         * Returns the first stored counter whose counterId matches, so with duplicate IDs the
         * earlier entry wins. Returns null when there is no match or on any error.
         */
        fun findCounterById(id: Int): SdkCounter? {
            return try {
                loadFromPreferences().countersFromDb.find { it.counterId == id }
            } catch (e: Exception) {
                ErrorUtils.logException(e)
                null
            }
        }
    }
}
