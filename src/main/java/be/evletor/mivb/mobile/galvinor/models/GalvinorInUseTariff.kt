/*
 * Immutable value type pairing required ticket fields, including a first validation Date, with
 * nullable tariff and event fields that callers must null-check.
 */
package be.evletor.mivb.mobile.galvinor.models

import java.util.Date

data class GalvinorInUseTariff (
    val name: String,
    val travelDuration: Int,
    val remainingTime: Int,
    val operatorImageResource: Int,
    val contractSerialNumber: String,
    val firstValidationDate: Date,
    val eventNetworkId: Int,
    val tariffName: String?,
    val tariffId: String?,
    val tariffConnectionDuration: Int?,
    val tariffTravelDuration: Int?,
    val eventDataFirstLocation: String?
)
