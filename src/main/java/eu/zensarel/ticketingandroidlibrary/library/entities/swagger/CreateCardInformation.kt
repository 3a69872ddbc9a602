/*
 * Groups the startup info and the transport application list sent under card-information; both are
 * nullable, and Gson maps the Array to a JSON array.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.swagger

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.library.database.startupinfo.entities.StartupInfo

@Keep
class CreateCardInformation(
        @SerializedName("start-upinfo") @Expose var startUpInfo: StartupInfo? = null,
        @SerializedName("transport-application-list") @Expose var transportApplicationList: Array<TransportApplicationElementRESP>? = null
)
