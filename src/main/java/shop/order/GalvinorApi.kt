/*
 * Declares suspend Retrofit calls to place a ticket order and read back its status and the user's
 * purchases; every call returns the raw Response, so callers check success and body themselves.
 */
package shop.order

import be.evletor.mivb.mobile.galvinor.models.FreeDaysResponse
import be.evletor.mivb.mobile.galvinor.models.PurchaseHistoryResponse
import be.evletor.mivb.mobile.galvinor.models.PurchaseProofResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Ticket orders of the wallet (GalvinorRepositoryImpl); paths are ApiEndpoints keys. */
interface GalvinorApi {
    @POST("id-61")
    suspend fun createOrder(@Body request: OrderRequest): Response<OrderResponse>

    /**
     * Same path as createOrder with the order id appended, answered in the same OrderResponse
     * shape.
     */
    @GET("id-61/{orderId}")
    suspend fun getOrderStatus(@Path("orderId") orderId: String): Response<OrderResponse>

    /**
     * The path segment is the uniqueModeIdentifier, not an order id.
     */
    @GET("id-63/{id}")
    suspend fun getPurchaseProof(@Path("id") uniqueModeIdentifier: String): Response<PurchaseProofResponse>

    @GET("id-67")
    suspend fun getFreeDays(): Response<FreeDaysResponse>

    @GET("id-62")
    suspend fun getPurchaseHistory(@Query("days") days: Int): Response<List<PurchaseHistoryResponse>>
}
