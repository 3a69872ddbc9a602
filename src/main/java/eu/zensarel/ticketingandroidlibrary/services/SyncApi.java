/*
 * Retrofit interface for posting validations, execution results and token updates. Both validate
 * and validateAsync post the same body to services/validation. The paths are relative, so they
 * resolve under the path of the base URL. Methods returning Call send nothing until the caller
 * runs them with execute() or enqueue(). The suspend variant takes a Continuation and returns
 * either the result or a suspension marker.
 */
package eu.zensarel.ticketingandroidlibrary.services;

import eu.zensarel.ticketingandroidlibrary.responses.HeaderEnvelope;
import eu.zensarel.ticketingandroidlibrary.responses.ReturnedDataEnvelope;
import eu.zensarel.ticketingandroidlibrary.model.ReturnedDataResponse;
import eu.zensarel.ticketingandroidlibrary.responses.SerialNumberResponse;
import eu.zensarel.ticketingandroidlibrary.responses.TransactionResponse;
import eu.zensarel.ticketingandroidlibrary.responses.ValidationListRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

/**
 * Retrofit interface description for the validation, execution-result and token-update endpoints.
 */
public interface SyncApi {

    @Headers("accept: application/json")
    @POST("services/validation")
    Object validateAsync(@Body ValidationListRequest request, Continuation<? super ReturnedDataResponse> continuation);

    @Headers("accept: application/json")
    @POST("services/execution-result")
    Call<ReturnedDataEnvelope> executionResult(@Body TransactionResponse request);

    @Headers("accept: application/json")
    @POST("services/token-update")
    Call<SerialNumberResponse> updateToken(@Body HeaderEnvelope request);

    /**
     * Same endpoint and body as validateAsync, but the result comes back as a Call instead of
     * through a Continuation.
     */
    @Headers("accept: application/json")
    @POST("services/validation")
    Call<ReturnedDataResponse> validate(@Body ValidationListRequest request);

}
