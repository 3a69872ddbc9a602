/*
 * Retrofit declaration of another barcode ticket activation call, a POST that accepts JSON and
 * sends the request entity as its body.
 */
package eu.zensarel.ticketingandroidlibrary.addons.sncb.apicalls.domain.gatewayinterface;

import androidx.annotation.Keep;

import kotlin.coroutines.Continuation;

import eu.zensarel.ticketingandroidlibrary.addons.sncb.apicalls.domain.entities.GetSncbBarCodeServerRequest;
import eu.zensarel.ticketingandroidlibrary.addons.sncb.apicalls.domain.entities.GetSncbBarCodeServerResponse;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

@Keep
public interface SncbAddonGatewayInterface {

    /**
     * The trailing Continuation makes this a Kotlin suspend function that returns the decoded
     * response.
     */
    @Headers("accept: application/json")
    @POST("/v1/services/mda/sncb/barcodes/activations/tickets")
    Object getSncbValidationServerData(@Body GetSncbBarCodeServerRequest getSncbBarCodeServerRequest, Continuation<? super GetSncbBarCodeServerResponse> continuation);
}
