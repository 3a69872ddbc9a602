/*
 * Sets a customer id and a card serial number for Gson at construction. The customer id is
 * replaced by the value from secure preferences. The serial number comes from the current
 * transport file and keeps the passed value when no file exists. Any exception is logged, which
 * can leave the fields partly set.
 */
package eu.zensarel.ticketingandroidlibrary.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

class HmpInfo constructor (
    @field:Expose @field:SerializedName("customer-id") private var customerId: String = "",
    @field:Expose @field:SerializedName("serial-number") private var serialNumber: String = "",
    roomEncryptionKeyStrongReference: SecurePreferences,
    roomManagerStrongReference: DatabaseManager) {

    init {
        try {
            customerId = roomEncryptionKeyStrongReference.getCustomerId()
            val smartCardInfo = roomManagerStrongReference.getTransportRepository().findCurrentFile()
            if (smartCardInfo != null) {
                serialNumber = smartCardInfo.serialNumber
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }
}
