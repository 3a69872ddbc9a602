package eu.zensarel.ticketingandroidlibrary.tariff3

import eu.zensarel.ticketingandroidlibrary.tariff2.SdkTariff
import eu.zensarel.ticketingandroidlibrary.tariffstore.RoomTariffDao
import eu.zensarel.ticketingandroidlibrary.tariffstore.TariffRepository

/**
 * Fournit un accès simplifié aux tarifs du dépôt des tarifs.
 */
class TariffRepositoryProxy(
    val tariffRepositoryInterface: RoomTariffDao
) {

    /**
     * The constructor takes any RoomTariffDao, but this cast throws ClassCastException unless the
     * instance is also a TariffRepository.
     */
    fun getTariff(coms: Int, tariffId: String): SdkTariff? =
        (tariffRepositoryInterface as TariffRepository).getTariff(coms, tariffId)
}
