/*
 * Connects the app's ticketing features to a callback-based ticketing SDK and to a REST order API,
 * and reports every result as a DataState. Each SDK call is wrapped in a callbackFlow or
 * channelFlow. The callback object gets the producer scope and sends states through it, and
 * awaitClose keeps the channel open until it is closed. Callers mostly take first(), which cancels
 * the flow after one state. initSdk runs the setup chain and then loads tariffs. Purchasing shares
 * state through preferences: createOrder stores the order id that getOrderStatus polls, and
 * getOrderStatus clears the transaction id that createOrder sends.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import android.app.Application
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.galvinor.callback.GetTicketsCallback
import app.galvinor.callback.IntResultCallback
import app.galvinor.callback.SdkInitCallback
import app.galvinor.callback.SetBasketCallback
import app.galvinor.callback.TariffListCallback
import app.galvinor.callback.UpdateStatusOrderCallback
import be.evletor.mivb.mobile.core.BatchLoggerException
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.domain.model.Traveler
import be.evletor.mivb.mobile.line.domain.Operator
import be.evletor.mivb.mobile.galvinor.models.GalvinorType
import be.evletor.mivb.mobile.galvinor.models.GalvinorType.Companion.getValue
import be.evletor.mivb.mobile.galvinor.models.PaymentStatus
import be.evletor.mivb.mobile.galvinor.models.PaymentStatus.Companion.getValue
import be.evletor.mivb.mobile.galvinor.models.PurchaseHistory
import be.evletor.mivb.mobile.galvinor.models.PurchaseProof
import be.evletor.mivb.mobile.galvinor.models.toModel
import be.evletor.mivb.mobile.core.BatchLogger
import be.evletor.mivb.mobile.core.domain.DataError
import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.library.codeqr.QRCodeReaderControllerInterface
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.BasketElement
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.InUseTariff
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LoadedTariff
import eu.zensarel.ticketingandroidlibrary.shared.environnment.Environment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import preference.AppPreferencesStore
import galvinor.GalvinorRepository
import retrofit2.Response
import shop.order.GalvinorApi
import shop.order.OrderRequest
import shop.order.OrderResponse
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success
import ticket.purchase.TicketMapper
import java.io.IOException
import java.time.ZoneId

/**
 * Fields are internal so that companion code and the helpers and callbacks handed this instance
 * (SdkInitCallback, SetBasketCallback, validateBasket) can reach the SDK, API, preferences and
 * logger. environmentId is only sent with updateStatusOrder.
 */
class GalvinorRepositoryImpl(
    internal val environmentId: Int,
    internal var sdkService: SDKService,
    internal val sharedPreferencesUtil: AppPreferencesStore,
    internal val application: Application,
    internal val galvinorApi: GalvinorApi,
    internal val batchLogger: BatchLogger,
) : GalvinorRepository {

    /**
     * Starts null until it is assigned through the GalvinorRepository property.
     */
    override var qrCodeReader: QRCodeReaderControllerInterface? = null

    /**
     * Emits LoadingState first, then forwards every state from getTariffList until the tariff
     * callback closes that channel.
     */
    override fun getPurchaseAvailability(): Flow<DataState<*>> = flow {
        emit(LoadingState<Nothing>())
        emitAll(getTariffList())
    }

    /**
     * Polls the REST order status for the id saved by createOrder. It ends as Success with the
     * reached PaymentStatus, or as ErrorState when retries run out or the status is unknown.
     */
    override suspend fun getOrderStatus(): DataState<*> {
        batchLogger.logInfo("PurchaseFlow", "getOrderStatus")
        var galvinorPaymentStatus = PaymentStatus.CREATED
        // An absent key gives the empty default rather than null, so polling still runs with an
        // empty id; the early ErrorState only covers a null return.
        val orderId = sharedPreferencesUtil.preferences.getString("KEY_GALVINOR_ORDER_ID", "")
            ?: return ErrorState<Nothing>(DataError.Network.UNKNOWN)
        // The wait grows after each pending or failed attempt: 0, 1000, 2000, 3000, 4000 and 5000
        // ms before attempts 1 to 6, so at most 15 s is spent waiting.
        var delay = 0L
        // Polls the order status up to 7 times, waiting one second longer before each new attempt
        for (i in 0..6) {
            val statusCheck = try {
                // Only IOException is caught and retried; any other exception from the call leaves
                // this method.
                withContext(Dispatchers.IO) { galvinorApi.getOrderStatus(orderId) }
            } catch (e: IOException) {
                batchLogger.logError("PurchaseFlow", "[BrupassRepository.getOrderStatus] galvinorApi.getOrderStatus ${e.message}")
                // An IOException on the seventh attempt ends polling with an error instead of
                // waiting again.
                if (i == 6) {
                    return ErrorState<Nothing>(DataError.Network.UNKNOWN)
                } else {
                    delay(delay)
                    delay += 1000
                }
                continue
            }
            batchLogger.logInfo("PurchaseFlow", "[BrupassRepository.getOrderStatus] galvinorApi.getOrderStatus $statusCheck")
            galvinorPaymentStatus = PaymentStatus.findByValue(statusCheck.body()?.status)
            // An unrecognised status stops polling at once, without retrying.
            if (galvinorPaymentStatus == PaymentStatus.UNKNOWN) {
                batchLogger.logError("PurchaseFlow", "[BrupassRepository.getOrderStatus] galvinorApi.getOrderStatus PaymentStatus UNKNOWN")
                return ErrorState<Nothing>(DataError.Network.UNKNOWN)
            }
            // INITIAL and CREATED count as still pending and lead to another wait; any other known
            // status ends polling as Success in the run block below.
            galvinorPaymentStatus.takeIf { it == PaymentStatus.INITIAL || it == PaymentStatus.CREATED }?.let {
                // On the last attempt a pending status with an HTTP success still returns Success,
                // so callers must check the carried status. If that last response was not
                // successful, the loop ends and the error after it is returned.
                if (i == 6 && statusCheck.isSuccessful) {
                    batchLogger.logInfo("PurchaseFlow", "[BrupassRepository.getOrderStatus] galvinorApi.getOrderStatus last attempt success: PaymentStatus $galvinorPaymentStatus")
                    loadTariff()
                    // Putting null removes the key, so the next createOrder sends an empty
                    // transactionId unless something stores a new one.
                    sharedPreferencesUtil.preferences.edit().putString("KEY_GALVINOR_TRANSACTION_ID", null).apply()
                    return Success(galvinorPaymentStatus)
                } else {
                    delay(delay)
                    delay += 1000
                }
            } ?: run {
                // Same finishing steps as the last-attempt branch: refresh the SDK tariffs and
                // wait for their first state, clear the transaction id, and return the final
                // status.
                loadTariff()
                sharedPreferencesUtil.preferences.edit().putString("KEY_GALVINOR_TRANSACTION_ID", null).apply()
                batchLogger.logInfo("PurchaseFlow", "[BrupassRepository.getOrderStatus] galvinorApi.getOrderStatus success: PaymentStatus $galvinorPaymentStatus")
                return Success(galvinorPaymentStatus)
            }
        }
        batchLogger.logError("PurchaseFlow", "[BrupassRepository.getOrderStatus] galvinorApi.getOrderStatus Error UNKNOWN")
        return ErrorState<Nothing>(DataError.Network.UNKNOWN)
    }

    /**
     * Merges the SDK's available and activated tariffs into one list of Ticket and sends a fresh
     * DataState each time either source emits.
     */
    override fun getTickets(): Flow<DataState<*>> = channelFlow {
        val walletId = sharedPreferencesUtil.getGalvinorWalletId()
        // Each combined emission below ends this "GetTickets" session.
        batchLogger.startSession("GetTickets", walletId ?: "No walletId")

        // Sent through the channel: combine's transform runs in a coroutine of its own.
        // combine waits until both sources have emitted once, then rebuilds the list whenever
        // either emits again.
        combine(getAvailableTickets(), getActivatedTickets()) { available, activated ->
            val allTickets = mutableListOf<Ticket>()
            // Each source's error is kept apart so that a failure in one does not hide tickets
            // from the other.
            var availableError: DataError? = null
            var activatedError: DataError? = null

            when (available) {
                is ErrorState -> availableError = available.error
                is LoadingState -> send(LoadingState<Nothing>())
                is Success -> {
                    // Keeps an available tariff only if its priority is not 15, it has trips left,
                    // its tariffId parses as an Int, and it is not in use. For example, tariffId
                    // "A1" is logged and dropped, as is any tariff with remainingTicket 0.
                    val availableAnyNonEMVTariffs = available.data
                        .filter { loadedTariff ->
                            val tariffId = loadedTariff.tariff.tariffId
                            val hasValidTariffId = tariffId.toIntOrNull() != null
                            if (hasValidTariffId.not()) {
                                batchLogger.logInfo(
                                    "GetTickets",
                                    "invalid tariffId for ticket " + loadedTariff.contractSerialNumber,
                                )
                            }
                            // A tariff counts as in use only when the SDK flag is set and
                            // TicketMapper reports the mapped ticket as not active. Flagged
                            // tariffs that map to an active ticket stay in the list.
                            val isInUse = loadedTariff.inUseIndicator &&
                                !TicketMapper.toTicket(loadedTariff).isActive
                            loadedTariff.priority != 15 &&
                                loadedTariff.remainingTicket > 0 &&
                                hasValidTariffId &&
                                !isInUse
                        }
                        .map { loadedTariff -> TicketMapper.toTicket(loadedTariff) }
                    allTickets.addAll(availableAnyNonEMVTariffs)
                }
            }

            when (activated) {
                is ErrorState -> activatedError = activated.error
                is LoadingState -> send(LoadingState<Nothing>())
                is Success -> {
                    // Activated tickets take their remaining trips from the available tariff with
                    // the same serial number. While available is loading or failed, the map is
                    // empty, so no activated tickets are added.
                    val availableTariffs = if (available is Success) available.data else null
                    val availableTariffsIdMap = availableTariffs?.associateBy { it.contractSerialNumber }
                        ?: emptyMap()

                    val activatedAnyNonEMVTariffs = activated.data
                        .filter { inUseTariff -> inUseTariff.tariff.tariffId.toIntOrNull() != null }
                        .mapNotNull { inUseTariff ->
                            // An activated tariff with no available entry of the same
                            // contractSerialNumber is left out.
                            availableTariffsIdMap[inUseTariff.contractSerialNumber]?.let { loadedTariff ->
                                val article = inUseTariff.tariff.articles.first()
                                Ticket(
                                    id = inUseTariff.tariff.tariffId.toIntOrNull(),
                                    articleId = article.articleCode,
                                    serialNumber = inUseTariff.contractSerialNumber,
                                    type = GalvinorType.findValueWithTariffId(article.tariffId),
                                    name = inUseTariff.tariff.name,
                                    price = article.price,
                                    quantity = article.quantity,
                                    isActivated = true,
                                    remainingTrip = loadedTariff.remainingTicket,
                                    operator = when (inUseTariff.eventNetworkId) {
                                        1 -> Operator.SNCB
                                        2 -> Operator.STIB
                                        3 -> Operator.DELIJN
                                        4 -> Operator.TEC
                                        else -> Operator.STIB
                                    },
                                    activationDate = inUseTariff.firstValidationDate.toInstant()
                                        .atZone(ZoneId.systemDefault()).toLocalDateTime(),
                                    tripDuration = inUseTariff.tariff.connectionDuration,
                                    boardingZone = inUseTariff.eventDataFirstLocation,
                                    travelers = List(inUseTariff.numberOfPassengers) { Traveler() },
                                )
                            }
                        }
                    allTickets.addAll(activatedAnyNonEMVTariffs)
                }
            }

            // An error from the available source wins over one from the activated source. The
            // error is only reported when no ticket was built. For example, if activated fails but
            // available yields 3 tickets, Success with 3 tickets is sent.
            val error = availableError ?: activatedError
            // When both sources are still loading, two LoadingStates are sent and then, since
            // there is no error, Success with an empty list follows.
            if (error != null && allTickets.isEmpty()) {
                batchLogger.endSession(
                    "GetTickets",
                    (error as? Enum<*>)?.name?.let { BatchLoggerException.GalvinorGetTicketsException(it) },
                )
                ErrorState<Nothing>(error)
            } else {
                batchLogger.endSession("GetTickets", null)
                Success(allTickets)
            }
        }.collect { send(it) }
    }

    /**
     * GetTicketsCallback sends into this channel. awaitClose keeps the SDK request alive until the
     * callback closes the channel or the collector cancels.
     */
    private fun getAvailableTickets(): Flow<DataState<Array<LoadedTariff>>> = callbackFlow {
        sdkService.getAvailableInUseTariffs(GetTicketsCallback(this))
        awaitClose()
    }

    private fun getActivatedTickets(): Flow<DataState<Array<InUseTariff>>> = callbackFlow {
        sdkService.getInUseTariffs(GetTicketsCallback(this))
        awaitClose()
    }

    /**
     * Collects the whole tariff flow, so it returns only after the tariff callback closes the
     * channel.
     */
    suspend fun getTariffListForSDKInit(): DataError.GalvinorError? {
        batchLogger.logInfo("GalvinorInit", "getTariffList")
        var error: DataError.GalvinorError? = null
        // Only the last ErrorState's error is kept. Errors that are not a GalvinorError become
        // null, so the caller treats them as success.
        getTariffList().collect {
            when (it) {
                is ErrorState -> {
                    batchLogger.logError("GalvinorInit", "[GalvinorDashboardComposableI.getTariffListForPurchase] getService error $it")
                    error = it.error as? DataError.GalvinorError
                }
                else -> {}
            }
        }

        return error
    }

    /** Refreshes the SDK's tariffs (after a payment, and at init); waits for its answer. */
    override suspend fun loadTariff() {
        coroutineScope {
            // first() returns on the first state of any kind and cancels the flow, so an
            // ErrorState is not reported to the caller.
            getTariffList().first()
        }
    }

    internal fun getTariffList(): Flow<DataState<*>> = callbackFlow {
        val callback = TariffListCallback(this)
        // Only the SDK call runs on the IO dispatcher; awaitClose then suspends in the producer's
        // own context.
        withContext(Dispatchers.IO) {
            sdkService.loadTariffList(callback)
        }
        awaitClose()
    }

    /**
     * Delegates to the helper overload of the same name, which takes the producer scope.
     */
    private fun getApplicationInformation(): Flow<DataState<*>> = channelFlow { getApplicationInformation(this) }

    /**
     * The SDK's account at the ticketing server: settings (system properties) of the deployment,
     * production environment unless told otherwise.
     */
    private fun setCredentials(): Flow<DataState<*>> = channelFlow {
        // The callback gets both this repository and the channel it reports to.
        val callback = SdkInitCallback(this@GalvinorRepositoryImpl, this)
        // Environment.valueOf throws IllegalArgumentException when the property is not the exact
        // name of an Environment constant.
        sdkService.setCredentials(
            this,
            System.getProperty("ticketing.login", ""),
            System.getProperty("ticketing.password", ""),
            System.getProperty("ticketing.passphrase", ""),
            Environment.valueOf(System.getProperty("ticketing.environment", "PRD")),
            callback,
        )
        awaitClose()
    }

    private fun getServiceContextInformation(): Flow<DataState<*>> = channelFlow { requestServiceContextInformation(this) }

    private fun installService(): Flow<DataState<*>> = callbackFlow {
        // The SDK call gets the producer scope as well as the IntResultCallback wrapping it.
        sdkService.installService(this, IntResultCallback(this))
        // awaitClose keeps the flow open until the callback closes it or the collector cancels.
        awaitClose()
    }

    private fun connectUser(): Flow<DataState<*>> = channelFlow { connectUserBlock(this) }

    private fun createUser(): Flow<DataState<*>> = channelFlow { createUserBlock(this) }

    /**
     * Every state from getTickets goes through GetTicketCollector together with this collector and
     * the id, so this flow lasts as long as getTickets does.
     */
    override fun getTicket(id: String): Flow<DataState<*>> = flow {
        getTickets().collect(GetTicketCollector(this, id))
    }

    /**
     * Runs the SDK setup in order and stops at the first ErrorState. Each step takes only its
     * flow's first state, so a first state that is neither an error nor a Success lets the chain
     * continue.
     */
    override suspend fun initSdk(): DataState<*> {
        batchLogger.startSession("GalvinorInit", sharedPreferencesUtil.getGalvinorWalletId()?: "No walletId")

        // A- getApplicationInformation
        batchLogger.logInfo("GalvinorInit", "getApplicationInformation 1")
        // A Success here means the SDK is already set up, so all five setup steps are skipped and
        // only the tariff loading below runs.
        var result = getApplicationInformation().first()
        if (result !is Success) {
            // 1- setCredentials
            batchLogger.logInfo("GalvinorInit", "setCredentials")
            result = setCredentials().first()
            if (result is ErrorState) {
                batchLogger.logGalvinorInitError("setCredentials failed: ${result.error}")
                return result
            }

            // 2- getServiceContextInformation
            batchLogger.logInfo("GalvinorInit", "getServiceContextInformation")
            result = getServiceContextInformation().first()
            if (result is ErrorState) {
                batchLogger.logGalvinorInitError("getServiceContextInformation failed: ${result.error}")
                return result
            }

            // 3- get the service, from installService
            batchLogger.logInfo("GalvinorInit", "installService")
            result = installService().first()
            if (result is ErrorState) {
                batchLogger.logGalvinorInitError("installService failed: ${result.error}")
                return result
            }

            // 4- connectUser
            batchLogger.logInfo("GalvinorInit", "connectUser")
            result = connectUser().first()
            if (result is ErrorState) {
                val err = result.error
                // Only USER_NEEDS_TO_BE_REGISTERED leads to createUser; any other connect error
                // ends init.
                if (err == DataError.GalvinorError.USER_NEEDS_TO_BE_REGISTERED) {
                    // 5- if NEEDS TO BE REGISTERED, call createUser
                    batchLogger.logInfo("GalvinorInit", "createUser")
                    result = createUser().first()
                    if (result is ErrorState) {
                        batchLogger.logGalvinorInitError("createUser failed: ${result.error}")
                        return result
                    }
                } else {
                    batchLogger.logGalvinorInitError("connectUser failed: $err")
                    return result
                }
            }
        }

        // Tariff loading runs on both paths, and a GalvinorError from it fails init even after
        // setup succeeded.
        getTariffListForSDKInit()?.let {
            // Like the error returns above, this path does not call endSession itself.
            return ErrorState<Nothing>(it)
        }

        // The GalvinorInit session is ended here only on full success.
        batchLogger.endSession("GalvinorInit", null)
        return Success(Unit)
    }

    /**
     * Hands this repository and the flow's collector to the validateBasket helper overload.
     */
    override fun validateBasket(products: List<Ticket>): Flow<DataState<*>> = flow {
        validateBasket(this@GalvinorRepositoryImpl, products)
    }

    /** Opens the order's transaction on the ticketing server (ValidateBasketFlow); UpdateStatusOrderCallback keeps its id. */
    internal fun updateStatusOrder(): Flow<DataState<*>> = channelFlow {
        val callback = UpdateStatusOrderCallback(this@GalvinorRepositoryImpl, this)
        withContext(Dispatchers.IO) {
            // Sends the CREATED status value together with environmentId, on the IO dispatcher.
            sdkService.updateStatusOrder(this, environmentId, PaymentStatus.CREATED.getValue(), libraryCallback = callback)
        }
        awaitClose()
    }

    /**
     * Opens the validator QR reader in layout; the traveller names (SNCB and De Lijn) go to the
     * SDK encrypted, null for the other operators.
     */
    override fun activateTicket(layout: FrameLayout, lifecycleOwner: LifecycleOwner, ticket: Ticket, encryptedSymmetricKey: String?, encryptedFirstName: String?, encryptedLastName: String?, publicKey: String?): Flow<DataState<*>> = channelFlow {
        // in createValidation's order: the symmetric key, the add-on's public key (its owner), the first and last names
        activateTicketBlock(this, layout, lifecycleOwner, ticket, encryptedSymmetricKey, publicKey, encryptedFirstName, encryptedLastName)
    }

    /**
     * Delegates to the helper overload that takes the producer scope and the Int key.
     */
    override fun getEncryptionKey(publicKey: Int): Flow<DataState<*>> = channelFlow {
        getEncryptionKey(this, publicKey)
    }

    /** The inspection barcode of a ticket: its serial number, the traveller's line detail, timeout in minutes. */
    override fun getStibQrCode(travellerIndex: Int, serialNumber: String, timeoutMinutes: Long): Flow<DataState<*>> = channelFlow {
        // The helper takes serialNumber before travellerIndex, so the argument order differs from
        // this method's parameters.
        produceQrCode(this, serialNumber, travellerIndex, timeoutMinutes)
    }

    override fun getInspectionData(): Flow<DataState<*>> = channelFlow {
        // Delegates to produceInspectionData with this producer scope.
        produceInspectionData(this)
    }

    /**
     * Delegates to deleteServiceBlock with this producer scope.
     */
    override fun deleteService(): Flow<DataState<*>> = channelFlow { deleteServiceBlock(this) }

    override fun getBasket(): Flow<DataState<*>> = channelFlow { getBasket(this) }

    /** Whether travel is free today (REST id-67); a missing flag counts as not free. */
    override fun isFreeDays(): Flow<DataState<Boolean>> = flow {
        // Emits exactly one state. An empty body gives EMPTY_RETURNED_BODY, and both a non-2xx
        // response and an IOException give UNKNOWN.
        val event = try {
            val response = withContext(Dispatchers.IO) { galvinorApi.getFreeDays() }
            if (response.isSuccessful) {
                response.body()?.let { Success(it.freeDays == true) } ?: ErrorState<Boolean>(DataError.Network.EMPTY_RETURNED_BODY)
            } else {
                ErrorState<Boolean>(DataError.Network.UNKNOWN)
            }
        } catch (e: IOException) {
            ErrorState<Boolean>(DataError.Network.UNKNOWN)
        }
        emit(event)
    }

    /**
     * Sends the tickets to the SDK as basket elements and keeps the channel open for
     * SetBasketCallback's reply.
     */
    override fun setBasket(basket: ArrayList<Ticket>): Flow<DataState<*>> = channelFlow {
        val callback = SetBasketCallback(this@GalvinorRepositoryImpl, this)
        withContext(Dispatchers.IO) {
            // A ticket without articleId is sent as article code "0", and a missing quantity as 0.
            sdkService.setBasket(this, basket.map { BasketElement(articleCode = it.articleId ?: "0", quantity = it.quantity ?: 0) }.toTypedArray(), callback)
        }
        awaitClose()
    }

    /**
     * There is no try here, so an IOException from the call leaves this method, whereas
     * getPurchaseHistory turns any exception into ErrorState.
     */
    override suspend fun getPurchaseProof(uniqueModeIdentifier: String): DataState<PurchaseProof> {
        val purchaseProofResponse = withContext(Dispatchers.IO) {
            galvinorApi.getPurchaseProof(uniqueModeIdentifier)
        }
        return if (purchaseProofResponse.isSuccessful) {
            purchaseProofResponse.body()?.let {
                Success(it.toModel())
            } ?: ErrorState(DataError.Network.EMPTY_RETURNED_BODY)
        } else {
            ErrorState(DataError.Network.UNKNOWN)
        }
    }

    /**
     * The outcome maps as in getPurchaseProof, except that each history element is converted on
     * its own and any exception becomes UNKNOWN.
     */
    override suspend fun getPurchaseHistory(days: Int): DataState<List<PurchaseHistory>> = try {
        val purchaseHistoryResponse = withContext(Dispatchers.IO) {
            galvinorApi.getPurchaseHistory(days)
        }
        if (purchaseHistoryResponse.isSuccessful) {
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
        /**
         * Starting value of the order total in createOrder.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        suspend fun createOrder(galvinorRepositoryImpl: GalvinorRepositoryImpl, basket: List<Ticket>): DataState<*> {
            var amount = DEFAULT_VALUE
            val items = mutableListOf<OrderRequest.OrderItem>()
            for (ticket in basket) {
                amount += (ticket.price?:0) * (ticket.quantity?:0)
                ticket.type?.let {
                    items.add(OrderRequest.OrderItem(
                        productType = it.getValue(),
                        quantity = ticket.quantity?:0,
                        productName = ticket.name?:""
                    )) }
            }
            // The SDK's transaction and the user's wallet go with the order; a missing one is sent
            // as an empty string. The payment page returns to the app's order link.
            val prefs = galvinorRepositoryImpl.sharedPreferencesUtil
            val initResponse: Response<OrderResponse> = withContext(Dispatchers.IO) {
                galvinorRepositoryImpl.galvinorApi.createOrder(
                    OrderRequest(
                        transactionId = prefs.preferences.getString("KEY_GALVINOR_TRANSACTION_ID", "") ?: "",
                        amount = amount,
                        walletId = prefs.getGalvinorWalletId() ?: "",
                        language = prefs.getApplicationLanguage(),
                        returnUrl = "exampleapp://galvinor/order",
                        orderItems = items,
                    )
                )
            }
            return if (initResponse.isSuccessful) {
                initResponse.body()?.let { orderResponse ->
                    val orderId = orderResponse.id
                    val paymentUrl = orderResponse.paymentUrl
                    // The order id is saved before the payment URL is checked, so it is stored
                    // even when the URL is missing. getOrderStatus polls with this id.
                    galvinorRepositoryImpl.sharedPreferencesUtil.preferences.edit().putString("KEY_GALVINOR_ORDER_ID", orderId).apply()
                    if (paymentUrl == null) {
                        galvinorRepositoryImpl.batchLogger.logError("PurchaseFlow", "[BrupassRepository.createOrder] galvinorApi.createOrder No payment url")
                        ErrorState(DataError.Network.UNKNOWN)
                    } else {
                        galvinorRepositoryImpl.batchLogger.logInfo("PurchaseFlow", "[BrupassRepository.createOrder] galvinorApi.createOrder Success paymentUrl $paymentUrl")
                        Success(paymentUrl)
                    }
                } ?: run {
                    galvinorRepositoryImpl.batchLogger.logError("PurchaseFlow", "[BrupassRepository.createOrder] galvinorApi.createOrder empty body")
                    ErrorState(DataError.Network.EMPTY_RETURNED_BODY)
                }
            } else {
                galvinorRepositoryImpl.batchLogger.logError("PurchaseFlow", "[BrupassRepository.createOrder] galvinorApi.createOrder Error ${initResponse.errorBody()}")
                ErrorState(DataError.Network.UNKNOWN)
            }
        }
    }
}
