/*
 * Holds a card's start-up info and its transport-application snapshots under hyphenated Gson keys;
 * both default to null when not given.
 */
package eu.zensarel.ticketingandroidlibrary.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.StartupInfo as StartupInfoEntity

class CardInformation internal constructor(
    @field:SerializedName("start-upinfo")
    @field:Expose
    val startUpInfo: StartupInfoEntity? = null,
    @field:SerializedName("transport-application-list")
    @field:Expose
    val transportApplicationList: Array<CardDataSnapshot>? = null)
