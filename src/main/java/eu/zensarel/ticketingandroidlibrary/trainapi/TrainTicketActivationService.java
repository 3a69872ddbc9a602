package eu.zensarel.ticketingandroidlibrary.trainapi;

import eu.zensarel.ticketingandroidlibrary.trainmodel.TrainBarcodeActivationRequest;
import eu.zensarel.ticketingandroidlibrary.trainmodel.TrainBarcodeActivationResponse;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import tv.c_2;

/**
 * Interface for interacting with the railway operator's
 * barcode and ticket activation services.
 */
public interface TrainTicketActivationService {

    /**
     * Unlike the relative service paths, the leading slash resolves from the host root, ignoring
     * the base URL path.
     */
    @POST("/v1/services/mda/sncb/barcodes/activations/tickets")
    @Headers("accept: application/json")
    Object activateTrainTickets(@Body TrainBarcodeActivationRequest barCodeRequest, c_2<? super TrainBarcodeActivationResponse> continuation);
}
