package eu.zensarel.ticketingandroidlibrary.validation

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.contract.Contract
import eu.zensarel.ticketingandroidlibrary.counter.CounterJourneys
import eu.zensarel.ticketingandroidlibrary.counter.SdkCounter
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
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
import stubs.ticketing.TicketingServer

/** Activating a journey ticket (autovalidation): one journey is used, the first climb is stored and the attempt is sent to the server. */
@RunWith(RobolectricTestRunner::class)
class TicketActivationTest {
    private val server = TicketingServer().start()

    @After fun stop() { server.shutdown(); System.clearProperty("ticketing.baseUrl"); ApiClientProvider.instance = null }

    @Test
    fun activatingAJourneyTicketUsesOneJourneyAndRecordsTheFirstClimb() {
        System.setProperty("ticketing.baseUrl", server.baseUrl)
        val context = ApplicationProvider.getApplicationContext<Context>()
        SdkPreferences.initialize(context)
        SdkPreferences.setCurrentSdkServiceId(201)
        val keys = SecurePreferences().apply { sharedPreferences = context.getSharedPreferences("keys", 0) }
        val db = DatabaseManager(keys, context).apply {
            libraryDatabase = Room.inMemoryDatabaseBuilder(context, LibraryDatabase::class.java).allowMainThreadQueries().build()
        }
        ApiClientProvider.initialize(keys, db)
        // The token's first four hex digits are its expiry in half days since 2010: thirty days ahead.
        val expiry = (System.currentTimeMillis() + 30 * 86_400_000L - 1_262_304_000_000L) / 43_200_000L
        db.getZoneRepository().saveFile(Transport(serialNumber = "%04X0001".format(expiry), nbOfflineValidationMax = 3))
        val now = synchronized(DateParser::class.java) { DateParser.parser.format(Date()) }
        val contract = Contract(contractId = 1, counterId = 7, contractSerialNumber = "S1", contractTariffId = "T1",
            contractTariffProvider = 2, contractPriority = 1, contractValidityInfoSaleDate = now)
        db.getContractRepository().insertContract(contract)
        db.libraryDatabase.eventDao().insert(SDKTariff(tariffId = "T1", type = 2, usageDuration = 60))
        db.getCounterRepository().insertCounter(SdkCounter(counterId = 7, journeys = CounterJourneys(5)))
        // The contract's event as the card image brings it: never validated yet.
        db.getTariffRepository().saveEvent(ValidationEvent(eventId = 1, eventDataLinkedTransportAid = "S1"))

        val result = CompletableFuture<Any>()
        TicketCreationLauncher.createTicket(context = context, sequenceNumber = 2, coroutineScope = CoroutineScope(Dispatchers.IO),
            tariffId = "T1", passengerCount = 1, contract = contract, contractSerialNumber = "S1",
            validationMode = ValidationMode.AUTOVALIDATION_MODE, owner = "", roomEncryptionKeyStrongReference = keys,
            roomManagerStrongReference = db, libraryCallback = object : LibraryCallback<ValidationResponse, ErrorResponse> {
                override fun onSuccess(value: ValidationResponse) { result.complete(value) }
                override fun onError(error: ErrorResponse) { result.complete(error) }
            })

        val answer = result.get(20, TimeUnit.SECONDS)
        assertTrue("error ${(answer as? ErrorResponse)?.errorCode}", answer is ValidationResponse)
        assertEquals(4, db.getCounterRepository().dao.allCounters.single().journeys?.journeysNumber)
        val event = db.getTariffRepository().getAllEvents().single { it.eventCode == ClimbType.FIRST_CLIMB.id }
        assertEquals("T1", event.tariffId)
        val deadline = System.currentTimeMillis() + 10_000
        while ("services/validation" !in server.requests.toList() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(server.requests.toString(), "services/validation" in server.requests.toList())
    }
}
