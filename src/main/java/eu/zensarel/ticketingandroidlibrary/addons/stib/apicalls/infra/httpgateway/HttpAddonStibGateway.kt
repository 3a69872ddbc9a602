/*
 * Turns plain caller arguments into the two STIB validation request objects and hands each to the
 * injected gateway interface as a suspend call. Both methods build a fresh Header from the held
 * weak Context reference, the customer id and the configuration. The class keeps no state of its
 * own beyond these two constructor references.
 */
package eu.zensarel.ticketingandroidlibrary.addons.stib.apicalls.infra.httpgateway

import android.content.Context

import androidx.annotation.Keep

import eu.zensarel.ticketingandroidlibrary.addons.stib.apicalls.domain.entities.GetStibValidationSecretResponse
import eu.zensarel.ticketingandroidlibrary.addons.stib.apicalls.domain.entities.GetStibValidationSecretsRequest
import eu.zensarel.ticketingandroidlibrary.addons.stib.apicalls.domain.entities.GetStibValidationServerDataRequest
import eu.zensarel.ticketingandroidlibrary.addons.stib.apicalls.domain.entities.GetStibValidationServerDataResponse
import eu.zensarel.ticketingandroidlibrary.addons.stib.apicalls.domain.gatewayinterface.StibAddonGatewayInterface
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header

import java.lang.ref.WeakReference
import java.util.Date

import clientapp.ClientAppRegistry
import dateformat.DateFormatter

/**
 * The Context is held only through a WeakReference, so the gateway does not keep it alive, and the
 * Header receives that reference rather than a Context.
 */
@Keep
class HttpAddonStibGateway(
    private val stibAddOnGatewayInterface: StibAddonGatewayInterface,
    private val weakReference: WeakReference<Context>
) {

    /**
     * Besides the header, the client-app id is read from ClientAppRegistry.instance at call time,
     * so that registry must be set up before this is called.
     */
    suspend fun getStibValidationSecrets(customerId: Int, configuration: String): GetStibValidationSecretResponse = stibAddOnGatewayInterface.getStibValidationSecrets(
        request = GetStibValidationSecretsRequest(
            header = Header(
                weakContext = weakReference,
                customerId = customerId,
                configuration = configuration
            ),
            idClientApp = ClientAppRegistry.instance.getClientAppId()
        )
    )

    /**
     * Some arguments are renamed on the way into the request: label becomes labelRead,
     * dateValidity becomes serviceLimitation, uuid becomes transactionId and date is turned into a
     * string by DateFormatter.format. Because uuid comes after the defaulted biDirectional, a
     * positional call must also pass biDirectional, while a named call can omit it and keep true.
     */
    suspend fun getStibValidationServerData(
        customerId: Int,
        configuration: String,
        label: String,
        timeslot: String,
        date: Date,
        dateValidity: Int,
        nbOfTrips: Int,
        biDirectional: Boolean = true,
        uuid: String,
    ): GetStibValidationServerDataResponse = stibAddOnGatewayInterface.getStibValidationServerData(
        getStibValidationServerDataRequest = GetStibValidationServerDataRequest(
            header = Header(
                weakContext = weakReference,
                customerId = customerId,
                configuration = configuration
            ),
            timeSlot = timeslot,
            nbOfTrips = nbOfTrips,
            biDirectional = biDirectional,
            serviceLimitation = dateValidity,
            labelRead = label,
            date = DateFormatter.format(date),
            transactionId = uuid
        )
    )
}
