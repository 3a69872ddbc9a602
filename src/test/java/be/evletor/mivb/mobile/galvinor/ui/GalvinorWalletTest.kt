package be.evletor.mivb.mobile.galvinor.ui

import android.Manifest
import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import app.core.common.WebContentModel
import app.di2.AppComponentImpl
import app.di2.InjectingApplication
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.StartedApp
import be.evletor.mivb.mobile.galvinor.presentation.TicketDetailViewModel
import be.evletor.mivb.mobile.galvinor.presentation.WalletViewModel
import be.evletor.mivb.mobile.line.domain.Operator
import be.evletor.mivb.mobile.wallet.openWalletTab
import be.evletor.mivb.mobile.wallet.walletHome
import eu.zensarel.ticketingandroidlibrary.FakeAndroidKeyStore
import eu.zensarel.ticketingandroidlibrary.counter.CounterJourneys
import eu.zensarel.ticketingandroidlibrary.counter.SdkCounter
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.decoding.validatorCode
import eu.zensarel.ticketingandroidlibrary.events.ValidationEvent
import eu.zensarel.ticketingandroidlibrary.qrscanner.QRCodeReaderControllerImpl
import eu.zensarel.ticketingandroidlibrary.qrscanner.QRCodeResultForwarder
import eu.zensarel.ticketingandroidlibrary.qrscanner.scanned
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.transport2.TransportFileStore
import eu.zensarel.ticketingandroidlibrary.validation.storeCard
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.MonthDay
import java.util.Date
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.wallet.Order
import stubs.ticketing.TicketingServer

/** Signed out, the wallet's mobile tickets offer to log in, and logging in opens the login screen; signed in, opening them
 * sets the ticketing library up against the server and lists the tickets the user holds (a STIB ticket, activated, shows
 * its barcode in its detail), a bought ticket is activated
 * from the wallet with a scanned validator code, and a ticket bought through the payment page (the product list's info
 * button shows the ticket info sheet) reaches the wallet and the history once paid. */
// The app's start as in StartTest: the ticketing library's database opens as plain SQLite.
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class GalvinorWalletTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    @get:Rule
    val started = StartedApp()
    private val app = started.app
    private val ticketing = TicketingServer().start()

    @After
    fun stop() {
        ticketing.shutdown(); System.clearProperty("ticketing.baseUrl")
        FakeAndroidKeyStore.uninstall()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The app's ticketing server, selling tariff 11 ("1 trip", article A11) of the operator [provider]. */
    private fun serverSellsTariff11(provider: Int) {
        System.setProperty("ticketing.baseUrl", ticketing.baseUrl)
        ticketing.tariffs += TicketingServer.Tariff("11", "1 trip", provider, 60, listOf(1), listOf(
            TicketingServer.Article("A11", 11, "1 trip", 210, LocalDate.now().minusDays(1), LocalDate.now().plusDays(30))))
    }

    private fun text(id: Int) = app.getString(id)

    @Test
    fun signedOutWalletOffersLogin() {
        val (_, host) = started.openWalletTab()
        host.walletHome.binding.thirdStatusView.cardView.performClick()
        idle()
        assertEquals(R.id.galvinorWalletFragment, host.navController.currentDestination?.id)

        rule.onNodeWithText(text(R.string.Gen_NotConnected)).assertExists()
        // The card is taller than the test's screen: the button is clicked through its semantics.
        rule.onNodeWithText(text(R.string.Gen_LogIn)).performSemanticsAction(SemanticsActions.OnClick)
        idle()
        assertEquals(R.id.loginOptionsFragment, host.navController.currentDestination?.id)
    }

    // its own sandbox too: an app started earlier in the shared one made the library's secure preferences while no key
    // store was installed (FakeAndroidKeyStore), and they stay unusable for the rest of the sandbox
    @Config(instrumentedPackages = ["stubs.ticketing"])
    @Test
    fun openingTheWalletSignedInInstallsTheServiceAndLinksTheUser() {
        // A device the ticketing server does not know yet: its first set-up is done by the library against the server. The
        // app's user holds a ticket of STIB's tariff 11, bought on an earlier device (customer 900).
        serverSellsTariff11(provider = 2)
        ticketing.remoteCustomers["C1"] = "900"; ticketing.contracts["900"] = mutableListOf("11" to ticketing.aid)
        FakeAndroidKeyStore.install()
        started.signIn(confirmed = true, contract = "C1")
        val (activity, host) = started.openWalletTab()
        started.waitFor { activity.getUserViewModel().state.user?.firstContract() == "C1" }
        host.walletHome.binding.thirdStatusView.cardView.performClick()
        idle()

        // The server gave the device a customer, installed its service and linked the app's user to it; the wallet lists
        // the user's ticket, once, without an error.
        val wallet = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[WalletViewModel::class.java]
        started.waitFor { wallet.uiState.tickets.isNotEmpty() && !wallet.uiState.isLoading }
        assertEquals(setOf(ticketing.remoteCustomers["C1"]), ticketing.installed.keys)
        assertEquals(listOf("A11" to false), wallet.uiState.tickets.map { it.articleId to it.isActivated })
        assertEquals(null, wallet.uiState.error)

        // Activated on STIB (the sheet's default; no scan), the ticket's detail shows the barcode of the server's signed data.
        rule.onNodeWithText(text(R.string.Gen_Activate)).performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(20_000) { rule.onAllNodesWithText(text(R.string.Gen_Activate)).fetchSemanticsNodes().size > 1 }
        rule.onAllNodesWithText(text(R.string.Gen_Activate))[1].performSemanticsAction(SemanticsActions.OnClick)
        started.waitFor { wallet.uiState.tickets.map { it.isActivated to it.operator } == listOf(true to Operator.STIB) }
        rule.waitUntil(20_000) { rule.onAllNodesWithText(text(R.string.Gen_TicketDetail)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(text(R.string.Gen_TicketDetail)).performSemanticsAction(SemanticsActions.OnClick)
        idle()
        val detail = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[TicketDetailViewModel::class.java]
        started.waitFor { detail.getUiState().ticket?.travelers?.singleOrNull()?.qrCode != null }
    }

    // its own sandbox (one more instrumented package): after the whole suite's earlier classes in the same JVM the scan
    // sheet's reader never starts (state left behind, not traced yet); alone, and in its own sandbox, it does
    @Config(instrumentedPackages = ["com.google.mlkit"])
    @Test
    fun activatingABoughtTicketValidatesItAtTheScannedValidator() {
        // The ticketing server sells TEC's tariff 11; the library holds a bought ticket of it (five journeys). Today is a free day.
        serverSellsTariff11(provider = 4)
        started.backend.wallet.freeDays += MonthDay.now()
        FakeAndroidKeyStore.install()
        shadowOf(app as Application).grantPermissions(Manifest.permission.CAMERA)
        started.signIn(confirmed = true, contract = "C1")
        val (activity, host) = started.openWalletTab()
        // Stored once the app's SDK is set up (its start upgrades the library's database).
        val db = DatabaseManager.getInstance(SecurePreferences.getInstance(app), app)
        val contract = storeCard(db, "11")
        // The wallet lists the contracts under the installed service's AID, with a validity start; counter and event go with it.
        val aid = TransportFileStore.getCurrentFileValue(db.getZoneRepository())
        db.getContractRepository().insertContract(contract.apply {
            contractSerialNumber = aid; contractTariffProvider = 4; contractValidityStartDate = contractValidityInfoSaleDate })
        db.getCounterRepository().insertCounter(SdkCounter(counterId = 7, journeys = CounterJourneys(5), linkedTransportAid = aid))
        db.getTariffRepository().saveEvent(ValidationEvent(eventId = 1, eventDataLinkedTransportAid = aid))
        val user = activity.getUserViewModel()
        started.waitFor { user.state.isLoggedIn && user.state.user?.firstContract() == "C1" }
        host.walletHome.binding.thirdStatusView.cardView.performClick()
        idle()

        // The ticket's activate button opens the sheet of the ticket count and operator, which reports the free day.
        rule.waitUntil(20_000) { rule.onAllNodesWithText(text(R.string.Gen_Activate)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(text(R.string.Gen_Activate)).performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(20_000) { rule.onAllNodesWithText(text(R.string.Wal_MobileTickets_ActiveTickets_Info_FreeTicketTitle)).fetchSemanticsNodes().isNotEmpty() }
        // TEC's tickets are activated by scanning the validator's code.
        rule.onNodeWithText(text(R.string.Gen_TEC)).performSemanticsAction(SemanticsActions.OnClick)
        rule.onAllNodesWithText(text(R.string.Gen_Activate))[1].performSemanticsAction(SemanticsActions.OnClick)

        // The scan sheet's frame pulses without end (no idle tree from here on): frames are driven by hand. Its camera view
        // starts the reader; the camera hands the validator's code, read now, to the analyzer callback.
        val sdk = ((app as InjectingApplication).component() as AppComponentImpl).locationServiceProvider.get()
        started.waitFor { rule.mainClock.advanceTimeByFrame(); sdk.qrCodeReader != null }
        val now = SimpleDateFormat("yyMMddHHmmss").apply { timeZone = TimeZone.getTimeZone("Europe/Paris") }.format(Date())
        val code = validatorCode(now)
        QRCodeResultForwarder((sdk.qrCodeReader as QRCodeReaderControllerImpl).readerManager).onQRCodeDetected(listOf(scanned(code)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        // The library stores the first climb of tariff 11 at that validator and reports the validation to the server; the
        // wallet's pending ticket is used, and the refreshed wallet lists the ticket as active on TEC.
        val wallet = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[WalletViewModel::class.java]
        started.waitFor { wallet.uiState.pendingTicket == null && "services/validation" in ticketing.requests.toList() }
        assertEquals("11", db.getTariffRepository().getAllEvents().single { it.codeQRData == code }.tariffId)
        val active = wallet.uiState.tickets.filter { it.isActivated }
        assertEquals(wallet.uiState.tickets.toString(), listOf(aid to Operator.TEC), active.map { it.serialNumber to it.operator })
    }

    // its own sandbox too, not the set-up test's: the library's singletons (client, database, secure preferences) keep the
    // server address, the card and the customer of the sandbox's first test
    @Config(instrumentedPackages = ["stubs.ticketing", "app.payment"])
    @Test
    fun aTicketBoughtThroughThePaymentPageReachesTheWalletAndTheHistoryOncePaid() {
        // The ticketing server sells TEC's tariff 11 to its customer 1000, the library's user, whose installed service is the
        // stored card (slot 1 free, with its counter); the billing service reports paid orders to the ticketing server.
        serverSellsTariff11(provider = 4)
        started.backend.wallet.onPaid = { ticketing.orderPaid(it.transactionId) }
        FakeAndroidKeyStore.install()
        started.signIn(confirmed = true, contract = "C1")
        val (activity, host) = started.openWalletTab()
        val db = DatabaseManager.getInstance(SecurePreferences.getInstance(app), app)
        storeCard(db, "11")
        val aid = TransportFileStore.getCurrentFileValue(db.getZoneRepository())
        db.getCounterRepository().insertCounter(SdkCounter(counterId = 1, linkedTransportAid = aid))
        ticketing.users["ann"] = TicketingServer.User("ann", "pw", "1000")
        ticketing.installed["1000"] = aid; ticketing.aid = aid
        SecurePreferences.getInstance(app).setCustomerId("1000")
        val user = activity.getUserViewModel()
        started.waitFor { user.state.isLoggedIn && user.state.user?.firstContract() == "C1" }
        host.walletHome.binding.thirdStatusView.cardView.performClick()
        idle()

        // The empty wallet's buy button; one ticket; the summary lists it; terms accepted, Pay.
        rule.waitUntil(20_000) { rule.onAllNodesWithText(text(R.string.galvinor_wallet_buy_tickets_button)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(text(R.string.galvinor_wallet_buy_tickets_button)).performSemanticsAction(SemanticsActions.OnClick)
        started.waitFor { activity.findViewById<View>(R.id.plus_button)?.isEnabled == true }
        activity.findViewById<View>(R.id.plus_button).performClick()
        val purchase = host.childFragmentManager.primaryNavigationFragment as PurchaseFragment
        // The ticket's info button opens the ticket info sheet; its button closes it.
        purchase.requireView().findViewById<View>(R.id.info_button).performClick()
        idle()
        val info = purchase.childFragmentManager.findFragmentByTag("GalvinorPurchaseTicketInfo") as GalvinorPurchaseTicketInfoDialogFragment
        assertEquals(true, info.dialog?.isShowing)
        info.requireDialog().findViewById<View>(R.id.validate_button).performClick()
        idle()
        assertEquals(null, purchase.childFragmentManager.findFragmentByTag("GalvinorPurchaseTicketInfo"))
        started.waitFor { purchase.binding.summaryButton.isEnabled }
        purchase.binding.summaryButton.performClick()
        started.waitFor { host.navController.currentDestination?.id == R.id.galvinorRecapFragment }
        val summary = host.childFragmentManager.primaryNavigationFragment as PurchaseSummaryFragment
        started.waitFor { summary.binding.container.childCount == 1 }
        summary.binding.checkBox.isChecked = true
        summary.binding.button.performClick()

        // The order is created with the ticketing server's transaction, and its payment page opens; it stays unpaid.
        started.waitFor { host.navController.currentDestination?.id == R.id.webViewFragment }
        val order = started.backend.wallet.orders.values.single()
        val page = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[WebContentModel::class.java]
        assertEquals("${started.backend.url}payment/${order.id}", page.url)
        assertEquals(Order.CREATED, order.paymentStatus)

        // Paid (the test's call on the billing stand-in), the page goes to the app's return address: the summary reports it.
        started.backend.wallet.markPaid(order.id)
        val back = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ -> Uri.parse(WebContentModel.PAYMENT_RETURN_URL) }
        page.webViewClient!!.shouldOverrideUrlLoading(WebView(activity), back as WebResourceRequest)
        rule.waitUntil(30_000) { rule.onAllNodesWithText(text(R.string.galvinor_success_payment_popup_dismiss_button)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(text(R.string.galvinor_success_payment_popup_dismiss_button)).performSemanticsAction(SemanticsActions.OnClick)
        idle()

        // The library's sync loads the paid tariff (pending action 7): the wallet lists the ticket, the history the purchase.
        started.waitFor { host.navController.currentDestination?.id == R.id.galvinorWalletFragment }
        val wallet = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[WalletViewModel::class.java]
        started.waitFor { wallet.uiState.tickets.map { it.articleId to it.isActivated } == listOf("A11" to false) }
        rule.onNodeWithContentDescription(text(R.string.wal_history_title_label)).performSemanticsAction(SemanticsActions.OnClick)
        idle()
        val history = host.childFragmentManager.primaryNavigationFragment as PurchaseHistoryFragment
        started.waitFor { history.viewModel.purchaseHistory.value?.map { it.id } == listOf(order.id) }
    }
}
