package eu.zensarel.ticketingandroidlibrary.library.entities.swagger

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.library.database.environmentAndHolder.entities.EnvironmentAndHolder

/**
 * Class representing information about a card's structure configuration.
 *
 * This class is annotated with [Keep] to prevent obfuscation in release builds,
 * ensuring that the model is preserved for reflection purposes.
 *
 * @property environmentAndHolder The environment and holder information of the card.
 * @property maxContract The maximum number of contracts supported by the card.
 */
@Keep
class CardStructureConfiguration(
    @Expose
    @SerializedName("environment-and-holder")
    var environmentAndHolder: EnvironmentAndHolder? = null,

    @Expose
    @SerializedName("max-contract")
    var maxContract: Int? = 0,
)
