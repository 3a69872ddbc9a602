package eu.zensarel.ticketingandroidlibrary.contract

import eu.zensarel.ticketingandroidlibrary.tariffstore.RoomTariffDao
import eu.zensarel.ticketingandroidlibrary.tariff2.ContractType2
import eu.zensarel.ticketingandroidlibrary.tariff2.SdkTariff
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager

/**
 * The subscription check lives as an extension in the companion, so callers import it from there.
 */
abstract class ContractSubscriptionChecker {
    companion object {
        /**
         * Checks whether the received contract is a subscription contract.
         *
         * @param roomManagerStrongReference The database manager supplied to obtain the tariffs.
         * @return returns true when the received contract is a subscription contract, or false in case it's not the case.
         */
        fun Contract.isSubscriptionContract(roomManagerStrongReference: DatabaseManager): Boolean {
            // When several tariffs list the article, the fold keeps the last one. Only tariff type
            // 5 counts as a subscription. No match, null articles, a dao that is not a
            // RoomTariffDao, or any other exception give false.
            try {
                return ((roomManagerStrongReference.getTariffRepository().tariffRepositoryInterface as RoomTariffDao)
                    .getAllTariffs().fold<SdkTariff, SdkTariff?>(null) { result, tariff ->
                        if (tariff.articles?.any { eachArticle -> eachArticle.articleId == this.articleId } == true)
                            tariff
                        else result
                    }
                    ?.type
                    ?.let { type ->
                        if (type == 5) ContractType2.SUBSCRIPTION_TYPE
                        else ContractType2.UNKNOWN_TYPE
                    }
                    ?.takeIf { it == ContractType2.SUBSCRIPTION_TYPE } != null)
            } catch (e: Exception) {
                ErrorUtils.logException(e)
            }
            return false
        }
    }
}
