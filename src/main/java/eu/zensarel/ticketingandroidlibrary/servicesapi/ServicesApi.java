/*
 * Declares Retrofit calls for the service catalogue: listing services, reading service info and
 * fetching a pending action for a card. Each returns an unexecuted Call that posts its argument as
 * JSON to a path relative to the base URL.
 */
package eu.zensarel.ticketingandroidlibrary.servicesapi;

import eu.zensarel.ticketingandroidlibrary.model4.CardInfoResponse;
import eu.zensarel.ticketingandroidlibrary.model4.TransactionResult;
import eu.zensarel.ticketingandroidlibrary.model.HeaderRequest;
import eu.zensarel.ticketingandroidlibrary.service.HeaderResponse;
import eu.zensarel.ticketingandroidlibrary.service.ServiceInfoResponse;
import eu.zensarel.ticketingandroidlibrary.service.ServiceListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ServicesApi {

    /**
     * The body is a HeaderResponse from the service package, not the HeaderRequest that
     * services/info posts.
     */
    @POST("services/list")
    @Headers("accept: application/json")
    Call<ServiceListResponse> getServicesList(@Body HeaderResponse mresponse);

    @POST("services/info")
    @Headers("accept: application/json")
    Call<ServiceInfoResponse> getServicesInfo(@Body HeaderRequest mrequest);

    /**
     * Posts a model4 CardInfoResponse as the request body.
     */
    @POST("services/pending-action")
    @Headers("accept: application/json")
    Call<TransactionResult> getPendingAction(@Body CardInfoResponse mresponse);
}
