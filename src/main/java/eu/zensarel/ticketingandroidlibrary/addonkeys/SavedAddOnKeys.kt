/*
 * Gson model wrapping the list of network keys kept in preferences.
 */
package eu.zensarel.ticketingandroidlibrary.addonkeys

import com.google.gson.annotations.SerializedName

class SavedAddOnKeys(
    @SerializedName("savedAddOnKeys")
    var savedAddOnKeys: ArrayList<NetworkAddOnKey> = ArrayList()
)
