/*
 * Converts the ticketing library's tariff entities into domain Ticket objects. One path takes a
 * loaded contract tariff with its serial, activation, remaining trips and expiry; the other takes
 * a plain Tariff.
 */
package ticket.purchase

import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.models.GalvinorType
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LoadedTariff
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.Tariff
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.random.Random

object TicketMapper {

/**
 * Reads the article fields from the first article, so an empty articles list throws. A non-numeric
 * tariff id gives a null id, a missing quantity gives 0, and a missing end date becomes the
 * current time in the system zone.
 */
fun toTicket(tariff: LoadedTariff): Ticket =
    Ticket(
        id = tariff.tariff.tariffId.toIntOrNull(),
        articleId = tariff.tariff.articles.first().articleCode,
        serialNumber = tariff.contractSerialNumber,
        type = GalvinorType.findValueWithTariffId(tariff.tariff.articles.first().tariffId),
        name = tariff.tariff.name,
        price = tariff.tariff.articles.first().price,
        quantity = tariff.tariff.articles.first().quantity ?: 0,
        isActivated = tariff.inUseIndicator,
        remainingTrip = tariff.remainingTicket,
        expiryDate = tariff.endDateValidity?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDateTime() ?: LocalDateTime.now(),
    )

/**
 * Uses a random id and an empty serial; tariffId.toInt() throws on a non-numeric id.
 */
fun fromTariff(tariff: Tariff) : Ticket {
    return Ticket(
        id = Random.nextInt(),
        articleId = tariff.articles.first().articleCode,
        serialNumber = "",
        type = GalvinorType.findValueWithTariffId(tariff.tariffId.toInt()),
        name = tariff.name,
        price = tariff.articles.first().price,
        quantity = tariff.articles.first().quantity,
    )
}
}
