/*
 * Wraps an environment-and-holder entity, imported as CardInfo, with a max-contract count for
 * Gson; the entity defaults to null and the count to 0.
 */
package eu.zensarel.ticketingandroidlibrary.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.library.database.environmentAndHolder.entities.EnvironmentAndHolder as CardInfo

class EnvironmentAndHolder internal constructor(
    @field:Expose @field:SerializedName("environment-and-holder") private var environmentAndHolder: CardInfo? = null,
    @field:Expose @field:SerializedName("max-contract") var maxContract: Int? = 0) {
}
