/*
 * Declares one Retrofit endpoint, callable from Kotlin as a suspend function, that posts a train
 * barcode activation request as JSON and resumes the coroutine with the barcode response.
 */
package eu.zensarel.ticketingandroidlibrary.trainapi;

import eu.zensarel.ticketingandroidlibrary.barcode.GetSncbBarCodeServerRequest;
import eu.zensarel.ticketingandroidlibrary.barcode.GetSncbBarCodeServerResponse;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

/**
 * Interface for interacting with the railway operator's
 * barcode and ticket activation services.
 */
public interface TrainTicketActivationService {

    /**
     * The leading slash resolves this path from the host root, ignoring any path in the base URL.
     */
    @POST("/v1/services/mda/sncb/barcodes/activations/tickets")
    @Headers("accept: application/json")
    Object activateTrainTickets(@Body GetSncbBarCodeServerRequest barCodeRequest, Continuation<? super GetSncbBarCodeServerResponse> continuation);
}
