/*
 * Gson-mapped pair of a network id and its AddOnKey, defaulting to no key and the first entry of
 * DefaultCodes.codes.
 */
package eu.zensarel.ticketingandroidlibrary.addonkeys

import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.addons.common.apicalls.domain.entities.AddOnKey
import eu.zensarel.ticketingandroidlibrary.date.DefaultCodes

class NetworkAddOnKey(@SerializedName ("addOnKey") var addOnKey: AddOnKey? = null,
                      @SerializedName ("networkId") val networkId: Int = DefaultCodes.codes.first()
)
