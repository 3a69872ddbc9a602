/*
 * Identifies the customer and the current card for API headers, reading both from global
 * singletons at construction.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.swagger

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import logging.ExceptionLogger
import config.ConfigStore
import session.AppSession

@Keep
class HMPInfo(
        @SerializedName("customer-id") @Expose var customerId: String = "",
        @SerializedName("serial-number") @Expose var serialNumber: String = ""
) {
    // Filled from the stored configuration and the current transport file
    init {
        try {
            val config = ConfigStore.instance
            // A missing ConfigStore instance gives an empty customerId, replacing any value passed
            // in.
            customerId = config?.getString("customerId") ?: ""
            // A null AppSession throws here, and the catch only logs it. customerId is already set
            // by then, and serialNumber keeps its constructor value.
            val appSession = AppSession.instance!!
            val currentTransportFile = appSession.session.currentTransportFile
            // With no current transport file, serialNumber keeps the passed value, empty by
            // default.
            if (currentTransportFile != null) {
                this.serialNumber = currentTransportFile.serialNumber
            }
        }
        catch (err: Exception) {
            ExceptionLogger.log(err, false)
        }
    }
}
