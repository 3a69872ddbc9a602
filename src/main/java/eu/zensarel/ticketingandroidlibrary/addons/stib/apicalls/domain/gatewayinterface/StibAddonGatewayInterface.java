/*
 * Retrofit declarations of two POST calls that share one activation path prefix: one fetches
 * validation secrets and the other fetches validation server data. Each sends a serialized request
 * body and gets back a decoded response.
 */
package eu.zensarel.ticketingandroidlibrary.addons.stib.apicalls.domain.gatewayinterface;

import androidx.annotation.Keep;

import kotlin.coroutines.Continuation;

import eu.zensarel.ticketingandroidlibrary.addons.stib.apicalls.domain.entities.GetStibValidationSecretResponse;
import eu.zensarel.ticketingandroidlibrary.addons.stib.apicalls.domain.entities.GetStibValidationSecretsRequest;
import eu.zensarel.ticketingandroidlibrary.addons.stib.apicalls.domain.entities.GetStibValidationServerDataRequest;
import eu.zensarel.ticketingandroidlibrary.addons.stib.apicalls.domain.entities.GetStibValidationServerDataResponse;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

@Keep
public interface StibAddonGatewayInterface {
    /**
     * This is a suspend call through the trailing Continuation that posts the secrets request and
     * decodes the secret response.
     */
    @Headers("accept: application/json")
    @POST("/v1/services/mda/stib/barcodes/activations/secrets")
    Object getStibValidationSecrets(@Body GetStibValidationSecretsRequest getStibValidationSecretsRequest, Continuation<? super GetStibValidationSecretResponse> continuation);

    /**
     * Its endpoint and entity pair are separate from the secrets call, and it is also a suspend
     * call that returns the decoded server-data response.
     */
    @Headers("accept: application/json")
    @POST("/v1/services/mda/stib/barcodes/activations/server-data")
    Object getStibValidationServerData(@Body GetStibValidationServerDataRequest getStibValidationServerDataRequest, Continuation<? super GetStibValidationServerDataResponse> continuation);
}
