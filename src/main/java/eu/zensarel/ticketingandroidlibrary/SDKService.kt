package eu.zensarel.ticketingandroidlibrary

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.minevel.ticketing.proto.ClientSignedData
import com.minevel.ticketing.proto.Stibbarcode
import com.google.protobuf.ByteString
import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.addons.common.apicalls.domain.entities.AddOnKey
import eu.zensarel.ticketingandroidlibrary.appinit.ApplicationInitialiser
import eu.zensarel.ticketingandroidlibrary.authconfig.AuthConfig
import eu.zensarel.ticketingandroidlibrary.barcode.StibBarCode
import eu.zensarel.ticketingandroidlibrary.contract.Contract2
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseCleaner
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.database3.SystemVersionUpgrader
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.inusetariffs.InUseTariffsFetcher
import eu.zensarel.ticketingandroidlibrary.language.LanguageUtils
import eu.zensarel.ticketingandroidlibrary.library.codeqr.QRCodeReaderControllerInterface
import eu.zensarel.ticketingandroidlibrary.library.codeqr.QRReaderStatus
import eu.zensarel.ticketingandroidlibrary.library.entities.InspectionTariff
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ApplicationInformation
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.BasketElement
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.BasketInformation
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.InUseTariff
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LoadedTariff
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.BeltefenInformation
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.PurchasedTariff
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.Service
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ServiceInfo
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.TariffList
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.date.DefaultCodes
import eu.zensarel.ticketingandroidlibrary.date.NetworkType
import eu.zensarel.ticketingandroidlibrary.decoding.DecodedQRData
import eu.zensarel.ticketingandroidlibrary.pendingaction.PendingActionHandler
import eu.zensarel.ticketingandroidlibrary.qrscanner.QRCodeReaderControllerImpl
import eu.zensarel.ticketingandroidlibrary.repositoryholder.ArticleRepositoryHolder
import eu.zensarel.ticketingandroidlibrary.roomtasks.fetchServiceInfoLocked
import eu.zensarel.ticketingandroidlibrary.tariff.*
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.model3.CardRequest2
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.model4.StartUpData
import eu.zensarel.ticketingandroidlibrary.schedule.WorkScheduler
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.service.LineDetailAction
import eu.zensarel.ticketingandroidlibrary.shared.environnment.Environment
import eu.zensarel.ticketingandroidlibrary.shared.validation.addons.ValidationResponse
import eu.zensarel.ticketingandroidlibrary.tariff2.SDKTariff as SdkTariff
import eu.zensarel.ticketingandroidlibrary.tariff2.toTariff
import eu.zensarel.ticketingandroidlibrary.time.ByteCrypto
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.token.TokenVerifier
import eu.zensarel.ticketingandroidlibrary.transport2.TransportFileStore
import eu.zensarel.ticketingandroidlibrary.tariff.requestCameraPermission
import eu.zensarel.ticketingandroidlibrary.ui.codeqrreader.QRCodeReaderManager
import eu.zensarel.ticketingandroidlibrary.validation.TicketCreationLauncher
import eu.zensarel.ticketingandroidlibrary.validation.ValidationMode
import io.reactivex.rxjava3.core.Observable
import java.io.IOException
import java.lang.ref.WeakReference
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Instant

/**
 * SDKService is responsible for initializing and managing the tariff system within the SDK.
 * It sets up essential services, such as Room database and encryption mechanisms, and provides
 * methods for user interactions related to tariffs, such as QR code scanning and permissions handling.
 *
 * @property context application or activity context used for various operations
 * @property serviceId unique identifier for the tariff service being initialized.
 * @property language language setting used for user interaction.
 */
@Keep
class SDKService(
    internal val context: Context,
    internal val serviceId: Int,
    internal val language: String,

    ) {

    /**
     * Runs during construction, so the lateinit fields below are assigned before any public method
     * is called. If a step fails, a field can stay unassigned, and reading it throws
     * UninitializedPropertyAccessException.
     */
    init {
        initialise()
    }

    /**
     * @property roomEncryptionKeyStrongReference
     * Strong reference to the encryption key used for securing Room database operations. This is used
     * to encrypt and decrypt sensitive data stored within the local database.
     */
    lateinit var roomEncryptionKeyStrongReference: SecurePreferences
    /**
     * @property roomManagerStrongReference
     * Strong reference to the DatabaseManager instance responsible for handling Room database operations,
     * including initialization and management of local data storage. This allows the SDK to interact with
     * the Room database for persisting data related to tariffs and user sessions.
     */
    lateinit var roomManagerStrongReference : DatabaseManager

    /**
     * Initializes the SDK components required for tariff management.
     * this method loads the SQLCipher library, initializes the Room manager with encryption keys,
     * and upgrades the database to the current SDK version.
     */
    private fun initialise() {

        // The outer try also catches the IllegalStateException thrown by the Activity check below
        // and only logs it. Construction of SDKService therefore does not throw from initialise.
        try {
            try {
                // Loaded before the database manager is built, because the manager depends on the
                // native SQLCipher library.
                System.loadLibrary("sqlcipher")
            } catch (e: Exception) {
                ErrorUtils.logException(e)
            }
            try {
                // The application context is passed so that the preferences singleton does not
                // hold on to an Activity.
                roomEncryptionKeyStrongReference = SecurePreferences.getInstance(context.applicationContext)
            } catch(e : Exception) {
                ErrorUtils.logException(e)
            }
            try {
                // Needs the key assigned above. If that step failed, reading the lateinit field
                // throws here, and the failure is only logged.
                roomManagerStrongReference = DatabaseManager.getInstance(roomEncryptionKeyStrongReference, context.applicationContext)
            } catch(e : Exception) {
                ErrorUtils.logException(e)
            }
            try {
                // The upgrade and the API client setup read the manager. They fail and are logged
                // independently when it was never assigned.
                SystemVersionUpgrader.upgrade(roomManagerStrongReference)
            } catch(e : Exception) {
                ErrorUtils.logException(e)
            }
            try {
                ApiClientProvider.initialize(roomEncryptionKeyStrongReference,roomManagerStrongReference)
            } catch (e : Exception) {
                ErrorUtils.logException(e)
            }
            // These two calls are outside an inner try. A failure here jumps to the outer catch
            // and skips everything after them: service id, AuthConfig, language and migration.
            SdkPreferences.initialize(context.applicationContext)
            AppPreferences.initialize(context.applicationContext)
            try {
                // An exception from the application initialiser is swallowed without logging.
                ApplicationInitialiser.initialise(context.applicationContext)
            } catch (e : Exception) {
                //Todo Handle potential exception
            }
            try {
                // Must run after SdkPreferences.initialize, because it uses
                // SdkPreferences.instance.
                SdkPreferences.instance.setCurrentSdkServiceId(serviceId)
            } catch (e : Exception) {
                ErrorUtils.logException(e)
            }
            val applicationContext = context.applicationContext
            // AuthConfig keeps this context beyond the lifetime of this object. The check ensures
            // it never receives an Activity.
            if(applicationContext is Activity){
                throw IllegalStateException("Application Context expected as parameter to avoid memory leaks.")
            }
            AuthConfig.context = applicationContext

            // The language is normalised through LanguageUtils.parseLanguage before it is stored.
            // setLanguage stores it the same way.
            SdkPreferences.instance.setCurrentSdkLanguage(LanguageUtils.parseLanguage(language).code)

            // Scheduled last, because it needs the database manager created above.
            WorkScheduler.runVersionMigration(context.applicationContext,roomManagerStrongReference)
        } catch (e : Exception) {
            ErrorUtils.logException(e)
        }
    }

    /**
     * Requests camera permission for the SDK's various functionalities.
     *
     * If the permission is already granted, [onResult] is invoked with true; otherwise a coroutine
     * is launched to request it.
     *
     * @param coroutineScope The CoroutineScope in which the permission request is executed.
     * @param context The Context used to check the permission.
     * @param onResult A callback function that is invoked with the result of the permission request.
     */
    private fun askForCameraPermission(
        coroutineScope: CoroutineScope,
        context: Context,
        onResult : (Boolean) -> Unit = {},
    ) {
        // When the permission is already granted, onResult runs synchronously on the calling
        // thread. Otherwise it runs from the launched coroutine. Any exception yields
        // onResult(false).
        try {
            val permissions = arrayOf(Manifest.permission.CAMERA)
            if (ContextCompat.checkSelfPermission(context, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                onResult.invoke(true)
                return
            }
            coroutineScope.launch {
                requestCameraPermission(onResult)
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
            onResult(false)
        }
    }
    /**
     * Checks the availability of a barcode for a given action Id and a line detail.
     *
     * @param contractSerialNumber The contract serial number.
     * @param lineDetailActionId The line detail index.
     * @return An integer status code indicating the outcome of the operation.
     */
    fun checkIfStibBarCodeIsAvailableFor(contractSerialNumber: String, lineDetailActionId: Int): Int {

        try {
            // isInvalidated is checked before isNotInstalled, so when both hold, CARD_INVALIDATED_ERROR is
            // returned.
            if(RoomStateChecks.isInvalidated(roomManagerStrongReference)) {
                return ERROR.CARD_INVALIDATED_ERROR.value
            }
            if(RoomStateChecks.isNotInstalled(roomManagerStrongReference)) {
                return ERROR.CARD_NOT_INSTALLED.value
            }
            val eventDataRepository = roomManagerStrongReference.getEventDataRepository()

            // The first event record whose first contract matches the serial decides the result.
            // Later records are never examined.
            for (contract in eventDataRepository.eventDataRepositoryInterface.getAllEventData()) {
                val contractRepository = roomManagerStrongReference.getContractRepository()
                // Contracts are matched to the event through contractPointer. The serial is
                // compared on the first match, while the tariff is read from the last one.
                val contractsList = contractRepository.getContracts()
                    .filter { it.contractId == contract.contractPointer }

                if (contractsList.isEmpty()) continue

                if (contractsList.firstOrNull()?.contractSerialNumber != contractSerialNumber) continue

                val tariffRepository = roomManagerStrongReference.getTariffRepository()
                val tariff = tariffRepository.getTariff(
                    contractsList.last().contractTariffProvider,
                    contractsList.last().contractTariffId
                )

                // 51 means no tariff is stored for the contract's provider and tariff id.
                if (tariff == null) {
                    DataConverter.logDebug("No tariff in use")
                    // no tariff in use
                    return 51
                }

                val stibBarCodesToUse = contract.getStibBarCodes()
                // The date stamp and the time stamp strings are concatenated before parsing.
                val validityStartDate: Date = DataConverter.parseDateSafe(contract.eventDataFirstDateStamp + contract.eventDataFirstTimeStamp)

                // End = start + travelDuration minutes + a 10 s margin. For example,
                // travelDuration 60 with a start of 10:00:00 gives an end of 11:00:10.
                val validityEndDate = Date(
                    validityStartDate.time + TimeUnit.MINUTES.toMillis(tariff.travelDuration.toLong()) + TimeUnit.SECONDS.toMillis(10)
                )

                if (Date().after(validityEndDate)) {
                    DataConverter.logDebug("Expired")
                    // contract expired
                    return 50
                }

                // An empty barcode list returns 50, the same code as an expired contract.
                if (stibBarCodesToUse.isEmpty()) {
                    DataConverter.logDebug("Stib inspection elements is empty")
                    return 50
                }

                // Ids are 1-based: with 3 stored codes, ids up to 3 return 0 and 4 returns 8000.
                if (stibBarCodesToUse.size < lineDetailActionId) {
                    DataConverter.logDebug("Stib inspection elements is not at the good size")
                    // unknown inspection code
                    return 8000
                }

                return 0
            }

        } catch (exception: Exception) {
            ErrorUtils.logException(exception)
        }
        // Reached when no event record matches the serial, or after an exception.
        return ERROR.UNKNOWN_ERROR.value
    }



    /**
     * Sends a STIB barcode for a given contract and line detail right away, then keeps sending a
     * refreshed one periodically until the timeout has elapsed.
     *
     * @param contractSerialNumber The contract serial number for which to generate the barcode.
     * @param lineDetailActionId The line detail index of the inspection code.
     * @param timeout The time after which the periodic refresh stops.
     * @param timeoutTimeUnit The time unit for the timeout (e.g., seconds, minutes).
     */

    fun generateStibBarCodeFor(
        contractSerialNumber: String,
        lineDetailActionId: Int,
        timeout: Long,
        timeoutTimeUnit: TimeUnit,
    ) {
        try {
            // This send runs on the caller's thread before the interval is set up. Its exceptions
            // are caught inside sendStibBarCodeToApplicationFor, so the refresh is still
            // scheduled.
            sendStibBarCodeToApplicationFor(contractSerialNumber,
                lineDetailActionId)
            // The refresh period is in seconds and comes from the stored STIB secrets. It is 15
            // when no secrets are stored.
            val refreshPeriod = AppPreferences.instance.getStibSecrets()?.configurationRefreshPeriod?.toLong() ?: 15L

            // An initial delay of 0 fires the first tick immediately, so together with the call
            // above the barcode is emitted twice at start. After that it is emitted every
            // refreshPeriod seconds.
            val observableSubscription =
                Observable.interval(
                    0L,
                    refreshPeriod,
                    TimeUnit.SECONDS
                ).takeUntil(
                    Observable.timer(
                        Math.max(timeout, 0L),
                        timeoutTimeUnit
                    )
                ).subscribe(
                    {
                        sendStibBarCodeToApplicationFor(contractSerialNumber,
                            lineDetailActionId)
                    },
                    { }
                )

            // This method keeps no other reference to the subscription, so
            // LineDetailAction.observableRefresh is the only place it can be reached once this
            // method returns.
            LineDetailAction.observableRefresh.add(observableSubscription)

        } catch (exception: Exception) {
            ErrorUtils.logException(exception)
        }
    }



    /**
     * Retrieves the tariffs loaded on the card, marking those found in [tariffs] as in use.
     *
     * @param tariffs The tariffs currently in use.
     * @param callback A callback that provides the LoadedTariff array or an error response.
     */
    fun getLoadedTariffListFor(
        tariffs : Array<InUseTariff>,
        callback: LibraryCallback<Array<LoadedTariff>, ErrorResponse?>,
    ) {
        try {
            // startTime lives in the companion object, so it is shared by every instance. Each
            // call overwrites it, and elapsed-time logs measure from the latest call.
            startTime = System.nanoTime()
            if(RoomStateChecks.isInvalidated(roomManagerStrongReference)) {
                callback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_INVALIDATED_ERROR, null))
                return
            }
            if( RoomStateChecks.isNotInstalled(roomManagerStrongReference)){
                callback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null))
                return
            }
            // Pending actions are handled only when the token could not be verified. An error
            // produced by them is passed to the callback as is.
            if(!TokenVerifier.isTokenValid(false,Date(),roomManagerStrongReference)) {
                val pendingAction = PendingActionHandler.treatPendingAction(false,roomEncryptionKeyStrongReference,roomManagerStrongReference)
                if( pendingAction != null) {
                    callback.onError(pendingAction)
                    return
                }
            }
            // The state checks are repeated because the token and pending-action step above works
            // on the same database manager in between.
            if(RoomStateChecks.isInvalidated(roomManagerStrongReference)){
                callback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_INVALIDATED_ERROR, null))
                return
            }
            if(RoomStateChecks.isNotInstalled(roomManagerStrongReference)){
                callback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null))
                return
            }

            val loadedTariffs : MutableList<LoadedTariff> = mutableListOf()

            val eventDataRepository = roomManagerStrongReference.getEventDataRepository()
            val tariffRepository = roomManagerStrongReference.getTariffRepository()

            // Only event records linked to the current transport application id are listed.
            val transportAid = TransportFileStore.getCurrentFileValue(roomManagerStrongReference.getTransportRepository())

            val listEventData = eventDataRepository.eventDataRepositoryInterface.getEventDataByLinkedTransportAid(
                transportAid)

            // A null result means no records, which is reported as success with an empty array.
            if(listEventData == null) {
                callback.onSuccess(arrayOf())
                return
            }

            listEventData.forEach {
                val contractPreferencesRecord = it.preferences
                if(contractPreferencesRecord == null) {
                    callback.onError(ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR,Exception("There is corrupted data in database")))
                    // This return leaves getLoadedTariffListFor entirely. One corrupted record
                    // fails the whole list, whereas return@forEach below skips only that record.
                    return
                }
                val contractRepositoryRecord = it.repository
                if(contractRepositoryRecord == null) {
                    callback.onError(ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR,Exception("There is corrupted data in database")))
                    return
                }

                var tariff = tariffRepository.getTariff(
                    contractPreferencesRecord.contractTariffProvider, contractPreferencesRecord.contractTariffId)
                // A record with no stored tariff is still listed, using a default SdkTariff.
                if (tariff == null) {
                    tariff = SdkTariff()
                }

                // Records with an empty or "0" start date are skipped and do not appear in the
                // result.
                if( contractPreferencesRecord.contractValidityStartDate.isEmpty() || contractPreferencesRecord.contractValidityStartDate == "0") {
                    return@forEach
                }
                // Derived from the sale date and tariff.usageDuration. It is null only when
                // usageDuration is null. An unparseable sale date falls back to Date(0).
                val calcultatedCardAfterUsageDate = if (tariff.usageDuration != null) {
                    DateTime(
                        Instant(
                            DataConverter.parseDateOrDefault(
                                contractPreferencesRecord.contractValidityInfoSaleDate,
                                Date(0)
                            )
                        )
                    ).plusMinutes(tariff.usageDuration ?: 0).toDate()
                } else {
                    null
                }
                val contractValidityStartDate : Date? = if (contractPreferencesRecord.contractValidityStartDate.isEmpty() || contractPreferencesRecord.contractValidityStartDate == "0") null else
                    DataConverter.parseDateOrDefault(contractPreferencesRecord.contractValidityStartDate, Date(0))

                // An explicit end date wins. When the end date is empty or "0", it is derived from
                // the start date and usageDuration, which is treated as 0 when null.
                val calculatedContractValidityEndDate = if (contractValidityStartDate != null) {
                    if (contractPreferencesRecord.contractValidityEndDate.isEmpty() || contractPreferencesRecord.contractValidityEndDate == "0") {
                        DateTime(Instant(DataConverter.parseDateOrDefault(contractPreferencesRecord.contractValidityStartDate, Date(0)))).plusMinutes(tariff.usageDuration ?: 0).toDate()
                    } else {
                        DataConverter.parseDateOrDefault(contractPreferencesRecord.contractValidityEndDate, Date(0))
                    }
                } else {
                    null
                }
                // A record is in use when any entry of tariffs has the same serial. Duplicates in
                // tariffs do not matter.
                var isInUsed = false
                for (i in tariffs.indices) {
                    if( tariffs[i].contractSerialNumber == contractPreferencesRecord.contractSerialNumber ) {
                        isInUsed = true
                    }
                }


                loadedTariffs.add(
                    LoadedTariff(
                        tariff.toTariff(),
                        contractPreferencesRecord.contractSerialNumber,
                        isInUsed,
                        contractRepositoryRecord.getJourneysNumber(),
                        contractPreferencesRecord.contractPassengersMax,
                        DataConverter.parseDateOrDefault(contractPreferencesRecord.contractValidityInfoSaleDate,Date(0)),
                        calculatedContractValidityEndDate,
                        contractValidityStartDate,
                        calcultatedCardAfterUsageDate,
                        contractPreferencesRecord.contractPriority
                    ))

            }
            // The result keeps the order of the event records.
            callback.onSuccess(loadedTariffs.toTypedArray())
            return

        }
        catch (exception: Exception) {
            ErrorUtils.logException(exception)
            callback.onError(ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, exception))
        }
    }
    /**
     * Retrieves the list of tariffs from the server and stores them locally, without treating
     * pending actions first.
     *
     * @param callback to handle the success or error response
     */
    fun getTariffListWithoutPendingAction(
        callback: LibraryCallback<TariffList, ErrorResponse?>,
    ) {
        try {

            val responseGetTariffs = try {
                // The `!!` throws when ApiClientProvider was never initialised. The inner catch
                // reports that through ErrorUtils.toErrorResponse.
                val salesRepository = ApiClientProvider.createTransactionRepository(ApiClientProvider.instance!!)
                val currentServiceId = SdkPreferences.instance.getCurrentSdkServiceId()
                val currentLanguage = SdkPreferences.instance.getCurrentSdkLanguage()
                salesRepository.salesGatewayInterface.listTariffs(
                    CardRequest2(
                        ApplicationRequest(salesRepository.roomEncryptionKeyStrongReference, salesRepository.roomManagerStrongReference, currentServiceId, currentLanguage),
                        StartUpData(roomManagerStrongReference = salesRepository.roomManagerStrongReference)
                    )
                ).execute()
            } catch (exception: Exception) {
                ErrorUtils.logException(exception)
                callback.onError(ErrorUtils.toErrorResponse(exception))
                return
            }
            val body = responseGetTariffs.body()

            // Success requires both an executionMessage and executionCode 0. A null body falls
            // through to the error below with API_ERROR's code.
            if (body?.returnedData != null && body.returnedData.executionCode == 0) {

                if(body.tariffList == null) {
                    callback.onError(ErrorResponseFactory.fromErrorException(ERROR.API_ERROR, null))
                    return
                }
                val tariffRepository = roomManagerStrongReference.getTariffRepository()
                val databaseManager = roomManagerStrongReference
                // The article cache holder is created lazily. If that creation fails, the `!!`
                // below throws and the outer catch reports UNKNOWN_ERROR.
                try {
                    if (databaseManager.articleRepository == null)
                        databaseManager.articleRepository = ArticleRepositoryHolder(databaseManager.libraryDatabase.articleDao())
                } catch (e: Exception) {
                    ErrorUtils.logException(e)
                }
                val articleRepository = databaseManager.articleRepository!!
                for (tariff in body.tariffList) {
                    // Each insert is isolated: a failing tariff or article is logged and the rest
                    // continue. The callback still reports success.
                    try {
                        tariffRepository.tariffRepositoryInterface.insert(tariff)
                    } catch (e: Exception) {
                        ErrorUtils.logException(e)
                    }
                    for(article in tariff.articles) {
                        try {
                            articleRepository.articleRepository.insert(article)
                        } catch (e: Exception) {
                            ErrorUtils.logException(e)
                        }
                    }

                }
                // Elapsed time in ms is the difference of nanoTime values divided by 1_000_000.
                // For example, 250_000_000 ns gives 250 ms, counted from the shared startTime.
                DataConverter.logDebug("TIME NECESSARY ${((System.nanoTime() - startTime) / 1000000).toString()} ms")
                // nbEmptyContracts defaults to 0 when the server omits it.
                callback.onSuccess(TariffList(body.tariffList.map { it.toTariff() }.toTypedArray(),body.nbEmptyContracts ?: 0))
                return
            }
            callback.onError(ErrorResponseFactory.fromCodeException(body?.returnedData?.executionCode
                ?: ERROR.API_ERROR.value, null))

        } catch (exception: Exception) {
            ErrorUtils.logException(exception)
            callback.onError(ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, exception))
        }
    }
    /**
     * Builds a signed STIB barcode for the contract serial number and line detail index and
     * emits it to the application.
     *
     * @param contractSerialNumber The serial number of the contract for which the inspection barcode is required.
     * @param lineDetailActionId The index of the inspection barcode to send.
     */
    fun sendStibBarCodeToApplicationFor(
        contractSerialNumber: String,
        lineDetailActionId: Int
    ) {
        try {
            // Every early exit in this method is silent: no callback, no log, and nothing is
            // emitted to the application.
            if (RoomStateChecks.isInvalidated(roomManagerStrongReference)) {
                return
            }
            if (RoomStateChecks.isNotInstalled(roomManagerStrongReference)) {
                return
            }
            val eventDataRepository = roomManagerStrongReference.getEventDataRepository()

            for (eventData in eventDataRepository.eventDataRepositoryInterface.getAllEventData()) {
                val repository = roomManagerStrongReference.getContractRepository()
                val contracts = repository.getContracts().filter {
                    it.contractId == eventData.contractPointer
                }
                if (contracts.isEmpty()) continue

                if( contracts.firstOrNull()?.contractSerialNumber != contractSerialNumber ) continue

                val tariffRepository = roomManagerStrongReference.getTariffRepository()
                // `?: return` ends the whole method rather than moving to the next event record,
                // so later matching records are not tried.
                val tariff = tariffRepository.getTariff(
                    contracts.last().contractTariffProvider,
                    contracts.last().contractTariffId
                ) ?: return
                val validityStartDate: Date = DataConverter.parseDateSafe(eventData.eventDataFirstDateStamp + eventData.eventDataFirstTimeStamp)
                // Whole seconds since the epoch, truncated. For example, 12_345_678 ms becomes
                // 12_345. This value is both logged and signed.
                val submissionTimestamp = Date().time / 1000

                // This is the same window as in checkIfStibBarCodeIsAvailableFor: start plus
                // travelDuration minutes plus a 10 s margin. Both places must stay in sync, or the
                // availability check and the generation will disagree.
                val validityEndDate = Date(validityStartDate.time + TimeUnit.MINUTES.toMillis(tariff.travelDuration.toLong()) + TimeUnit.SECONDS.toMillis(10))
                if (Date().after(validityEndDate)) {
                    return
                }
                if(eventData.getStibBarCodes().isEmpty() || eventData.getStibBarCodes().size < lineDetailActionId) return
                // lineDetailActionId is 1-based, so id 1 selects index 0. An id of 0 or below
                // passes the size check above, and this index then throws; the catch at the end of
                // the method only logs it, and nothing is emitted.
                val stibBarCodeEntity = eventData.getStibBarCodes()[lineDetailActionId - 1]
                DataConverter.logDebug( "setServerData " + ByteCrypto.hexEncode(
                    stibBarCodeEntity.barCodeData.toByteArray()
                ))
                val formatVersion = "VXSTB001"

                DataConverter.logDebug( "setFormatVersion $formatVersion")

                DataConverter.logDebug( "setSignatureDateTimeUtc $submissionTimestamp")

                val appPreferences = AppPreferences.instance
                DataConverter.logDebug( "setTimeSlotId " + appPreferences.getStibSecrets()?.timeSlotId.toString())


                // serverData carries the output of ByteCrypto.hexEncode over the stored bytes,
                // which is the same value logged above, not the raw bytes. timeSlotId falls back
                // to 0 when no STIB secrets are stored.
                val stibBarCodeItem = ClientSignedData.newBuilder()
                    .setServerData(
                        ByteString.copyFrom(
                            ByteCrypto.hexEncode(
                                stibBarCodeEntity.barCodeData.toByteArray()
                            )
                        )
                    )
                    .setFormatVersion(formatVersion)
                    .setSignatureDateTimeUtc(submissionTimestamp)
                    .setTimeSlotId(appPreferences.getStibSecrets()?.timeSlotId ?: 0L)
                    .build()

                // Sign data

                val secretKey = appPreferences.getStibSecrets()?.clientSecret ?: "DEFAULT_CLIENT_SECRET"

                // The signature covers the exact bytes of the built ClientSignedData. The same
                // message is serialized again below and embedded beside the signature, so any
                // field added or changed after this line would no longer match what was signed.
                val signature = ByteCrypto.sign(stibBarCodeItem.toByteArray(), secretKey)

                // Create barcode object
                val stibBarditData = ByteString.copyFrom(stibBarCodeItem.toByteArray())
                val stibSignature = ByteString.copyFrom(signature)
                val stibBarcode = Stibbarcode.newBuilder().setClientSignature(stibSignature)
                    .setClientSignedData(stibBarditData).build()
                // Get barcode to byte

                val barCodeArray = stibBarcode.toByteArray()
                // Generate barcode
                val stibBarcodeData = ByteCrypto.wrap(barCodeArray)



                DataConverter.logDebug("BARCODE GENERATED " +stibBarcodeData.toString(Charsets.UTF_8))
                // The loop does not stop after emitting, so every event record whose first
                // contract matches the serial emits its own barcode through barCodeEmitter, as a
                // UTF-8 string of the wrapped bytes.
                LineDetailAction.barCodeEmitter.accept(stibBarcodeData.toString(Charsets.UTF_8))
            }

        } catch (exception: Exception) {
            ErrorUtils.logException(exception)
        }
    }

    /**
     * Adds a tariff to the basket.
     *
     * @param coroutineScope The CoroutineScope in which the operation is executed.
     * @param articleCode The article code of the tariff to be added.
     * @param quantity The quantity of the tariff to be added.
     * @param passengers The number of passengers for the tariff.
     * @param libraryCallback A callback function that is invoked with the updated BasketInformation or an error response.
     */
    fun addTariffToBasket(
        coroutineScope: CoroutineScope,
        articleCode: String,
        quantity: Int,
        passengers: Int,
        libraryCallback: LibraryCallback<BasketInformation, ErrorResponse?>
        ) {
        // This resets the shared timer read by elapsed-time logs. Calls on any instance overwrite
        // each other's start time.
        startTime = System.nanoTime()
        coroutineScope.launch(Dispatchers.IO) {
            // passengers is passed before quantity here. deleteTariffFromBasketRequest takes them
            // the other way round.
            fetchCardTariffs(this@SDKService, libraryCallback as LibraryCallback<Any, ErrorResponse>, articleCode, quantity, passengers)
        }.start()
    }

    /**
     * Checks the details of a Beltefen card, which have been presented beforehand,
     * given its serial number, using a coroutine.
     *
     * @param coroutineScope The CoroutineScope used for launching the coroutine.
     * @param cardSerialNumber The Beltefen card serial number.
     * @param libraryCallback A callback function that provides the BeltefenInformation or an error response.
     */
    fun checkBeltefenNumber(
        coroutineScope: CoroutineScope,
        cardSerialNumber: String?,
        libraryCallback: LibraryCallback<BeltefenInformation, ErrorResponse?>,
    ) {

        startTime = System.nanoTime()
        coroutineScope.launch(Dispatchers.IO) {
            CardInfoLoader(this@SDKService, libraryCallback, cardSerialNumber ?: "").load()
        }.start()
    }


    /**
     * Clears the basket.
     *
     * @param coroutineScope The CoroutineScope in which the operation is executed.
     * @param libraryCallback A callback function that is invoked with the status code or an error response.
     */
    fun clearBasket(
        coroutineScope: CoroutineScope,
        libraryCallback: LibraryCallback<Int, ErrorResponse?>
    ) {
        startTime = System.nanoTime()
        coroutineScope.launch(Dispatchers.IO) {
            CardStatusCheck(this@SDKService, libraryCallback).check()
        }.start()
    }
    /**
     * Connects a user remotely using their customer ID.
     *
     * @param coroutineScope The CoroutineScope in which the operation is executed.
     * @param remoteCustomerId The unique ID of the remote customer.
     * @param libraryCallback A callback function that is invoked with a boolean indicating success or an error response.
     */
    fun connectRemoteUser(
        coroutineScope: CoroutineScope,
        remoteCustomerId: String,
        libraryCallback: LibraryCallback<Boolean, ErrorResponse?>
    ) {
        startTime = System.nanoTime()
        coroutineScope.launch(Dispatchers.IO) {
            TariffSyncContinuation(this@SDKService, libraryCallback, remoteCustomerId)
        }.start()
    }
    /**
     * Creates a remote user using their customer ID.
     *
     * @param coroutineScope The CoroutineScope in which the operation is executed.
     * @param remoteCustomerId The unique ID of the remote customer.
     * @param libraryCallback A callback function that is invoked with a boolean indicating success or an error response.
     */
    fun createRemoteUser(
        coroutineScope: CoroutineScope,
        remoteCustomerId: String,
        libraryCallback: LibraryCallback<Boolean, ErrorResponse?>
    ) {
        startTime = System.nanoTime()
        coroutineScope.launch(Dispatchers.IO) {
            CardUpdateTask(this@SDKService, libraryCallback, remoteCustomerId).run()
        }.start()
    }
    /**
     * Starts a validation request for a contract, tariff, and service.
     *
     * @param coroutineScope The CoroutineScope in which the operation is executed.
     * @param view The frame layout in which the QR code reader is displayed.
     * @param lifecycleOwner The lifecycle owner the QR code reader is bound to.
     * @param tariffId The identifier of the tariff to validate.
     * @param numberOfPassenger The number of passengers for the contract.
     * @param contractSerialNumber The serial number of the contract to validate.
     * @param networkTypeF Optional network type for validation.
     * @param textTicket1st Optional text for the first ticket.
     * @param textTicket2nd Optional text for the second ticket, required for networks 1 and 3.
     * @param textTicket3rd Optional text for the third ticket.
     * @param logoBase64 Optional Base64 encoded logo for the ticket.
     * @param readerQRStatusEnumCallback Callback function for handling QR code reader status updates.
     * @param libraryCallback Callback providing the validation response or an error response.
     * @return A [QRCodeReaderControllerInterface] instance for managing the QR code reader when one is started, null otherwise.
     */
    fun createValidation(
        coroutineScope: CoroutineScope,
        view: FrameLayout,
        lifecycleOwner: LifecycleOwner,
        tariffId: String,
        numberOfPassenger: Int,
        contractSerialNumber: String,
        networkTypeF: Int? = null,
        textTicket1st: String? = "",
        textTicket2nd: String? = "",
        textTicket3rd: String? = "",
        logoBase64: String? = "",
        readerQRStatusEnumCallback: (QRReaderStatus) -> Unit,
        libraryCallback: LibraryCallback<ValidationResponse, ErrorResponse?>,
    ): QRCodeReaderControllerInterface? {

        try {
            if(RoomStateChecks.isInvalidated(roomManagerStrongReference)) {
                libraryCallback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_INVALIDATED_ERROR, null))
                return null
            }
            if(RoomStateChecks.isNotInstalled(roomManagerStrongReference)) {
                libraryCallback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null))
                return null
            }


            val repository = roomManagerStrongReference.getContractRepository()
            val contracts : List<Contract2> = repository.getContracts().filter {
                it.contractSerialNumber == contractSerialNumber
            }

            // 12 means no stored contract has this serial number. Later steps use the last
            // matching contract.
            if (contracts.firstOrNull() == null) {
                libraryCallback.onError(
                    ErrorResponseFactory.fromCodeException(12, null))
                return null
            }
            val tariff = roomManagerStrongReference.getTariffRepository().getTariff(
                contracts.last().contractTariffProvider,tariffId)
            val networkType : Int
            // With no tariff, launchCardCreation runs in the background while 27 is reported at
            // once. The caller sees the error whatever the background work does.
            if(tariff == null) {
                coroutineScope.launch(Dispatchers.IO) {
                    SubmitIntegerRecordJob(this@SDKService, ArrayList<Any>(contracts), networkTypeF)(this)
                }
                libraryCallback.onError(ErrorResponseFactory.fromCodeException(27, null))
                return null
            }
            // Without an explicit network, multiTraveler tariffs are rejected with 19. Otherwise
            // the network is taken from the provider of the last matching contract.
            if (networkTypeF == null ) {
                if( tariff.multiTraveler == true  ) {
                    coroutineScope.launch(Dispatchers.IO) {
                        SubmitStringRecordJob(this@SDKService, ArrayList<Any>(contracts), tariffId)(this)
                    }
                    libraryCallback.onError(ErrorResponseFactory.fromCodeException(19, null))
                    return null
                }
                networkType = contracts.last().contractTariffProvider
            } else if (( networkTypeF == 3 || networkTypeF == 1 ) && (textTicket2nd == null ||textTicket2nd.isEmpty()) ) {
                coroutineScope.launch(Dispatchers.IO) {
                    SubmitIntegerStringRecordJob(this@SDKService, ArrayList<Any>(contracts), networkTypeF, tariffId)(this)
                }
                libraryCallback.onError(ErrorResponseFactory.fromCodeException(30, null))
                return null
            } else  {
                // Only an explicit false triggers this rejection; a null multiTraveler does not.
                // The chosen network must then equal the contract provider.
                if( tariff.multiTraveler == false && networkTypeF != contracts.last().contractTariffProvider){
                    coroutineScope.launch(Dispatchers.IO) {
                        SubmitIntegerStringAltRecordJob(this@SDKService, ArrayList<Any>(contracts), networkTypeF, tariffId)(this)
                    }
                    libraryCallback.onError(ErrorResponseFactory.fromCodeException(18, null))
                    return null
                }
                // The network must also appear in DefaultCodes.codes. Otherwise 18 is reported.
                if(!DefaultCodes.codes.contains(networkTypeF)){
                    coroutineScope.launch(Dispatchers.IO) {
                        TransactionRecordTask(ArrayList<Any>(contracts), networkTypeF, this@SDKService, tariffId)()
                    }
                    libraryCallback.onError(ErrorResponseFactory.fromCodeException(18, null))
                    return null
                }
                networkType = networkTypeF
            }

            // Stored before any launch. A null textTicket1st is stored as an empty string.
            AppPreferences.instance.setLastSymmetricKeyProvided(textTicket1st ?: "")

            // The TEC network depends on the validation modes of the tariff
            if (networkType != NetworkType.TEC_NETWORK.code) {
                // Every network other than TEC always uses autovalidation. The manager is cleared so
                // that no reader from an earlier call is left behind.
                this.qrCodeReaderManagerInstance = null

                startTime = System.nanoTime()
                DataConverter.logDebug("ON SUCCESS VALIDATION CALLED")
                TicketCreationLauncher.createTicket(
                    textTicket1st ?: "",
                    textTicket3rd ?: "",
                    logoBase64 ?: "",
                    context.applicationContext,
                    networkType,
                    coroutineScope,
                    tariffId = tariffId,
                    passengerCount = numberOfPassenger,
                    contract = contracts.last(),
                    contractSerialNumber = contractSerialNumber,
                    validationMode = ValidationMode.AUTOVALIDATION_MODE,
                    owner = textTicket2nd,
                    roomEncryptionKeyStrongReference = roomEncryptionKeyStrongReference,
                    roomManagerStrongReference = roomManagerStrongReference,
                    libraryCallback = RoomCleanupCallback(
                        this,
                        libraryCallback as LibraryCallback<ValidationResponse, ErrorResponse>
                    ),
                )
                // The method returns null here. The validation result arrives later through
                // RoomCleanupCallback.
                return null
            }

            val tariffRepository = roomManagerStrongReference.getTariffRepository()
            val lastContract = contracts.last()
            // This re-reads the tariff through tariffDao.getTariff, keyed by the last contract's
            // provider and tariffId, separately from the lookup above.
            val tariffForMode = tariffRepository.getTariff(lastContract.contractTariffProvider, tariffId)
            if (tariffForMode == null) {
                libraryCallback.onError(ErrorResponseFactory.fromCodeException(27, null))
                return null
            }
            // validationModes containing 1 selects autovalidation, even when 2 is also present. 2,
            // or an empty list, selects the QR code mode. Any other content yields null, which is
            // reported below as 27.
            val validationMode : ValidationMode? = try {
                if (tariffForMode.validationModes.contains(1)) {
                    ValidationMode.AUTOVALIDATION_MODE
                } else if (tariffForMode.validationModes.contains(2) || tariffForMode.validationModes.isEmpty()) {
                    ValidationMode.QRCODE_MODE
                } else {
                    null
                }
            } catch (e: Exception) {
                ErrorUtils.logException(e)
                null
            }
            if (validationMode == null) {
                libraryCallback.onError(ErrorResponseFactory.fromCodeException(27, null))
                return null
            }
            when (validationMode) {
                ValidationMode.AUTOVALIDATION_MODE -> {
                    this.qrCodeReaderManagerInstance = null

                    startTime = System.nanoTime()
                    DataConverter.logDebug("ON SUCCESS VALIDATION CALLED")
                    TicketCreationLauncher.createTicket(
                        textTicket1st ?: "",
                        textTicket3rd ?: "",
                        logoBase64 ?: "",
                        context.applicationContext,
                        networkType,
                        coroutineScope,
                        tariffId = tariffId,
                        passengerCount = numberOfPassenger,
                        contract = contracts.last(),
                        contractSerialNumber = contractSerialNumber,
                        validationMode = ValidationMode.AUTOVALIDATION_MODE,
                        owner = textTicket2nd,
                        roomEncryptionKeyStrongReference = roomEncryptionKeyStrongReference,
                        roomManagerStrongReference = roomManagerStrongReference,
                        libraryCallback = RoomCleanupCallback(
                            this,
                            libraryCallback as LibraryCallback<ValidationResponse, ErrorResponse>
                        ),
                    )
                    return null
                }
                ValidationMode.QRCODE_MODE -> {
                    // The manager is created before posting so that the return statement below can
                    // hand back a controller synchronously. Camera setup happens later, in the
                    // posted block.
                    this.qrCodeReaderManagerInstance = QRCodeReaderManager()
                    // The posted block runs on the main thread after this method has returned when
                    // the caller is on the main thread. Its outcome reaches the caller only
                    // through the callbacks.
                    Handler(Looper.getMainLooper()).post {
                        // Start the QR code reader once the camera permission is known
                        askForCameraPermission(coroutineScope, view.context) { isGranted ->
                            when (isGranted) {
                                true -> {
                                    readerQRStatusEnumCallback.invoke(QRReaderStatus.CAMERA_STARTED)
                                    // The field is re-read because the denial branch, or a later
                                    // createValidation call, may have cleared or replaced it
                                    // meanwhile.
                                    val manager = qrCodeReaderManagerInstance
                                    if (manager != null) {
                                        val validationListener = QrDetectionHandler(
                                            readerQRStatusEnumCallback,
                                            this,
                                            contracts,
                                            networkType,
                                            coroutineScope,
                                            tariffId,
                                            numberOfPassenger,
                                            contractSerialNumber,
                                            textTicket2nd,
                                            libraryCallback
                                        )
                                        try {
                                            // Codes from a previous scan session are dropped. The
                                            // lifecycle owner is held through a WeakReference. The
                                            // listener is set before startCamera, so the first
                                            // scanned code already has a listener.
                                            manager.detectedCodes.clear()
                                            manager.lifecycleOwnerRef = WeakReference(lifecycleOwner)
                                            lifecycleOwner.lifecycle.addObserver(manager)
                                            manager.imageCallbackOwner = validationListener
                                            manager.startCamera(lifecycleOwner, view)
                                        } catch (e: Exception) {
                                            ErrorUtils.logException(e)
                                        }
                                    }
                                }
                                false -> {
                                    // On denial the field is cleared and 28 is reported. A
                                    // controller already returned to the caller still wraps the
                                    // old manager.
                                    qrCodeReaderManagerInstance = null
                                    libraryCallback.onError(ErrorResponseFactory.fromCodeException(28, null))
                                }
                            }
                        }
                    }
                    // This is non-null when the posted block has not yet run, because of the
                    // assignment above.
                    return qrCodeReaderManagerInstance?.let { QRCodeReaderControllerImpl(it) }
                }
            }
        } catch (exception: Exception) {
            ErrorUtils.logException(exception)
            return null
        }
    }

    /**
     * Always uses the TEC network in QR code mode with the given code as the only scanned value. This
     * method has no try, so exceptions reach the caller.
     */
    internal fun createValidationWithProvidedCodeQr(
        coroutineScope: CoroutineScope,
        tariffId: String,
        numberOfPassenger: Int,
        contractSerialNumber: String,
        codeQrToProvide: String,
        libraryCallback: LibraryCallback<ValidationResponse, ErrorResponse?>,
    )  {

        if(RoomStateChecks.isInvalidated(roomManagerStrongReference)) {
            libraryCallback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_INVALIDATED_ERROR, null))
            return
        }
        if(RoomStateChecks.isNotInstalled(roomManagerStrongReference)) {
            libraryCallback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null))
            return
        }


        val repository = roomManagerStrongReference.getContractRepository()
        val contracts : List<Contract2> = repository.getContracts().filter {
            it.contractSerialNumber == contractSerialNumber
        }

        if (contracts.firstOrNull() == null) {
            libraryCallback.onError(
                ErrorResponseFactory.fromCodeException(12, null))
            return
        }

        // Runs only after the contract lookup succeeded, so a missing contract returns 12 without
        // anything being cleared.
        DatabaseCleaner.clear(roomManagerStrongReference)

        val applicationContext = context.applicationContext
        val codeValues = listOf(codeQrToProvide)
        val lastContract = contracts.last()
        val validationCallback = SafeCallback(
            libraryCallback as LibraryCallback<ValidationResponse, ErrorResponse>
        )

        TicketCreationLauncher.createTicket(
            context = applicationContext,
            networkType = NetworkType.TEC_NETWORK.code,
            coroutineScope = coroutineScope,
            qrCodes = codeValues.map { DecodedQRData(qrData = it) },
            tariffId = tariffId,
            passengerCount = numberOfPassenger,
            contract = lastContract,
            contractSerialNumber = contractSerialNumber,
            validationMode = ValidationMode.QRCODE_MODE,
            owner = "",
            roomEncryptionKeyStrongReference = roomEncryptionKeyStrongReference,
            roomManagerStrongReference = roomManagerStrongReference,
            libraryCallback = validationCallback,
        )

    }

    /**
     * Deletes a service using the SDK service.
     * @param coroutineScope Scope for managing coroutines, allowing for structured concurrency in Kotlin.
     *
     * @param serviceId Unique identifier of the service to be deleted.
     *
     * @param libraryCallback Callback function to handle the response or error from the service deletion request.
     *      The callback provides an [ErrorResponse] in case of failure or a [Int] representing the result.
     */
    fun deleteService(
        coroutineScope: CoroutineScope,
        serviceId: Int,
        libraryCallback: LibraryCallback<Int, ErrorResponse?>,
    ) {
        startTime = System.nanoTime()
        coroutineScope.launch(Dispatchers.IO) {
            CardDeletionCoroutine(serviceId, this@SDKService, libraryCallback).run()
        }.start()
    }


    /**
     * Deletes a tariff from the basket.
     *
     * @param coroutineScope The CoroutineScope in which the operation is executed.
     * @param articleCode The article code of the tariff to delete.
     * @param quantity The quantity to delete.
     * @param passengers The number of passengers associated with the tariff.
     * @param libraryCallback A callback function that is invoked with the updated BasketInformation or an error response.
     */
    fun deleteTariffToBasket(
        coroutineScope: CoroutineScope,
        articleCode: String,
        quantity: Int,
        passengers: Int,
        libraryCallback: LibraryCallback<BasketInformation, ErrorResponse?>
    ) {
        startTime = System.nanoTime()
        coroutineScope.launch(Dispatchers.IO) {
            with(CardCheckCoroutine(this@SDKService, libraryCallback, articleCode, quantity, passengers)) { invoke() }
        }.start()
    }
    /**
     * Generates a sample QR code that contains validation codes for testing or demonstration purposes.
     *
     * @return The sample QR code content, starting with the current date and time, without whitespace.
     */
    @Throws(IOException::class)
    internal fun generateValidationExampleCodeQr(): String {
        // The pattern gives 12 digits. The whitespace filter joins all the lines into one string
        // with no separators.
        val dateFormat = DateTimeFormatter.ofPattern("yyMMddHHmmss")
        val formattedDate = LocalDateTime.now().format(dateFormat)
        return """
            $formattedDate
            04
            3
            101
            2
            0
            0
            1
            0
            0
            12345678
            1
            006
            SERVICE-12345678
            006
            87654321
            1
            COURSE1234
            004
            61012
            011
            112233
            1
            55770
            06220
            55771
            55881
            0
        """.trimIndent().filter { !it.isWhitespace() }
    }
    /**
     * Retrieves add-on keys from the server using a coroutine.
     *
     * @param coroutineScope The CoroutineScope used for launching the coroutine.
     * @param libraryCallback A callback that provides the AddOnKeys or an error response.
     */
    fun getAddOnKeysFor(
        coroutineScope: CoroutineScope,
        id: Int,
        libraryCallback: LibraryCallback<AddOnKey, ErrorResponse?>,
    ) {
        try {
            startTime = System.nanoTime()
            // The launch exception is logged and no callback is invoked.
            coroutineScope.launch(Dispatchers.IO) {
                AddOnKeyFetcher(id, this@SDKService, libraryCallback).fetch()
            }
        } catch (exception: Exception) {
            ErrorUtils.logException(exception)
            //Todo Handle potential exception
        }
    }
    /**
     * Retrieves application information from the server using a coroutine.
     *
     * @param coroutineScope The CoroutineScope used for launching the coroutine.
     * @param libraryCallback A callback that provides the ApplicationInformation or an error response.
     */
    fun getApplicationInformation(
        coroutineScope: CoroutineScope,
        serviceId: Int,
        libraryCallback: LibraryCallback<ApplicationInformation, ErrorResponse?>,
    ) {
        startTime = System.nanoTime()
        coroutineScope.launch(Dispatchers.IO) {
            CardInfoFetcher(serviceId, this@SDKService, libraryCallback).fetch()
        }.start()
    }

    /**
     * Retrieves the current basket.
     *
     * @param coroutineScope The CoroutineScope used for launching the coroutine.
     * @param libraryCallback A callback that provides the BasketInformation or an error response.
     */
    fun getBasket(
        coroutineScope: CoroutineScope,
        libraryCallback: LibraryCallback<BasketInformation, ErrorResponse?>
    ) {
        startTime = System.nanoTime()
        coroutineScope.launch(Dispatchers.IO) {
            CardStatusCheckLambda(this@SDKService, libraryCallback).run()
        }.start()
    }

    /**
     * Retrieves the tariff currently in use, using a coroutine.
     *
     * @param libraryCallback A callback that provides the InUseTariff or an error response.
     */
    fun getInUseTariff(
        coroutineScope: CoroutineScope,
        libraryCallback: LibraryCallback<InUseTariff, ErrorResponse?>,
    ) {
        startTime = System.nanoTime()
        coroutineScope.launch(Dispatchers.IO) {
            getInUseTariff(libraryCallback)
        }.start()
    }

    fun getInUseTariffList (
        coroutineScope: CoroutineScope,
        libraryCallback: LibraryCallback<Array<InUseTariff>, ErrorResponse?>,
    ) {
        // The manager is read on the caller's thread, before the coroutine starts. An unassigned
        // field therefore throws here, not inside the coroutine.
        val roomManager = roomManagerStrongReference
        startTime = System.nanoTime()
        coroutineScope.launch(Dispatchers.IO) {
            InUseTariffsFetcher(roomManager, libraryCallback, addGracePeriod = false).fetch()
        }.start()
    }
    /**
     * @param coroutineScope The CoroutineScope used for launching the coroutine.
     * @param libraryCallback A callback function that provides an InspectionTariff or an error response.
     *
     * Retrieves an InspectionTariff object, using a coroutine to avoid blocking the thread.
     */
    fun getInspectionTariff(
        coroutineScope: CoroutineScope,
        libraryCallback: LibraryCallback<InspectionTariff, ErrorResponse?>,
    ) {
        startTime = System.nanoTime()
        coroutineScope.launch(Dispatchers.IO) {
            InspectionTariffFetcher(this@SDKService, libraryCallback).fetchInspectionTariff()
        }.start()
    }
    /**
     * Retrieves a list of InspectionTariffs using a coroutine.
     *
     * @param coroutineScope The CoroutineScope used for launching the coroutine.
     * @param libraryCallback A callback that provides the InspectionTariffs or an error response.
     */
    fun getInspectionTariffList(
        coroutineScope: CoroutineScope,
        libraryCallback: LibraryCallback<Array<InspectionTariff>, ErrorResponse?>,
    ) {
        startTime = System.nanoTime()
        coroutineScope.launch(Dispatchers.IO) {
            InspectTariffs(this@SDKService, libraryCallback).run()
        }.start()
    }

    /**
     * Retrieves the list of loaded tariffs using a coroutine.
     *
     * @param coroutineScope The coroutine scope used to launch the coroutine.
     *
     * @param libraryCallback A callback function that receives the loaded tariffs or an ErrorResponse.
     */
    fun getLoadedTariffList(
        coroutineScope: CoroutineScope,
        libraryCallback: LibraryCallback<Array<LoadedTariff>, ErrorResponse?>
    ){
        startTime = System.nanoTime()
        coroutineScope.launch(Dispatchers.IO) {
            TariffListLoader(this@SDKService, coroutineScope, libraryCallback).load()
        }.start()
    }
    /**
     * Get the list of tariffs purchased by the user.
     *
     * @param coroutineScope The CoroutineScope used for launching the coroutine.
     * @param libraryCallback A callback that provides the PurchasedHistory or an error response.
     */
    fun getPurchasedHistory(
        coroutineScope: CoroutineScope,
        libraryCallback: LibraryCallback<Array<PurchasedTariff>, ErrorResponse?>,
    ) {
        startTime = System.nanoTime()
        coroutineScope.launch(Dispatchers.IO) {
            PurchasedTariffsFetch(this@SDKService, libraryCallback).fetch()
        }.start()
    }
    /**
     * Retrieves the current version of the SDK.
     *
     * @return The version string of the SDK.
     */
    fun getSdkVersion(): String {
        return "2.8.0-Production-Android-BMC"
    }
    /**
     * Retrieves service context information using a coroutine.
     *
     * @param coroutineScope The CoroutineScope used for launching the coroutine.
     * @param libraryCallback A callback that provides the ServiceInfo or an error response.
     */
    fun getServiceContextInformation(
        coroutineScope: CoroutineScope,
        serviceId: Int,
        libraryCallback: LibraryCallback<ServiceInfo, ErrorResponse?>,
    ) {
        startTime = System.nanoTime()
        // As in getInUseTariffList, the manager is read before launching. The try below covers
        // only the launch, not this read.
        val roomManager = roomManagerStrongReference

        try {
            coroutineScope.launch(Dispatchers.IO) {
                fetchServiceInfoLocked(serviceId, roomManager, SdkPreferences.instance.getCurrentSdkLanguage(), libraryCallback)
            }.start()
        } catch (exception: Exception) {
            ErrorUtils.logException(exception)
        }
    }

    /**
     * Retrieves a list of services from the server using a coroutine.
     *
     * @param coroutineScope The CoroutineScope used for launching the coroutine.
     * @param libraryCallback A callback that provides the array of Service objects or an error response.
     */
    fun getServiceList(
        coroutineScope: CoroutineScope,
        libraryCallback: LibraryCallback<Array<Service>, ErrorResponse?>,
    ) {
        startTime = System.nanoTime()
        coroutineScope.launch(Dispatchers.IO) {
            ServiceFetcher(this@SDKService, libraryCallback).loadServices()
        }.start()
    }


    /**
     * Generates a STIB barcode for a given contract Id and a line detail using a coroutine.
     *
     * @param coroutineScope The CoroutineScope used for launching the coroutine.
     * @param contractSerialNumber The contract serial number for which to generate the barcode.
     * @param lineDetailActionId The line detail index of the inspection code.
     * @param timeout The maximum time to wait for the barcode generation.
     * @param observableTimeoutTimeUnit The time unit for the timeout (e.g., seconds, minutes).
     * @param libraryCallback A callback function that is invoked with the generated barcode or an error response.
     */
    fun getStibBarCodeFor(
        coroutineScope: CoroutineScope,
        contractSerialNumber: String,
        lineDetailActionId: Int,
        timeout: Long,
        observableTimeoutTimeUnit: TimeUnit,
        libraryCallback: LibraryCallback<StibBarCode, ErrorResponse>,
    ) {
        startTime = System.nanoTime()
        coroutineScope.launch(Dispatchers.IO) {
            SyncLaunchTask(this@SDKService, coroutineScope, lineDetailActionId, libraryCallback, contractSerialNumber, timeout, observableTimeoutTimeUnit).run()
        }
    }

    /**
     * Retrieves a list of tariffs that can be purchased based on the preferred language.
     *
     * @param coroutineScope The CoroutineScope used for launching the coroutine.
     * @param libraryCallback The callback to handle the success or error response.
     */
    fun getTariffList(
        coroutineScope: CoroutineScope,
        libraryCallback: LibraryCallback<TariffList, ErrorResponse?>,
    ) {
        startTime = System.nanoTime()
        coroutineScope.launch(Dispatchers.IO) {
            CardStateChecker(this@SDKService, libraryCallback)()
        }.start()
    }

    /**
     * The wallet's names for getTariffList, getLoadedTariffList and getInUseTariffList: the same
     * calls, run on a scope of the SDK's own, for callers that wait on the callback instead of
     * passing a scope.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadTariffList(libraryCallback: LibraryCallback<TariffList, ErrorResponse>) =
        getTariffList(CoroutineScope(Dispatchers.IO), libraryCallback as LibraryCallback<TariffList, ErrorResponse?>)

    @Suppress("UNCHECKED_CAST")
    fun getAvailableInUseTariffs(libraryCallback: LibraryCallback<Array<LoadedTariff>, ErrorResponse>) =
        getLoadedTariffList(CoroutineScope(Dispatchers.IO), libraryCallback as LibraryCallback<Array<LoadedTariff>, ErrorResponse?>)

    @Suppress("UNCHECKED_CAST")
    fun getInUseTariffs(libraryCallback: LibraryCallback<Array<InUseTariff>, ErrorResponse>) =
        getInUseTariffList(CoroutineScope(Dispatchers.IO), libraryCallback as LibraryCallback<Array<InUseTariff>, ErrorResponse?>)

    /**
     * Installs the service.
     *
     * @param coroutineScope The CoroutineScope in which the operation is executed.
     * @param libraryCallback A callback function that is invoked with an integer result or an error response.
     */
    fun installService(
        coroutineScope: CoroutineScope,
        libraryCallback: LibraryCallback<Int, ErrorResponse?>,
    ) {
        startTime = System.nanoTime()
        coroutineScope.launch(Dispatchers.IO) {
            CardCreationLambda(this@SDKService, libraryCallback).execute()
        }.start()
    }

    /**
     * Loads a tariff into the SDK using transaction details.
     *
     * @param coroutineScope The CoroutineScope in which the operation is executed.
     * @param transactionId The unique ID of the transaction.
     * @param tariffId The ID of the tariff.
     * @param authorizationNumber The authorization number for the transaction.
     * @param libraryCallback A callback function that is invoked with an integer result or an error response.
     */
    fun loadTariff(
        coroutineScope: CoroutineScope,
        transactionId: String,
        tariffId: Int,
        authorizationNumber: String,
        libraryCallback: LibraryCallback<Int, ErrorResponse?>
    ) {
        startTime = System.nanoTime()
        coroutineScope.launch(Dispatchers.IO) {
            CardRequestTask(this@SDKService, transactionId, libraryCallback, tariffId, authorizationNumber)()
        }.start()
    }


    /**
     * Sets the basket elements for the user.
     *
     * @param coroutineScope The CoroutineScope in which the operation is executed.
     * @param basketElements An array of BasketElement objects to be added to the basket.
     * @param libraryCallback A callback function that is invoked with the updated BasketInformation or an error response.
     */
    fun setBasket(
        coroutineScope: CoroutineScope,
        basketElements: Array<BasketElement>,
        libraryCallback: LibraryCallback<BasketInformation, ErrorResponse?>
    ) {
        startTime = System.nanoTime()
        coroutineScope.launch(Dispatchers.IO) {
            BasketInfoLambda(this@SDKService, libraryCallback as LibraryCallback<BasketInformation, ErrorResponse>, basketElements)()
        }.start()
    }
    /**
     * Sets the credentials and environment for the SDK and initializes environment data,
     * service, and language.
     *
     * @param coroutineScope The CoroutineScope in which the operation is executed.
     * @param login The API login used for the initialization of the SDK.
     * @param password The password associated with the login.
     * @param passphrase A passphrase used for encryption or security purposes.
     * @param environment The environment configuration for the SDK.
     * @param libraryCallback A callback function that is invoked with an integer result or an error response.
     */
    fun setCredentials(
        coroutineScope: CoroutineScope,
        login: String,
        password: String,
        passphrase: String,
        environment: Environment,
        libraryCallback: LibraryCallback<Int, ErrorResponse?>,
    ) {
        startTime = System.nanoTime()
        coroutineScope.launch(Dispatchers.IO) {
            EnvironmentInitialiser(environment, libraryCallback as LibraryCallback<Int, ErrorResponse>, this@SDKService, login, password, passphrase).initialise()
        }.start()
    }

    /**
     * Sets the SDK language.
     *
     * @param language The language code to be set for the SDK.
     */
    fun setLanguage(
        language: String
    ) {
        try {
            // Same normalisation as in initialise. A parse failure is only logged, and the
            // previous language is kept.
            SdkPreferences.instance.setCurrentSdkLanguage(LanguageUtils.parseLanguage(language).code)
        } catch (exception: Exception) {
            ErrorUtils.logException(exception)
            //Todo Handle potential exception
        }

    }

    /**
     * Holds the manager of the latest QR code validation. createValidation sets or clears it, and
     * the posted permission block reads it later.
     */
    internal var qrCodeReaderManagerInstance : QRCodeReaderManager? = null

    /**
     * Updates the status of a specific order in the basket.
     *
     * @param coroutineScope The CoroutineScope used for managing the lifecycle of asynchronous operations.
     * @param serviceTariffId The ID of the order to update.
     * @param status The new status of the order.
     * @param pendingOrderId Optional pending order ID.
     * @param externalPaymentId Optional external payment ID.
     * @param paymentMode Optional payment mode.
     * @param libraryCallback A callback function that is invoked with the updated BasketInformation or an error response.
     */
    fun updateStatusOrder(
        coroutineScope: CoroutineScope,
        serviceTariffId: Int,
        status: Int,
        pendingOrderId: String? = null,
        externalPaymentId: String? = null,
        paymentMode: String? = null,
        libraryCallback: LibraryCallback<BasketInformation, ErrorResponse?>
    ) {
        startTime = System.nanoTime()
        coroutineScope.launch(Dispatchers.IO) {
            with(BasketLoader(this@SDKService, libraryCallback as LibraryCallback<BasketInformation?, ErrorResponse>, serviceTariffId, status, pendingOrderId, externalPaymentId, paymentMode)) { loadBasket() }
        }.start()
    }

    @Keep
    companion object {
        /**
         * Initialised once when the class is loaded and shared by all instances. Every public
         * entry point resets it.
         */
        var startTime = System.nanoTime()
    }

}
