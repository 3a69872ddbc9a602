/*
 * Declares Retrofit calls for user data: retrieving customer information, performing a remote
 * action on a card, and a number check. Each returns an unexecuted Call that posts its argument as
 * a JSON body.
 */
package eu.zensarel.ticketingandroidlibrary.users;

import eu.zensarel.ticketingandroidlibrary.api.CardActionRequest;
import eu.zensarel.ticketingandroidlibrary.api.CardInfoResponse;
import eu.zensarel.ticketingandroidlibrary.api.CheckResultResponse;
import eu.zensarel.ticketingandroidlibrary.model.HeaderRequest;
import eu.zensarel.ticketingandroidlibrary.api.PtoHeaderRequest;
import eu.zensarel.ticketingandroidlibrary.api.RetrieveCustomerInformationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * These paths are relative to the base URL. The request types come from the api package, the
 * header-only one from model.
 */
public interface UserService {
    @POST("services/users/retrieve-zensarel-info")
    @Headers("accept: application/json")
    Call<RetrieveCustomerInformationResponse> retrieveCustomerInformation(@Body HeaderRequest headerRequest);

    /**
     * Returns the CardInfoResponse from the api package, a different type from the model4
     * CardInfoResponse that ServicesApi uses.
     */
    @POST("services/users/remote-action")
    @Headers("accept: application/json")
    Call<CardInfoResponse> performRemoteAction(@Body CardActionRequest request);

    /**
     * Unlike the other two paths, this one has an extra segment after services and posts a
     * PtoHeaderRequest.
     */
    @POST("services/tec/users/beltefen-number-check")
    @Headers("accept: application/json")
    Call<CheckResultResponse> checkBeltefenNumber(@Body PtoHeaderRequest request);
}
