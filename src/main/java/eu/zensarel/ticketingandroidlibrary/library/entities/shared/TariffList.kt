package eu.zensarel.ticketingandroidlibrary.library.entities.shared

import androidx.annotation.Keep

/**
 * Tariff List
 *
 * This class contains all data related to the list of tariffs
 * @property tariffList List of all available tariffs
 * @property nbEmptyContracts Number of empty contracts
 */
@Keep
data class TariffList(
    var tariffList: Array<Tariff> = arrayOf(),
    var nbEmptyContracts: Int = 0
)
