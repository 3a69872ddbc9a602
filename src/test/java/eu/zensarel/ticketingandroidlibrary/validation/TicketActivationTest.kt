package eu.zensarel.ticketingandroidlibrary.validation

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import eu.zensarel.ticketingandroidlibrary.FakeAndroidKeyStore
import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory
import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.addons.common.apicalls.domain.entities.AddOnKey
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.barcode.StibBarCode
import eu.zensarel.ticketingandroidlibrary.contract.Contract
import eu.zensarel.ticketingandroidlibrary.counter.CounterJourneys
import eu.zensarel.ticketingandroidlibrary.counter.SdkCounter
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.decoding.DecodedQRData
import eu.zensarel.ticketingandroidlibrary.events.ValidationEvent
import eu.zensarel.ticketingandroidlibrary.library.database.transport.entities.Transport
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.parser.DateParser
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.shared.room.LibraryDatabase
import eu.zensarel.ticketingandroidlibrary.shared.validation.addons.ValidationResponse
import eu.zensarel.ticketingandroidlibrary.tariff2.SDKTariff
import eu.zensarel.ticketingandroidlibrary.validation3.SyncRecord
import java.time.Instant
import java.util.Date
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.ticketing.TicketingServer

/** Activating a journey ticket (autovalidation): one journey is used, the first climb is stored and the attempt is sent to the server;
 * on an add-on network the server issues the operator's tickets. */
@RunWith(RobolectricTestRunner::class)
class TicketActivationTest {
    private val server = TicketingServer().start()

    @After fun stop() {
        server.shutdown(); System.clearProperty("ticketing.baseUrl"); ApiClientProvider.instance = null
        AppPreferences.instance.sharedPreferences = null
        FakeAndroidKeyStore.uninstall()
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val keys = SecurePreferences().apply { sharedPreferences = context.getSharedPreferences("keys", 0) }
    private lateinit var db: DatabaseManager

    /** The service with contract S1 (see [storeCard]) in a fresh in-memory database. */
    private fun card(multiTraveler: Boolean = false): Contract {
        System.setProperty("ticketing.baseUrl", server.baseUrl)
        SdkPreferences.initialize(context)
        SdkPreferences.setCurrentSdkServiceId(201)
        db = DatabaseManager(keys, context).apply {
            libraryDatabase = Room.inMemoryDatabaseBuilder(context, LibraryDatabase::class.java).allowMainThreadQueries().build()
        }
        ApiClientProvider.initialize(keys, db)
        return storeCard(db, "T1", multiTraveler)
    }

    /** Activates [contract] on [network] (autovalidation) and waits for the library's answer. */
    private fun activate(contract: Contract, network: Int, passengers: Int = 1, addOnKey: String = "", scanned: String? = null): Any {
        val result = CompletableFuture<Any>()
        TicketCreationLauncher.createTicket(context = context, networkType = network, coroutineScope = CoroutineScope(Dispatchers.IO),
            qrCodes = listOfNotNull(scanned).map { DecodedQRData(it) }, tariffId = "T1", passengerCount = passengers, contract = contract, contractSerialNumber = "S1",
            validationMode = if (scanned == null) ValidationMode.AUTOVALIDATION_MODE else ValidationMode.QRCODE_MODE, owner = addOnKey, roomEncryptionKeyStrongReference = keys,
            roomManagerStrongReference = db, libraryCallback = object : LibraryCallback<ValidationResponse, ErrorResponse> {
                override fun onSuccess(value: ValidationResponse) { result.complete(value) }
                override fun onError(error: ErrorResponse) { result.complete(error) }
            })
        return result.get(20, TimeUnit.SECONDS)
    }

    private fun firstClimb() = db.getEventDataRepository().getAllEvents().single { it.eventCode == ClimbType.FIRST_CLIMB.id }

    @Test
    fun activatingAJourneyTicketUsesOneJourneyAndRecordsTheFirstClimb() {
        val answer = activate(card(), network = 4)
        assertTrue("error ${(answer as? ErrorResponse)?.errorCode}", answer is ValidationResponse)
        assertEquals(4, journeys())
        assertEquals("T1", firstClimb().tariffId)
        val deadline = System.currentTimeMillis() + 20_000
        while ("services/validation" !in server.requests.toList() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(server.requests.toString(), "services/validation" in server.requests.toList())
    }

    /** Once the server has taken the card's validations they leave the store, while another card's stay for their own sync. */
    @Test
    fun syncedValidationsLeaveTheStoreWhileAnotherCardsStay() {
        addOnCustomer(operator = 1); server.installed["42"] = "S1"
        val contract = card()
        val validations = db.getValidationRepository()
        validations.saveValidation(SyncRecord(id = 99, linkedTransportAid = "another card"))
        activate(contract, network = 4)
        val deadline = System.currentTimeMillis() + 20_000
        while (validations.getValidations()?.isEmpty() != true && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(0, validations.getValidations()?.size)
        assertEquals(1, validations.countValidations())
    }

    /** Validating by scanning a validator's code (network 4, zone 42, read now): accepted, one journey used. */
    @Test
    fun aScannedValidatorCodeValidatesTheTicket() {
        val read = java.time.ZonedDateTime.now(java.time.ZoneId.of("Europe/Paris")).format(java.time.format.DateTimeFormatter.ofPattern("yyMMddHHmmss"))
        val scanned = read + "04" + "1" + "101" + "2" + "1" + "0" + "1" + "0" + "0" + "00001234" + "1" + "004" + "0".repeat(16) + "000" +
            "00000000" + "1" + "LINE000071" + "071" + "00071" + "001" + "000123" + "1" + "05123" + "00042" + "05124" + "00042" + "0"
        val answer = activate(card(), network = 4, scanned = scanned)
        assertTrue("error ${(answer as? ErrorResponse)?.errorCode}", answer is ValidationResponse)
        assertEquals(4, journeys())
    }

    /** A customer of the server holding contract S1, with an add-on key "PK1" of [operator] valid until [keyValidTo];
     * unless [idsKnown], the library knows only its login. */
    private fun addOnCustomer(operator: Int, keyValidTo: Instant = Instant.now().plusSeconds(3600), idsKnown: Boolean = true) {
        server.users["u"] = TicketingServer.User("u", "p", "42")
        server.tariffs += TicketingServer.Tariff("T1", "Day ticket", 2, 60, listOf(1), emptyList())
        server.contracts["42"] = mutableListOf("T1" to "S1")
        server.addOnKeys[operator] = listOf(TicketingServer.AddOnKey("PK1", Instant.now().minusSeconds(60), keyValidTo))
        AppPreferences.instance.sharedPreferences = context.getSharedPreferences("sdk", 0)
        if (idsKnown) { keys.setCustomerId("42"); AppPreferences.instance.setRemoteCustomerId("R42") }
        else { keys.putValue("login", "u"); keys.putValue("password", "p") }
    }

    private fun journeys() = db.getCounterRepository().dao.allCounters.single().journeys?.journeysNumber

    /** SNCB add-on: the server issues one train ticket a passenger, which the first climb keeps for inspection. */
    @Test
    fun activatingAnSncbTicketKeepsTheTrainTicketsTheServerIssues() {
        addOnCustomer(operator = 1)
        val answer = activate(card(multiTraveler = true), network = 1, passengers = 2, addOnKey = "PK1")
        assertTrue("error ${(answer as? ErrorResponse)?.errorCode}", answer is ValidationResponse)
        assertEquals(listOf("S1-1", "S1-2"), firstClimb().getSncbBarCodes().map { it.ticketNumber })
        assertEquals(3, journeys())
    }

    /** STIB add-on: the library first fetches the customer's numeric id and remote reference, then keeps the server's
     * signed data of each passenger for the barcode. */
    @Test
    fun activatingAStibTicketKeepsTheServerDataOfEachPassenger() {
        addOnCustomer(operator = 2, idsKnown = false)
        val answer = activate(card(multiTraveler = true), network = 2, passengers = 2, addOnKey = "PK1")
        assertTrue("error ${(answer as? ErrorResponse)?.errorCode}", answer is ValidationResponse)
        assertEquals("42", keys.getCustomerId())
        assertEquals(listOf("S1/1", "S1/2"), firstClimb().getStibBarCodes().map { it.barCodeData.split("/").take(2).joinToString("/") })
    }

    /** An activated STIB ticket gives its passenger's inspection barcode at once (the in-use ticket counts the passengers of
     * its first validation). STIB tickets are activated without a scan (SDKService.createValidation scans on TEC only).
     * The SDK runs on the test's database. */
    @Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary"], shadows = [ShadowSupportOpenHelperFactory::class])
    @Test
    fun anActivatedStibTicketGivesItsBarcode() {
        ApiClientProvider.instance = null // SDKServiceTest, in this sandbox too, leaves its client
        addOnCustomer(operator = 2, idsKnown = false)
        val answer = activate(card(), network = 2, addOnKey = "PK1")
        assertTrue("error ${(answer as? ErrorResponse)?.errorCode}", answer is ValidationResponse)
        FakeAndroidKeyStore.install()
        val sdk = SDKService(context, 201, "fr").apply { roomEncryptionKeyStrongReference = keys; roomManagerStrongReference = db }
        val barcode = CompletableFuture<Any>()
        sdk.getStibBarCodeFor(CoroutineScope(Dispatchers.IO), "S1", 1, 1, TimeUnit.MINUTES, object : LibraryCallback<StibBarCode, ErrorResponse> {
            override fun onSuccess(value: StibBarCode) { value.barCodes.firstElement().subscribe { barcode.complete(it) } }
            override fun onError(error: ErrorResponse) { barcode.complete(error.errorCode) }
        })
        assertTrue("error ${barcode.get(20, TimeUnit.SECONDS)}", barcode.get() is String)
    }

    /** Offline, fetching an operator's add-on key answers with an error instead of leaving the activation waiting. */
    @Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary"], shadows = [ShadowSupportOpenHelperFactory::class])
    @Test
    fun anAddOnKeyFetchWithoutTheServerAnswersWithAnError() {
        ApiClientProvider.instance = null
        card(); server.shutdown()
        FakeAndroidKeyStore.install()
        val sdk = SDKService(context, 201, "fr").apply { roomEncryptionKeyStrongReference = keys; roomManagerStrongReference = db }
        val answer = CompletableFuture<Any?>()
        sdk.getAddOnKeysFor(CoroutineScope(Dispatchers.IO), 3, object : LibraryCallback<AddOnKey, ErrorResponse?> {
            override fun onSuccess(value: AddOnKey) { answer.complete(value) }
            override fun onError(error: ErrorResponse?) { answer.complete(error) }
        })
        assertTrue("${answer.get(20, TimeUnit.SECONDS)}", answer.get() is ErrorResponse)
    }

    /** An add-on activation the server refuses (an expired De Lijn key) reports the server's code and gives the journey back. */
    @Test
    fun aRefusedAddOnActivationReportsTheServerCodeAndGivesTheJourneyBack() {
        addOnCustomer(operator = 3, keyValidTo = Instant.now().minusSeconds(1))
        val answer = activate(card(), network = 3, addOnKey = "PK1")
        assertEquals(TicketingServer.INVALID_ADDON_KEY, (answer as? ErrorResponse)?.errorCode)
        assertTrue(server.requests.toString(), "services/mda/delijn/barcodes/activations/tickets" in server.requests.toList())
        assertEquals(5, journeys())
    }
}

/** A bought ticket as the library stores it: installed service 201 with contract S1 (tariff [tariffId], five journeys on
 * counter 7) whose event was never validated. Also used by the wallet screen's activation test. */
fun storeCard(db: DatabaseManager, tariffId: String, multiTraveler: Boolean = false): Contract {
    // The token's first four hex digits are its expiry in half days since 2010: thirty days ahead.
    val expiry = (System.currentTimeMillis() + 30 * 86_400_000L - 1_262_304_000_000L) / 43_200_000L
    db.getTransportRepository().saveFile(Transport(serviceId = 201, status = 1, serialNumber = "%04X0001".format(expiry), nbOfflineValidationMax = 3))
    val now = synchronized(DateParser::class.java) { DateParser.parser.format(Date()) }
    val contract = Contract(contractId = 1, counterId = 7, contractSerialNumber = "S1", contractTariffId = tariffId,
        contractTariffProvider = 2, contractPriority = 1, contractValidityInfoSaleDate = now)
    db.getContractRepository().insertContract(contract)
    db.libraryDatabase.tariffDao().insert(SDKTariff(tariffId = tariffId, type = 2, usageDuration = 60, travelDuration = 60, multiTraveler = multiTraveler))
    db.getCounterRepository().insertCounter(SdkCounter(counterId = 7, journeys = CounterJourneys(5)))
    // The contract's event as the card image brings it: never validated yet.
    db.getEventDataRepository().saveEvent(ValidationEvent(eventId = 1, eventDataLinkedTransportAid = "S1"))
    return contract
}
