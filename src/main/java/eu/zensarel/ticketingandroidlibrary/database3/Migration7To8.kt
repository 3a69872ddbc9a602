package eu.zensarel.ticketingandroidlibrary.database3

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

class Migration7To8 : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {

            // Add a new column contractTariffProvider of type INT with a default value of 0
            database.execSQL("ALTER TABLE SDKTariff ADD contractTariffProvider INT NOT NULL DEFAULT '0'")

            // Update existing records where contractSerialNumber is not an empty string and contractTariffProvider is currently 0 or null
            // Set contractTariffProvider to 4 for those records
            database.execSQL("UPDATE Contract SET contractTariffProvider = '4' WHERE contractSerialNumber != '' AND (contractTariffProvider ='0' OR contractTariffProvider = 0 OR contractTariffProvider=NULL OR contractTariffProvider='null' OR contractTariffProvider='NULL')")

        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }
}
