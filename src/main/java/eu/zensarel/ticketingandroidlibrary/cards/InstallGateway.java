/*
 * Retrofit interface for the card lifecycle: creating, updating, invalidating and deleting a card,
 * loading pushed contracts and checking eligibility. Each method posts its request object as the
 * body and returns a Call. Nothing is sent until the caller runs that Call with execute() or
 * enqueue(). All six methods ask for a JSON answer through the accept header. The paths have no
 * leading slash, so Retrofit appends them to the path of the base URL, which has to end in a
 * slash.
 */
package eu.zensarel.ticketingandroidlibrary.cards;

import eu.zensarel.ticketingandroidlibrary.model.CardDumpEnvelope;
import eu.zensarel.ticketingandroidlibrary.model.CardInformationMessage;
import eu.zensarel.ticketingandroidlibrary.model.CardInformationRequest;
import eu.zensarel.ticketingandroidlibrary.model.CreateCardResponse;
import eu.zensarel.ticketingandroidlibrary.model.CustomerIdResponse;
import eu.zensarel.ticketingandroidlibrary.model.DeviceHeaderRequest;
import eu.zensarel.ticketingandroidlibrary.model.EventListResponse;
import eu.zensarel.ticketingandroidlibrary.model.HeaderCardInfoRequest;
import eu.zensarel.ticketingandroidlibrary.model.HeaderRequest;
import eu.zensarel.ticketingandroidlibrary.model.ReturnedDataResponse;
import eu.zensarel.ticketingandroidlibrary.model.TransportListReply;
import eu.zensarel.ticketingandroidlibrary.model.TransportListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/*
 * Declares the card API endpoints consumed by the SDK.
 */

public interface InstallGateway {
    @Headers("accept: application/json")
    @POST("services/cards/creation")
    Call<CreateCardResponse> createCard(@Body HeaderRequest request);

    /**
     * Unlike the other card calls, this path sits directly under services/ and not under
     * services/cards/.
     */
    @Headers("accept: application/json")
    @POST("services/deletion")
    Call<ReturnedDataResponse> deleteCard(@Body CardDumpEnvelope request);

    @Headers("accept: application/json")
    @POST("services/cards/invalidation")
    Call<TransportListResponse> invalidateCard(@Body HeaderCardInfoRequest request);

    @Headers("accept: application/json")
    @POST("services/cards/load-push-contracts")
    Call<EventListResponse> loadPushContracts(@Body CardInformationMessage request);

    /**
     * This is the only path outside services/. It resolves to sse/eligibility beside that segment,
     * under the same base URL.
     */
    @Headers("accept: application/json")
    @POST("sse/eligibility")
    Call<CustomerIdResponse> checkEligibility(@Body DeviceHeaderRequest request);

    @Headers("accept: application/json")
    @POST("services/cards/update")
    Call<TransportListReply> updateCard(@Body CardInformationRequest request);
}
