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
import androidx.navigation.fragment.NavHostFragment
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
import eu.zensarel.ticketingandroidlibrary.counter.SdkCounter
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.decoding.validatorCode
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
import java.time.LocalDateTime
import java.time.MonthDay
import java.time.ZoneId
import java.util.Date
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.wallet.Order
import stubs.ticketing.TicketingServer

/** Signed out, the wallet's mobile tickets offer to log in, and logging in opens the login screen; signed in, opening them
 * sets the ticketing library up against the server and lists the tickets the user holds, each once (a STIB ticket,
 * activated, shows its barcode in its detail, whose info button opens the how-to page; a TEC ticket is activated with a
 * scanned validator code, its detail showing it active from the code's time, with its inspection QR code), and a ticket bought through the payment
 * page (the product list's info button shows the ticket info sheet) reaches the wallet and the history once paid. */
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

    /** The app's user holds two tickets, bought on an earlier device (customer 900): STIB's tariff 11 and TEC's tariff 12
     * (a free day if [freeDay]). Signed in, the wallet's mobile tickets open; the wallet lists them. */
    private fun openWalletHoldingTwoTickets(freeDay: Boolean = false): Pair<NavHostFragment, WalletViewModel> {
        serverSellsTariff11(provider = 2)
        ticketing.tariffs += TicketingServer.Tariff("12", "10 trips", 4, 60, listOf(1), listOf(
            TicketingServer.Article("A12", 12, "10 trips", 1400, LocalDate.now().minusDays(1), LocalDate.now().plusDays(30))))
        ticketing.remoteCustomers["C1"] = "900"; ticketing.contracts["900"] = mutableListOf("11" to "S11", "12" to "S12")
        if (freeDay) started.backend.wallet.freeDays += MonthDay.now()
        FakeAndroidKeyStore.install()
        started.signIn(confirmed = true, contract = "C1")
        val (activity, host) = started.openWalletTab()
        started.waitFor { activity.getUserViewModel().state.user?.firstContract() == "C1" }
        host.walletHome.binding.thirdStatusView.cardView.performClick()
        idle()
        val wallet = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[WalletViewModel::class.java]
        started.waitFor { wallet.uiState.tickets.size >= 2 && !wallet.uiState.isLoading }
        return host to wallet
    }

    /** Taps the activate button of the ticket of tariff [tariffId] (the list's tickets not activated yet, in order). */
    private fun tapActivate(wallet: WalletViewModel, tariffId: Int) {
        val index = wallet.uiState.tickets.filter { !it.isActivated }.indexOfFirst { it.id == tariffId }
        rule.onAllNodesWithText(text(R.string.Gen_Activate))[index].performSemanticsAction(SemanticsActions.OnClick)
    }

    // its own sandbox too: an app started earlier in the shared one made the library's secure preferences while no key
    // store was installed (FakeAndroidKeyStore), and they stay unusable for the rest of the sandbox
    @Config(instrumentedPackages = ["stubs.ticketing"])
    @Test
    fun openingTheWalletSignedInInstallsTheServiceAndLinksTheUser() {
        // A device the ticketing server does not know yet: its first set-up is done by the library against the server.
        val (host, wallet) = openWalletHoldingTwoTickets()

        // The server gave the device a customer, installed its service and linked the app's user to it; the wallet lists
        // the user's two tickets, each once, usable for the tariff's year, without an error.
        assertEquals(setOf(ticketing.remoteCustomers["C1"]), ticketing.installed.keys)
        assertEquals(listOf("A11" to false, "A12" to false), wallet.uiState.tickets.map { it.articleId to it.isActivated }.sortedBy { it.first })
        assertTrue(wallet.uiState.tickets.all { it.expiryDate!!.isAfter(LocalDateTime.now().plusDays(300)) })
        assertEquals(null, wallet.uiState.error)

        // Activated on STIB (the sheet's default; no scan), the ticket's detail shows the barcode of the server's signed data,
        // valid for the tariff's hour.
        tapActivate(wallet, 11)
        rule.waitUntil(20_000) { rule.onAllNodesWithText(text(R.string.Gen_Activate)).fetchSemanticsNodes().size > 2 }
        rule.onAllNodesWithText(text(R.string.Gen_Activate)).fetchSemanticsNodes().size.let { n ->
            rule.onAllNodesWithText(text(R.string.Gen_Activate))[n - 1].performSemanticsAction(SemanticsActions.OnClick) }
        started.waitFor { wallet.uiState.tickets.map { it.id to (it.isActivated to it.operator) }.toSet() ==
            setOf(11 to (true to Operator.STIB), 12 to (false to null)) }
        rule.waitUntil(20_000) { rule.onAllNodesWithText(text(R.string.Gen_TicketDetail)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(text(R.string.Gen_TicketDetail)).performSemanticsAction(SemanticsActions.OnClick)
        idle()
        val detail = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[TicketDetailViewModel::class.java]
        started.waitFor { detail.getUiState().ticket?.travelers?.singleOrNull()?.qrCode != null }
        detail.getUiState().ticket!!.let { assertEquals(it.activationDate!!.plusMinutes(60), it.validityDate) }

        // The detail's how-to button opens the how-to page.
        rule.onNodeWithContentDescription(text(R.string.Wal_TicketDetails_How_Subtitle)).performSemanticsAction(SemanticsActions.OnClick)
        idle()
        assertEquals(R.id.galvinorTutorialFragment, host.navController.currentDestination?.id)
    }

    // its own sandbox (one more instrumented package): after the whole suite's earlier classes in the same JVM the scan
    // sheet's reader never starts (state left behind, not traced yet); alone, and in its own sandbox, it does
    @Config(instrumentedPackages = ["stubs.ticketing", "com.google.mlkit"])
    @Test
    fun activatingABoughtTicketValidatesItAtTheScannedValidator() {
        // The user holds the STIB and the TEC ticket (tariff 12, one journey). Today is a free day.
        shadowOf(app as Application).grantPermissions(Manifest.permission.CAMERA)
        val (host, wallet) = openWalletHoldingTwoTickets(freeDay = true)

        // The TEC ticket's activate button opens the sheet of the ticket count and operator, which reports the free day.
        tapActivate(wallet, 12)
        rule.waitUntil(20_000) { rule.onAllNodesWithText(text(R.string.Wal_MobileTickets_ActiveTickets_Info_FreeTicketTitle)).fetchSemanticsNodes().isNotEmpty() }
        // TEC's tickets are activated by scanning the validator's code.
        rule.onNodeWithText(text(R.string.Gen_TEC)).performSemanticsAction(SemanticsActions.OnClick)
        rule.onAllNodesWithText(text(R.string.Gen_Activate))[2].performSemanticsAction(SemanticsActions.OnClick)

        // The scan sheet's frame pulses without end (no idle tree from here on): frames are driven by hand. Its camera view
        // starts the reader; the camera hands the validator's code, read now, to the analyzer callback.
        val sdk = ((app as InjectingApplication).component() as AppComponentImpl).galvinorRepositoryProvider.get()
        started.waitFor { rule.mainClock.advanceTimeByFrame(); sdk.qrCodeReader != null }
        val paris = SimpleDateFormat("yyMMddHHmmss").apply { timeZone = TimeZone.getTimeZone("Europe/Paris") }
        val now = paris.format(Date())
        val code = validatorCode(now)
        QRCodeResultForwarder((sdk.qrCodeReader as QRCodeReaderControllerImpl).readerManager).onQRCodeDetected(listOf(scanned(code)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        // The library stores the first climb of tariff 12 at that validator and reports the validation to the server; the
        // wallet's pending ticket is used, and the refreshed wallet lists the TEC ticket as active on TEC, the STIB one not.
        started.waitFor { wallet.uiState.pendingTicket == null && "services/validation" in ticketing.requests.toList() }
        val db = DatabaseManager.getInstance(SecurePreferences.getInstance(app), app)
        assertEquals("12", db.getEventDataRepository().getAllEvents().single { it.codeQRData == code }.tariffId)
        assertEquals(emptyList<String>(), ticketing.validations.values.flatten().map { it.get("validation-type")?.asString }.filter { it != "A" })
        started.waitFor { wallet.uiState.tickets.any { it.isActivated } }
        assertEquals(wallet.uiState.tickets.toString(), setOf("S11" to null, "S12" to Operator.TEC),
            wallet.uiState.tickets.map { it.serialNumber to it.operator }.toSet())
        // The scan sheet has closed: the active ticket's detail shows it activated at the validator code's time, valid for
        // the tariff's hour.
        assertEquals(false, wallet.uiState.displayQrScan)
        rule.onNodeWithText(text(R.string.Gen_TicketDetail)).performSemanticsAction(SemanticsActions.OnClick)
        idle()
        val detail = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[TicketDetailViewModel::class.java]
        started.waitFor { detail.getUiState().ticket != null }
        val scanned = LocalDateTime.ofInstant(paris.parse(now).toInstant(), ZoneId.systemDefault())
        detail.getUiState().ticket!!.let { assertEquals(scanned to scanned.plusMinutes(60), it.activationDate to it.validityDate) }
        // Its inspection QR code is built (no error): before the checksum, the validator's vehicle id (1234) in 6 digits.
        started.waitFor { detail.getUiState().ticket?.travelers?.singleOrNull()?.qrCode != null }
        assertEquals("001234", detail.getUiState().ticket!!.travelers.single().qrCode!!.dropLast(32).takeLast(6))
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
        val aid = TransportFileStore.getCurrentFileValue(db.getTransportRepository())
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
