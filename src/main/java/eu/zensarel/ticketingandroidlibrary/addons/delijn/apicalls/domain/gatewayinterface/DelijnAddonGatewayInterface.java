/*
 * Retrofit declaration of a barcode ticket activation call, a POST that accepts JSON and sends the
 * serialized request entity as its body.
 */
package eu.zensarel.ticketingandroidlibrary.addons.delijn.apicalls.domain.gatewayinterface;

import androidx.annotation.Keep;

import kotlin.coroutines.Continuation;

import eu.zensarel.ticketingandroidlibrary.addons.delijn.apicalls.domain.entities.GetDelijnBarCodeServerRequest;
import eu.zensarel.ticketingandroidlibrary.addons.delijn.apicalls.domain.entities.GetDelijnBarCodeServerResponse;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

@Keep
public interface DelijnAddonGatewayInterface {

    /**
     * The trailing Continuation lets Kotlin callers use this as a suspend function that yields the
     * decoded response.
     */
    @Headers("accept: application/json")
    @POST("/v1/services/mda/delijn/barcodes/activations/tickets")
    Object getDelijnValidationServerData(@Body GetDelijnBarCodeServerRequest getDelijnBarCodeServerRequest, Continuation<? super GetDelijnBarCodeServerResponse> continuation);
}
