package be.evletor.mivb.mobile.core.presentation

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.account.SendEmailConfirmationClicked
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.login.presentation.ForgotPasswordEvent
import be.evletor.mivb.mobile.login.presentation.ForgotPasswordViewModel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.Backend
import java.util.Date

// PENDING (session 7): compiles; the first run (before the network/clock setup below) reached none of the backend
// calls, the second never ended: the paused main looper's idle() kept advancing vsync frames (a Compose screen or
// modal of MainActivity asking for frames without end, probably the reminder / newsletter sheet after login).
// Next step: idle with shadowOf(looper).idleFor(...) or run the collectors on a test dispatcher, then move it to
// src/test/java/be/evletor/mivb/mobile/core/presentation/.
/** Issue 11: sign-up with e-mail validation, the confirmation reminder and forgot password, in the running app against the backend stand-in. */
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    // token expiry on the app's clock (as StartTest)
    private val backend = Backend().start().useForApp().apply { accounts.clock = { Date().time } }
    private val app = ApplicationProvider.getApplicationContext<Context>()

    init {
        // the device is online (the token authenticator asks)
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @After
    fun stop() = backend.shutdown()

    private fun start(): MainActivity {
        app.getSharedPreferences("prefs", 0).edit()
            .putBoolean("ON_BOARDING_SEEN", true).putBoolean("TOS_ACCEPTED", true).putString("APP_VERSION", "2.12.2").commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(300) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertTrue(done())
    }

    @Test
    fun signUpThenConfirmTheMailThenLogIn() {
        val users = start().getUserViewModel()
        val events = mutableListOf<Any>()
        users.viewModelScope.launch { users.signupEvents.collect { events += it } }
        users.viewModelScope.launch { users.loginEvents.collect { events += it } }

        users.onEvent(LoginSignupEvent.Signup("Ann", "Peeters", "1990-05-01", "ann@example.org", "Secret-pass1"))
        waitFor { UserLoadedState in events }
        val ann = backend.accounts.byEmail("ann@example.org")!!
        assertFalse(ann.confirmed)

        // the link of the validation mail the sign-up sent
        val code = backend.accounts.outbox.single { it.to == "ann@example.org" && it.kind == "CONFIRM" }.code
        OkHttpClient().newCall(Request.Builder().url(backend.url + "wam_api/rest/users/email/confirm?code=$code").build()).execute().close()
        assertTrue(ann.confirmed)

        users.onEvent(LoginSignupEvent.Login("ann@example.org", "Secret-pass1"))
        waitFor { UserSuccessState in events && users.state.isLoggedIn }
    }

    @Test
    fun unconfirmedUserIsRemindedAndCanHaveTheMailSentAgain() {
        backend.accounts.createUser("bob@example.org", "secret-pass")
        val activity = start()
        val users = activity.getUserViewModel()
        users.viewModelScope.launch { users.loginEvents.collect { } }
        users.onEvent(LoginSignupEvent.Login("bob@example.org", "secret-pass"))
        waitFor { users.state.isLoggedIn }

        users.refreshUser({}, true)
        waitFor { users.state.displayModal.value == ModalType.USER_CONFIRMATION }

        users.onEvent(SendEmailConfirmationClicked)
        waitFor { users.snackBarContentType.value == UserViewModel.SnackBarContentType.EMAIL_RESENT }
        assertEquals(1, backend.accounts.outbox.count { it.to == "bob@example.org" && it.kind == "CONFIRM" })
    }

    @Test
    fun forgotPasswordMailsAResetCode() {
        backend.accounts.createUser("cid@example.org", "secret-pass")
        val activity = start()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment
        host.navController.navigate(R.id.forgotPasswordFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val model = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[ForgotPasswordViewModel::class.java]

        model.onEvent(ForgotPasswordEvent.EmailChanged("cid@example.org"))
        assertTrue(model.state.isButtonEnabled)
        // the form's submit button (app.login.state.Submit is internal to the app's module)
        model.onEvent(Class.forName("app.login.state.Submit").getField("INSTANCE").get(null) as ForgotPasswordEvent)

        waitFor { backend.accounts.outbox.any { it.to == "cid@example.org" && it.kind == "RESET" } }
    }
}
