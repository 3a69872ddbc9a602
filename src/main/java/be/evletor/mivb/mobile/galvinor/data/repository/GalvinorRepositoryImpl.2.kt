package be.evletor.mivb.mobile.galvinor.data.repository

import android.app.Application
import android.widget.FrameLayout
import androidx.lifecycle.x_2
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.models.GalvinorType
import be.evletor.mivb.mobile.galvinor.models.PaymentStatus
import be.evletor.mivb.mobile.galvinor.models.toModel
import be.evletor.mivb.mobile.core.BatchLogger
import be.evletor.mivb.mobile.core.domain.DataError
import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.library.codeqr.QRCodeReaderControllerInterface
import flows.ColdFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import preference.AppPreferencesStore
import repository.BrupassRepository
import retrofit2.Response
import shop.order.GalvinorApi
import shop.order.OrderRequest
import shop.order.OrderResponse
import user.model.ErrorState
import user.model.ItineraryEvent
import user.model.Success
import java.io.IOException

class GalvinorRepositoryImpl(
    private val environmentId: Int,
    private var sdkService: SDKService,
    private val sharedPreferencesUtil: AppPreferencesStore,
    private val application: Application,
    private val galvinorApi: GalvinorApi,
    private val batchLogger: BatchLogger,
) : BrupassRepository {

    private var qrCodeReader: QRCodeReaderControllerInterface? = null

    override fun getPurchaseAvailability(): ColdFlow<ItineraryEvent> = ColdFlow {
        TODO()
    }

    suspend fun getOrderStatus(): ItineraryEvent {
        batchLogger.info("PurchaseFlow", "getOrderStatus")
        var galvinorPaymentStatus = PaymentStatus.CREATED
        val orderId = sharedPreferencesUtil.preferences.getString("KEY_GALVINOR_ORDER_ID", "")
            ?: return ErrorState(DataError.Network.UNKNOWN)
        var delay = 0L
        // Polls the order status up to 7 times, waiting one second longer before each new attempt
        for (i in 0..6) {
            val statusCheck = try {
                withContext(Dispatchers.IO) { galvinorApi.getOrderStatus(orderId) }
            } catch (e: IOException) {
                batchLogger.error("PurchaseFlow", "[BrupassRepository.getOrderStatus] galvinorApi.getOrderStatus ${e.message}")
                // A network failure on the last attempt ends polling with an error. Earlier
                // failures wait and retry.
                if (i == 6) {
                    return ErrorState(DataError.Network.UNKNOWN)
                } else {
                    delay(delay)
                    delay += 1000
                }
                continue
            }
            batchLogger.info("PurchaseFlow", "[BrupassRepository.getOrderStatus] galvinorApi.getOrderStatus $statusCheck")
            galvinorPaymentStatus = PaymentStatus.findByValue(statusCheck.body()?.status)
            if (galvinorPaymentStatus == PaymentStatus.UNKNOWN) {
                batchLogger.error("PurchaseFlow", "[BrupassRepository.getOrderStatus] galvinorApi.getOrderStatus PaymentStatus UNKNOWN")
                return ErrorState(DataError.Network.UNKNOWN)
            }
            // INITIAL and CREATED mean the payment is still pending, so only these two keep the
            // loop going. Every other known status ends polling at once as a Success.
            galvinorPaymentStatus.takeIf { it == PaymentStatus.INITIAL || it == PaymentStatus.CREATED }?.let {
                // On the last attempt a still-pending status counts as Success, but only when the
                // HTTP call itself succeeded. A pending status from a failed call falls through to
                // the final error below.
                if (i == 6 && statusCheck.isSuccessful) {
                    batchLogger.info("PurchaseFlow", "[BrupassRepository.getOrderStatus] galvinorApi.getOrderStatus last attempt success: PaymentStatus $galvinorPaymentStatus")
                    loadTariff()
                    // Both success paths reload tariffs and then clear the stored transaction id
                    // before returning.
                    sharedPreferencesUtil.preferences.edit().putString("KEY_GALVINOR_TRANSACTION_ID", null).apply()
                    return Success(galvinorPaymentStatus)
                } else {
                    delay(delay)
                    delay += 1000
                }
            } ?: run {
                loadTariff()
                sharedPreferencesUtil.preferences.edit().putString("KEY_GALVINOR_TRANSACTION_ID", null).apply()
                batchLogger.info("PurchaseFlow", "[BrupassRepository.getOrderStatus] galvinorApi.getOrderStatus success: PaymentStatus $galvinorPaymentStatus")
                return Success(galvinorPaymentStatus)
            }
        }
        // Reached only when the last attempt reports a pending status from an unsuccessful
        // response.
        batchLogger.error("PurchaseFlow", "[BrupassRepository.getOrderStatus] galvinorApi.getOrderStatus Error UNKNOWN")
        return ErrorState(DataError.Network.UNKNOWN)
    }

    override fun getTickets(): ColdFlow<ItineraryEvent> = ColdFlow {
        TODO()
    }

    suspend fun getTariffListForSDKInit(): DataError.GalvinorError? {
        batchLogger.info("GalvinorInit", "getTariffList")
        var error: DataError.GalvinorError? = null
        // Only the last ErrorState's error is kept. Errors that are not a GalvinorError become
        // null, so the caller treats them as success.
        getTariffList().collect {
            when (it) {
                is ErrorState<*> -> {
                    batchLogger.error("GalvinorInit", "[GalvinorDashboardComposableI.getTariffListForPurchase] getService error $it")
                    error = it.error as? DataError.GalvinorError
                }
                else -> {}
            }
        }

        return error
    }

    suspend fun loadTariff() {
        coroutineScope {
            TODO()
        }
    }

    private fun getTariffList(): Flow<ItineraryEvent> = channelFlow {
        loadTariff()
    }

    private fun getApplicationInformation(): Flow<ItineraryEvent> = channelFlow { TODO() }

    private fun setCredentials(): Flow<ItineraryEvent> = channelFlow { TODO() }

    private fun getServiceContextInformation(): Flow<ItineraryEvent> = channelFlow { TODO() }

    private fun installService(): Flow<ItineraryEvent> = channelFlow { TODO() }

    private fun connectUser(): Flow<ItineraryEvent> = channelFlow { TODO() }

    private fun createUser(): Flow<ItineraryEvent> = channelFlow { TODO() }

    override fun getTicket(id: String): ColdFlow<ItineraryEvent> = ColdFlow {
    }

    suspend fun initSdk(): ItineraryEvent {
        batchLogger.warn("GalvinorInit", sharedPreferencesUtil.getGalvinorWalletId()?: "No walletId")

        // A- getApplicationInformation
        batchLogger.info("GalvinorInit", "getApplicationInformation 1")
        // A Success here skips the whole setup chain and goes straight to loading tariffs.
        var result = getApplicationInformation().first()
        // Each step runs only when the one before it did not return an ErrorState. Results that
        // are neither Success nor ErrorState let the chain continue.
        if (result !is Success) {
            // 1- setCredentials
            batchLogger.info("GalvinorInit", "setCredentials")
            result = setCredentials().first()
            if (result is ErrorState<*>) {
                batchLogger.recordError("setCredentials failed: ${result.error}")
                return result
            }

            // 2- getServiceContextInformation
            batchLogger.info("GalvinorInit", "getServiceContextInformation")
            result = getServiceContextInformation().first()
            if (result is ErrorState<*>) {
                batchLogger.recordError("getServiceContextInformation failed: ${result.error}")
                return result
            }

            // 3- get the service, from installService
            batchLogger.info("GalvinorInit", "installService")
            result = installService().first()
            if (result is ErrorState<*>) {
                batchLogger.recordError("installService failed: ${result.error}")
                return result
            }

            // 4- connectUser
            batchLogger.info("GalvinorInit", "connectUser")
            result = connectUser().first()
            if (result is ErrorState<*>) {
                val err = result.error
                // Only this error falls back to creating the user. Any other connectUser error
                // aborts init.
                if (err == DataError.GalvinorError.USER_NEEDS_TO_BE_REGISTERED) {
                    // 5- if NEEDS TO BE REGISTERED, call createUser
                    batchLogger.info("GalvinorInit", "createUser")
                    result = createUser().first()
                    if (result is ErrorState<*>) {
                        batchLogger.recordError("createUser failed: ${result.error}")
                        return result
                    }
                } else {
                    batchLogger.recordError("connectUser failed: $err")
                    return result
                }
            }
        }

        // Tariff loading runs on both paths, and a GalvinorError from it fails init even after
        // setup succeeded.
        getTariffListForSDKInit()?.let {
            return ErrorState(it)
        }

        // The log is cleared only when init fully succeeds, so logs from failed runs stay
        // available.
        batchLogger.clear("GalvinorInit", null)
        return Success(Unit)
    }

    override fun validateBasket(products: List<FareProduct>): ColdFlow<ItineraryEvent> = ColdFlow {
        delay(2000L)
        emit(Success(true))
    }

    override fun activateTicket(layout: FrameLayout, coroutineScope: x_2, ticket: Ticket, galvinorTicketSid: String, galvinorTicketHash: String, deviceId: String, paymentIdentifier: String): Flow<ItineraryEvent> = channelFlow {
        TODO()
    }

    override fun getEncryptionKey(publicKey: Int): Flow<ItineraryEvent> = channelFlow {
        send(Success(ByteArray(0)))
    }

    override fun getStibQrCode(readingPeriod: Int, qrCodeSignature: String, timestamp: Long): Flow<ItineraryEvent> = channelFlow {
        TODO()
    }

    override fun getInspectionData(): Flow<ItineraryEvent> = channelFlow {
        TODO()
    }

    override fun deleteService(): Flow<ItineraryEvent> = channelFlow { TODO() }

    override fun getBasket(): Flow<ItineraryEvent> = channelFlow { TODO() }

    override fun isFreeDays(): ColdFlow<ItineraryEvent> = ColdFlow { TODO() }

    override fun setBasket(basket: ArrayList<FareProduct>): Flow<ItineraryEvent> = channelFlow { TODO() }

    suspend fun getPurchaseProof(uniqueModeIdentifier: String): ItineraryEvent {
        val purchaseProofResponse = withContext(Dispatchers.IO) {
            galvinorApi.getPurchaseProof(uniqueModeIdentifier)
        }
        // Exceptions from the call are not caught here, unlike in getPurchaseHistory, so they
        // reach the caller.
        return if (purchaseProofResponse.isSuccessful) {
            purchaseProofResponse.body()?.let {
                Success(it.toModel())
            } ?: ErrorState(DataError.Network.EMPTY_RETURNED_BODY)
        } else {
            ErrorState(DataError.Network.UNKNOWN)
        }
    }

    /**
     * Any exception, not only IOException, becomes an UNKNOWN network error.
     */
    suspend fun getPurchaseHistory(days: Int) = try {
        val purchaseHistoryResponse = withContext(Dispatchers.IO) {
            galvinorApi.getPurchaseHistory(days)
        }
        if (purchaseHistoryResponse.isSuccessful) {
            // A successful response with no body is reported as EMPTY_RETURNED_BODY, not as an
            // empty list.
            purchaseHistoryResponse.body()?.let {
                Success(it.map { element -> element.toModel() })
            } ?: ErrorState(DataError.Network.EMPTY_RETURNED_BODY)
        } else {
            ErrorState(DataError.Network.UNKNOWN)
        }
    } catch (e: Exception) {
        ErrorState(DataError.Network.UNKNOWN)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        suspend fun createOrder(galvinorRepositoryImpl: GalvinorRepositoryImpl, basket: List<Ticket>): ItineraryEvent {
            var amount = DEFAULT_VALUE
            val items = mutableListOf<OrderRequest.OrderItem>()
            for (ticket in basket) {
                // A null price or quantity adds 0. For example, 2 tickets at 250 plus 1 at 100
                // give an amount of 600.
                amount += (ticket.price?:0) * (ticket.quantity?:0)
                // Tickets with a null type still count toward the amount but are left out of the
                // order items.
                ticket.type?.let {
                    items.add(OrderRequest.OrderItem(
                        type = GalvinorType.getValue(it),
                        quantity = ticket.quantity?:0,
                        merchantOrderId = ticket.name?:""
                    )) }
            }
            // Currency, country, payment method and a zero tax total are fixed for every order.
            val initResponse: Response<OrderResponse> = withContext(Dispatchers.IO) {
                galvinorRepositoryImpl.galvinorApi.createOrder(
                    OrderRequest(
                        customerEmail = galvinorRepositoryImpl.sharedPreferencesUtil.mivbApplicationContextInfo?.email,
                        orderItems = items,
                        paymentMethods = arrayOf("CREDIT_CARD"),
                        currency = "EUR",
                        countryCode = "BEL",
                        totals = OrderRequest.Totals(
                            orderTotal = amount,
                            taxTotal = 0
                        ),
                        metadata = OrderRequest.Metadata()
                    )
                )
            }
            return if (initResponse.isSuccessful) {
                initResponse.body()?.let { orderResponse ->
                    val orderId = orderResponse.id
                    val paymentUrl = orderResponse.paymentUrl
                    // The order id is saved before the payment URL is checked, so getOrderStatus
                    // can poll this order even when no URL came back.
                    galvinorRepositoryImpl.sharedPreferencesUtil.preferences.edit().putString("KEY_GALVINOR_ORDER_ID", orderId).apply()
                    if (paymentUrl == null) {
                        galvinorRepositoryImpl.batchLogger.error("PurchaseFlow", "[BrupassRepository.createOrder] galvinorApi.createOrder No payment url")
                        ErrorState(DataError.Network.UNKNOWN)
                    } else {
                        galvinorRepositoryImpl.batchLogger.info("PurchaseFlow", "[BrupassRepository.createOrder] galvinorApi.createOrder Success paymentUrl $paymentUrl")
                        Success(paymentUrl)
                    }
                } ?: run {
                    galvinorRepositoryImpl.batchLogger.error("PurchaseFlow", "[BrupassRepository.createOrder] galvinorApi.createOrder empty body")
                    ErrorState(DataError.Network.EMPTY_RETURNED_BODY)
                }
            } else {
                galvinorRepositoryImpl.batchLogger.error("PurchaseFlow", "[BrupassRepository.createOrder] galvinorApi.createOrder Error ${initResponse.errorBody()}")
                ErrorState(DataError.Network.UNKNOWN)
            }
        }
    }
}
