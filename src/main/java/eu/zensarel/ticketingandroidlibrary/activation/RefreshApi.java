/*
 * Retrofit endpoints that POST a request body and ask for JSON back, to fetch activation secrets
 * and activation server data. Each method is a Kotlin suspend function seen from Java: the caller
 * passes a Continuation and gets back either the response or a suspension marker.
 */
package eu.zensarel.ticketingandroidlibrary.activation;

import eu.zensarel.ticketingandroidlibrary.stibvalidation.GetStibValidationSecretResponse;
import eu.zensarel.ticketingandroidlibrary.stibvalidation.GetStibValidationSecretsRequest;
import eu.zensarel.ticketingandroidlibrary.stibvalidation.GetStibValidationServerDataRequest;
import eu.zensarel.ticketingandroidlibrary.stibvalidation.GetStibValidationServerDataResponse;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface RefreshApi {
    /**
     * These paths begin with a slash, so Retrofit resolves them against the host of the base URL
     * and drops any path the base URL carries.
     */
    @Headers("accept: application/json")
    @POST("/v1/services/mda/stib/barcodes/activations/secrets")
    Object requestSecrets(@Body GetStibValidationSecretsRequest body, Continuation<? super GetStibValidationSecretResponse> continuation);

    @Headers("accept: application/json")
    @POST("/v1/services/mda/stib/barcodes/activations/server-data")
    Object requestServerData(@Body GetStibValidationServerDataRequest body, Continuation<? super GetStibValidationServerDataResponse> continuation);
}
