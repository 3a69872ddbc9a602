/*
 * Declares one Retrofit endpoint, callable from Kotlin as a suspend function, that posts a bus
 * barcode activation request as JSON and resumes the coroutine with the barcode response.
 */
package eu.zensarel.ticketingandroidlibrary.busapi;

import eu.zensarel.ticketingandroidlibrary.delijnbarcode.GetDelijnBarCodeServerRequest;
import eu.zensarel.ticketingandroidlibrary.delijnbarcode.GetDelijnBarCodeServerResponse;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

/**
 * Service interface for handling barcode ticket activation for a bus operator.
 */

public interface BusTicketActivationService {

    /**
     * The leading slash resolves this path from the host root, ignoring any path in the base URL.
     */
    @POST("/v1/services/mda/delijn/barcodes/activations/tickets")
    @Headers("accept: application/json")
    Object activateBusTickets(@Body GetDelijnBarCodeServerRequest barcodeRequest, Continuation<? super GetDelijnBarCodeServerResponse> continuation);

}
