/*
 * Retrofit declaration of the add-on keys call, a POST that accepts JSON and sends the serialized
 * request entity as its body.
 */
package eu.zensarel.ticketingandroidlibrary.addons.common.apicalls.domain.gatewayinterface;

import androidx.annotation.Keep;

import kotlin.coroutines.Continuation;

import eu.zensarel.ticketingandroidlibrary.addons.common.apicalls.domain.entities.GetAddOnKeysFromServerRequest;
import eu.zensarel.ticketingandroidlibrary.addons.common.apicalls.domain.entities.GetAddOnKeysFromServerResponse;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

@Keep
public interface CommonAddonGatewayInterface {

    /**
     * The Continuation parameter makes this a Kotlin suspend function, so the returned Object is
     * either the response or a suspension marker.
     */
    @Headers("accept: application/json")
    @POST("/v1/services/mda/common/barcodes/activations/addons-keys")
    Object getAddOnKeys(@Body GetAddOnKeysFromServerRequest getAddOnKeysFromServerRequest, Continuation<? super GetAddOnKeysFromServerResponse> continuation);
}
