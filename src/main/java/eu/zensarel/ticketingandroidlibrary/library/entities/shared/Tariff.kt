package eu.zensarel.ticketingandroidlibrary.library.entities.shared

import androidx.annotation.Keep

/**
 * Tariff
 *
 * This class is the object definition of a tariff that contains its rights. A Tariff is composed of:
 *  - Its identity attributes: its name and its identifier.
 *  - Its validity attributes (lines, zones, durations,..).
 *  - The articles allowed by the tariff.
 */
@Keep
data class Tariff(
    // Name
    var name: String = "",
    // Tariff identifier
    var tariffId: String = "",
    // Flag to indicate if the tariffId is multioperator
    var tariffIdIsMultiOperator: Boolean = false,
    // Description
    var tariffDescription: String? = "",
    // Corresponding Paper Id
    var tariffPaperId: Int? = 0,
    // Alert message
    var alert: String? = "",
    // Validity duration
    var duration: Int = 0,
    // Position of the tariff on the list when displaying
    var displayPriority: Int? = 0,
    // Tariff presently available at purchase (true or false)
    var available: Boolean = false,
    // State indicating if the tariff can be rebuilt (true or false)
    var rebuildable: Boolean = false,
    // Tariff to appear on the presentation certificate (true or false)
    var certificate: Boolean = false,
    // Validation type
    var type: Int = 0,
    // Label giving the meaning of the validation type
    var typeLabel: String? = "",
    // Lines allowed for the tariff
    var authorizedLines: String? = "",
    // Lines forbidden for the tariff
    var forbiddenLines: String? = "",
    // Zones allowed for the tariff
    var authorizedZones: String? = "",
    // Zones forbidden for the tariff
    var forbiddenZones: String? = "",
    // Connection duration
    var connectionDuration: Int = 0,
    // Travel duration
    var travelDuration: Int = 0,
    // Usage duration
    var usageDuration: Int? = 0,
    // Array of article information
    var articles: Array<Article> = arrayOf(),
    // True if the tariff allows for multi-traveller
    var multiTraveler: Boolean = false,
    // Contract tariff provider identifier
    var contractTariffProvider: Int = 0,
    // Array of validation modes
    var validationModes: Array<Int> = arrayOf()
)
