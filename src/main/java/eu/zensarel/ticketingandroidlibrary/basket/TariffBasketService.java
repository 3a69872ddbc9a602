/*
 * Declares the Retrofit endpoints for tariffs and baskets: listing tariffs for a card, adding and
 * removing basket tariffs, deleting, reading and saving the basket, loading tariffs against a
 * payment, and reading or updating transaction status. Each method returns an unexecuted Retrofit
 * Call that the caller must execute or enqueue, and posts its argument as a JSON body with a JSON
 * accept header. No path has a leading slash, so Retrofit appends each one to the base URL's path.
 */
package eu.zensarel.ticketingandroidlibrary.basket;

import eu.zensarel.ticketingandroidlibrary.model3.BasketDataResponse;
import eu.zensarel.ticketingandroidlibrary.model3.BasketElementListRequest;
import eu.zensarel.ticketingandroidlibrary.model3.BasketElementRequest;
import eu.zensarel.ticketingandroidlibrary.model3.BasketInformationResponse;
import eu.zensarel.ticketingandroidlibrary.model3.BasketRequest;
import eu.zensarel.ticketingandroidlibrary.model3.BasketResponse;
import eu.zensarel.ticketingandroidlibrary.model3.BasketReturnResponse;
import eu.zensarel.ticketingandroidlibrary.model3.CardRequest2;
import eu.zensarel.ticketingandroidlibrary.model3.ContractListResponse;
import eu.zensarel.ticketingandroidlibrary.model3.HeaderOnlyRequest;
import eu.zensarel.ticketingandroidlibrary.model.HeaderRequest;
import eu.zensarel.ticketingandroidlibrary.model3.PaymentRequest;
import eu.zensarel.ticketingandroidlibrary.model.ReturnedDataResponse;
import eu.zensarel.ticketingandroidlibrary.model3.TariffListResponse;
import eu.zensarel.ticketingandroidlibrary.model3.TransactionListRequest;
import eu.zensarel.ticketingandroidlibrary.model3.TransactionResponse;
import eu.zensarel.ticketingandroidlibrary.model3.TransactionStatusRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TariffBasketService {

    @POST("services/tariffs/list")
    @Headers("accept: application/json")
    Call<TariffListResponse> listTariffs(@Body CardRequest2 request);

    @POST("services/baskets/tariffs/addition")
    @Headers("accept: application/json")
    Call<BasketResponse> addTariffToBasket(@Body BasketRequest tariffToBasketRequest);

    /**
     * Removal posts a BasketElementRequest and returns a BasketInformationResponse, while addition
     * posts a BasketRequest and returns a BasketResponse.
     */
    @POST("services/baskets/tariffs/removal")
    @Headers("accept: application/json")
    Call<BasketInformationResponse> removeTariffFromBasket(@Body BasketElementRequest tariffFromBasketRequest);

    /**
     * Takes the header-only HeaderRequest of the model package, the one every gateway of the library
     * posts.
     */
    @POST("services/baskets/deletion")
    @Headers("accept: application/json")
    Call<ReturnedDataResponse> deleteBasket(@Body HeaderRequest request);

    /**
     * Takes the HeaderOnlyRequest from model3, not the model HeaderRequest that deletion posts, so
     * the two bodies are separate types.
     */
    @POST("services/baskets/information")
    @Headers("accept: application/json")
    Call<BasketDataResponse> getBasketInformation(@Body HeaderOnlyRequest request);

    @POST("services/basket")
    @Headers("accept: application/json")
    Call<BasketReturnResponse> saveBasket(@Body BasketElementListRequest request);

    /**
     * Posts a PaymentRequest and gets back a ContractListResponse rather than a tariff list.
     */
    @POST("services/tariffs/loading")
    @Headers("accept: application/json")
    Call<ContractListResponse> loadTariffs(@Body PaymentRequest request);

    /**
     * The response type is Object, so the converter chooses the Java shape of the body and callers
     * have to inspect or cast it.
     */
    @POST("services/tariffs/transactions/status")
    @Headers("accept: application/json")
    Call<Object> getTransactionStatus(@Body TransactionListRequest request);

    /**
     * Posts a TransactionStatusRequest to the order status path, unlike the transaction-status
     * endpoint above, which posts a TransactionListRequest.
     */
    @POST("services/tariffs/order/status-update")
    @Headers("accept: application/json")
    Call<TransactionResponse> updateOrderStatus(@Body TransactionStatusRequest request);
}
