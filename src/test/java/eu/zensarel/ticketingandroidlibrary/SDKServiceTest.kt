/*
 * Runs the ticketing library's SDKService against a local ticketing server under Robolectric. The
 * server is seeded with one user and one tariff that has one article. installedSdk installs the
 * in-memory key store, points the library at the server, sets credentials and installs the
 * service, and call turns each callback-based SDK call into a blocking one while pumping the main
 * looper. After each test the service is deleted and the server, system property and key store are
 * removed, because the library's state outlives a single test.
 */
package eu.zensarel.ticketingandroidlibrary

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import eu.zensarel.ticketingandroidlibrary.addons.common.apicalls.domain.entities.AddOnKey
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ApplicationInformation
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.BasketInformation
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.TariffList
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.shared.environnment.Environment
import java.time.LocalDate
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.ticketing.TicketingServer

/** The app's SDK set up with its credentials installs its service, tells its serial number, lists the tariffs on sale, fills and
 * empties the basket, fetches an operator's add-on key and deletes the service. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary"], shadows = [ShadowSupportOpenHelperFactory::class])
class SDKServiceTest {
    /**
     * The article's sale window runs from yesterday to 30 days ahead, relative to today, so it is
     * on sale whenever the test runs.
     */
    private val server = TicketingServer().start().apply {
        users["app"] = TicketingServer.User("app", "secret", "C1")
        tariffs += TicketingServer.Tariff("T1", "1 trip", 1, 60, listOf(1), listOf(
            TicketingServer.Article("A1", 1, "1 trip", 210, LocalDate.now().minusDays(1), LocalDate.now().plusDays(30))))
    }
    /**
     * SDK calls run on the IO dispatcher while the test thread waits in call.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Set only by installedSdk, so stop deletes a service only in tests that installed one.
     */
    private var sdk: SDKService? = null

    /** The library keeps its database in singletons from test to test: each test leaves it uninstalled. */
    @After fun stop() {
        // runCatching keeps a failing delete from skipping the rest of the cleanup.
        sdk?.let { runCatching { call<Int> { c -> it.deleteService(scope, 201, c) } } }
        server.shutdown(); System.clearProperty("ticketing.baseUrl")
        FakeAndroidKeyStore.uninstall()
    }

    /** Runs one call of the SDK and waits for its callback, letting the main looper run meanwhile. */
    private fun <V> call(block: (LibraryCallback<V, ErrorResponse?>) -> Unit): V {
        val result = CompletableFuture<V>()
        block(object : LibraryCallback<V, ErrorResponse?> {
            override fun onSuccess(value: V) { result.complete(value) }
            // An error completes the future exceptionally; getNow then rethrows it, wrapped in a
            // CompletionException.
            override fun onError(error: ErrorResponse?) { result.completeExceptionally(AssertionError("$error")) }
        })
        val end = System.currentTimeMillis() + 20_000
        // Waits up to 20 s, idling the main looper every 20 ms so that callbacks posted to it run.
        while (!result.isDone && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // A success whose value is null is reported as "no answer" too.
        return result.getNow(null) ?: throw AssertionError("no answer")
    }

    private fun installedSdk(): SDKService {
        // The key store has to be in place before the SDK is built, because the library's
        // encrypted preferences need an AndroidKeyStore.
        FakeAndroidKeyStore.install()
        // The base URL property is set before the SDK is built.
        System.setProperty("ticketing.baseUrl", server.baseUrl)
        val sdk = SDKService(ApplicationProvider.getApplicationContext<Context>(), 201, "fr")
        // Credentials come first and installation second; each waits for its callback before the
        // next call.
        call<Int> { sdk.setCredentials(scope, "app", "secret", "pass", Environment.PRD, it) }
        call<Int> { sdk.installService(scope, it) }
        return sdk.also { this.sdk = it }
    }

    @Test
    fun installsTheServiceAndListsTheTariffsOnSale() {
        val list = call<TariffList> { installedSdk().getTariffList(scope, it) }
        assertEquals(listOf("T1"), list.tariffList.map { it.tariffId })
        // The empty-contract count reported to the app must equal the slots the server offers.
        assertEquals(server.contractSlots, list.nbEmptyContracts)
    }

    /** The eligibility request of an installation names the device by its Android id. */
    @Test
    fun theEligibilityRequestNamesTheDevice() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The Android id is set before installation, so the request built below carries it.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        installedSdk()
        // The startup-info request is only built, not sent; its body is written into a buffer to
        // be read as JSON.
        val body = Buffer().also { ApiClientProvider.createRequestFactory(ApiClientProvider.instance!!).fetchStartupInfo(201, "fr").request().body!!.writeTo(it) }
        assertEquals("a1b2c3d4e5f60718", JsonParser.parseString(body.readUtf8()).asJsonObject.getAsJsonObject("device")["id"].asString)
    }

    @Test
    fun addsAnArticleToTheBasketAndTakesOneOut() {
        val sdk = installedSdk()
        call<BasketInformation> { sdk.addTariffToBasket(scope, "A1", 2, 1, it) }
        val basket = call<BasketInformation> { sdk.getBasket(scope, it) }
        assertEquals(2, basket.tariffs!!.single().articles.single().quantity)
        val left = call<BasketInformation> { sdk.deleteTariffToBasket(scope, "A1", 1, 1, it) }
        assertEquals(1, left.tariffs!!.single().articles.single().quantity)
    }

    @Test
    fun deletingTheServiceUninstallsItOnTheServer() {
        val sdk = installedSdk()
        // Installation registers the service on the server under the user's C1.
        assertEquals(true, server.installed.containsKey("C1"))
        call<Int> { sdk.deleteService(scope, 201, it) }
        assertEquals(false, server.installed.containsKey("C1"))
    }

    @Test
    fun fetchesTheAddOnKeyOfAnOperator() {
        // The times are cut to whole seconds.
        val now = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS)
        // Operator 3's key is valid from an hour ago to a day ahead, so it is current when it is
        // fetched.
        server.addOnKeys[3] = listOf(TicketingServer.AddOnKey("PK3", now.minusSeconds(3600), now.plusSeconds(86400)))
        val sdk = installedSdk()
        assertEquals("PK3", call<AddOnKey> { sdk.getAddOnKeysFor(scope, 3, it) }.publicKey)
    }

    @Test
    fun theApplicationInformationNamesTheInstalledService() {
        val sdk = installedSdk()
        val info = call<ApplicationInformation> { sdk.getApplicationInformation(scope, 201, it) }
        // The serial number reported must be the value the server recorded when the service was
        // installed.
        assertEquals(server.installed["C1"], info.serviceSerialNumber)
    }
}
