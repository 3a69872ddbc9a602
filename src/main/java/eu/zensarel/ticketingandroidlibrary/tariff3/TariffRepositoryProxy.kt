package eu.zensarel.ticketingandroidlibrary.tariff3

import eu.zensarel.ticketingandroidlibrary.tariff2.SdkTariff
import eu.zensarel.ticketingandroidlibrary.tariffstore.TariffDao

/**
 * Fournit un accès simplifié aux tarifs du dépôt des tarifs.
 */
class TariffRepositoryProxy(
    val tariffRepositoryInterface: TariffDao
) {

    fun getTariff(coms: Int, tariffId: String): SdkTariff? =
        tariffRepositoryInterface.getTariff(coms, tariffId)
}
