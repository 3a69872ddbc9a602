package eu.zensarel.ticketingandroidlibrary.busapi;

import eu.zensarel.ticketingandroidlibrary.busmodel.BusBarcodeActivationRequest;
import eu.zensarel.ticketingandroidlibrary.busmodel.BusBarcodeActivationResponse;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import tv.c_2;

/**
 * Service interface for handling barcode ticket activation for a bus operator.
 */

public interface BusTicketActivationService {

    /**
     * The leading slash resolves this path from the host root, so any path in the base URL is
     * ignored.
     */
    @POST("/v1/services/mda/delijn/barcodes/activations/tickets")
    @Headers("accept: application/json")
    Object activateBusTickets(@Body BusBarcodeActivationRequest barcodeRequest, c_2<? super BusBarcodeActivationResponse> continuation);

}
