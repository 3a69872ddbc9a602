/*
 * Holds one contract tariff with its ticket counts, serial number and validity end date.
 */
package be.evletor.mivb.mobile.galvinor.models

import java.util.Date

data class GalvinorAvailableTariff(
    val tariffID: String,
    val contractSerialNumber: String,
    val name: String,
    val remainingTicket: Int,
    val numberOfTicketsAvailable: Int,
    val endDateValidity: Date,
)
