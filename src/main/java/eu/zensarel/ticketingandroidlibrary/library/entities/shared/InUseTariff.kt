package eu.zensarel.ticketingandroidlibrary.library.entities.shared

import androidx.annotation.Keep
import eu.zensarel.ticketingandroidlibrary.date.TimeParts
import java.util.Date

/** A validated ticket: its tariff, its first and last validation and where they took place. */
@Keep
class InUseTariff(
    var tariff: Tariff,
    var contractSerialNumber: String,
    var firstValidationDate: Date,
    var lastValidationDate: Date,
    var eventNetworkId: Int,
    var eventServiceProvider: Int,
    var eventCode: Int,
    var numberOfPassengers: Int,
    var eventLocationId: String,
    var eventRouteNumber: String,
    var eventJourneyRun: String,
    var eventDestination: String,
    var eventDeviceId: String,
    var interchangePassengers: Int,
    var eventDataFirstLocation: String,
    var remainingTime: TimeParts
)
