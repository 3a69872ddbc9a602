/*
 * Builds zone requests and passes them to the ZoneService gateway, returning its responses as they
 * come. Each of the three suspend functions wraps the same kind of ApplicationRequest, made from
 * the held SecurePreferences and DatabaseManager plus the caller's id and string, in its own
 * request type, then makes one gateway call. The repository keeps no state beyond its three
 * constructor references.
 */
package eu.zensarel.ticketingandroidlibrary.zone

import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.zones.ZoneService
import eu.zensarel.ticketingandroidlibrary.zone2.GetAllAdjacentZoneServerRequest
import eu.zensarel.ticketingandroidlibrary.zone2.GetAllZoneServerRequest
import eu.zensarel.ticketingandroidlibrary.zone2.GetAllZoneServerResponse
import eu.zensarel.ticketingandroidlibrary.zone2.GetAllAdjacentZoneServerResponse
import eu.zensarel.ticketingandroidlibrary.zone2.GetZoneLastUpdateDateResponse
import eu.zensarel.ticketingandroidlibrary.zone2.GetZoneLastUpdateDateRequest

/**
 * These references are kept for the repository's lifetime and go into every ApplicationRequest it
 * builds.
 */
class ZoneRepository(
        val zoneGatewayInterface: ZoneService,
        val roomEncryptionKeyStrongReference: SecurePreferences,
        val roomManagerStrongReference: DatabaseManager,
    ) {

    /**
     * A null result is passed straight through from the gateway; no null handling is added here.
     */
    suspend fun requestZoneInfo(
        currentZoneId: Int,
        macAddress: String
    ): GetAllAdjacentZoneServerResponse? {
        // Positional arguments: currentZoneId and macAddress fill ApplicationRequest's third and
        // fourth parameters, which the other two functions name serviceId and language.
        val applicationRequest = ApplicationRequest(roomEncryptionKeyStrongReference, roomManagerStrongReference, currentZoneId, macAddress)
        val sdkZoneRequest = GetAllAdjacentZoneServerRequest(applicationRequest)

        // The result comes back as Any?, so callers must check for null and cast before use.
        return zoneGatewayInterface.getAdjacentZones(sdkZoneRequest)
    }

    suspend fun requestZoneList(
        currentZoneId: Int,
        macAddress: String
    ): GetAllZoneServerResponse? {
        // The zone id goes in as serviceId and the macAddress string as language.
        val applicationRequest = ApplicationRequest(
            roomEncryptionKeyStrongReference = roomEncryptionKeyStrongReference,
            roomManagerStrongReference = roomManagerStrongReference,
            serviceId = currentZoneId,
            language = macAddress
        )
        val sdkZoneRequest = GetAllZoneServerRequest(applicationRequest)

        return zoneGatewayInterface.getZones(sdkZoneRequest)
    }
    /**
     * Request setup matches requestZoneList; only the wrapper type and the gateway call,
     * getLastUpdateDate, differ.
     */
    suspend fun requestZoneStatus(
        currentZoneId: Int,
        macAddress: String
    ): GetZoneLastUpdateDateResponse? {
        val applicationRequest = ApplicationRequest(
            roomEncryptionKeyStrongReference = roomEncryptionKeyStrongReference,
            roomManagerStrongReference = roomManagerStrongReference,
            serviceId = currentZoneId,
            language = macAddress
        )
        val sdkZoneRequest = GetZoneLastUpdateDateRequest(applicationRequest)
        return zoneGatewayInterface.getLastUpdateDate(sdkZoneRequest)
    }
}
