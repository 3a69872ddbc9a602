/*
 * Declares one Retrofit endpoint, callable from Kotlin as a suspend function, that posts an add-on
 * key request as a JSON body and resumes the coroutine with the server's response.
 */
package eu.zensarel.ticketingandroidlibrary.addonsapi;

import eu.zensarel.ticketingandroidlibrary.addonkeys2.GetAddOnKeysFromServerRequest;
import eu.zensarel.ticketingandroidlibrary.addonkeys2.GetAddOnKeysFromServerResponse;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

/**
 * Service for handling addons-keys.
 */
public interface AddonsKeyService {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL.
     */
    @POST("/v1/services/mda/common/barcodes/activations/addons-keys")
    @Headers("accept: application/json")
    Object submitAddonsKeys(@Body GetAddOnKeysFromServerRequest addOnKeysRequest, Continuation<? super GetAddOnKeysFromServerResponse> continuation);
}
