/*
 * Maps a Contract2 to the flat ContractElement used in JSON. Most fields are copied across, and
 * the journey count comes from the stored counter whose id matches the contract. A usage end date
 * is the sale date plus the tariff's usage duration. Any exception is logged, and the partly
 * filled element is still returned.
 */
package eu.zensarel.ticketingandroidlibrary.model4

import eu.zensarel.ticketingandroidlibrary.contract.Contract2
import eu.zensarel.ticketingandroidlibrary.counter.CounterJourneys
import eu.zensarel.ticketingandroidlibrary.dao2.CounterDaoImpl
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.DateFormatter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import org.joda.time.DateTime
import org.joda.time.Instant
import java.util.Date

fun Contract2.toContractElement(roomManagerStrongReference: DatabaseManager): ContractElement {
    var contractElement = ContractElement()
    try {
        contractElement.contractPriority = this.contractPriority
        contractElement.contractProvider = this.contractTariffProvider.toString()
        contractElement.contractSerialNumber = this.contractSerialNumber
        contractElement.tariffId = this.contractTariffId
        contractElement.contractStatus = this.contractStatus.toString()

        // Scans every stored counter in turn; when none matches, the count further down falls back
        // to zero journeys.
        val counter = (roomManagerStrongReference.getCounterRepository().dao as CounterDaoImpl).allCounters.firstOrNull { counter ->
            counter.counterId == this.counterId
        }

        val tariff = roomManagerStrongReference.getTariffRepository().getTariff(
            this.contractTariffProvider, this.contractTariffId
        )

        contractElement.contractValidityStartDate = this.contractValidityStartDate
        contractElement.contractValidityEndDate = this.contractValidityEndDate


        // This is computed only when the tariff has a usage duration, with Date(0) passed as the
        // parse default. For example, a 90-minute duration gives an end 90 minutes after the sale
        // date; with no duration, usageEndDate is left as an empty string.
        val endDate = if (tariff?.usageDuration != null) DateTime(
            Instant(
                DataConverter.parseDateOrDefault(
                    this.contractValidityInfoSaleDate,
                    Date(0)
                )
            )
        ).plusMinutes(tariff.usageDuration ?: 0).toDate() else null
        contractElement.usageEndDate = endDate?.let { DateFormatter.formatDateParis(it) } ?: ""

        contractElement.counterCount = (counter?.journeys ?: CounterJourneys(0)).journeysNumber

        contractElement.contractPriceAmount = this.contractPriceAmount
        contractElement.contractValidityInfoSaleDate = this.contractValidityInfoSaleDate

    } catch (e: Exception) {
        ErrorUtils.logException(e)
    }

    return contractElement
}
