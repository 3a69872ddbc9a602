/*
 * Pairs a tariff ID with a contract serial number for activation.
 */
package be.evletor.mivb.mobile.galvinor.models

data class GalvinorActivationTariff(
    val tariffID: String,
    val contractSerialNumber: String
)
