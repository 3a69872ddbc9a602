package eu.zensarel.ticketingandroidlibrary.library.entities.shared

import androidx.annotation.Keep
import java.util.Date

/** A ticket loaded on the installed service, with its validity and whether it is in use. */
@Keep
class LoadedTariff(
    var tariff: Tariff,
    var contractSerialNumber: String,
    var inUseIndicator: Boolean,
    var remainingTicket: Int,
    var passengersMax: Int,
    var saleDate: Date,
    var endDateValidity: Date?,
    var startDateValidity: Date?,
    var endDateAfterUsage: Date?,
    var priority: Int
)
