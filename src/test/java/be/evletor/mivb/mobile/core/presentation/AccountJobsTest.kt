package be.evletor.mivb.mobile.core.presentation

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.account.SendEmailConfirmationClicked
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.StartedApp
import be.evletor.mivb.mobile.login.presentation.ForgotPasswordEvent
import be.evletor.mivb.mobile.login.presentation.ForgotPasswordViewModel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Issue 11: sign-up with e-mail validation, the confirmation reminder and forgot password, in the running app against the backend stand-in. */
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    @get:Rule
    val started = StartedApp()
    private val backend = started.backend

    private fun start(): MainActivity = started.run { onboarded(); launch() }

    @Test
    fun signUpThenConfirmTheMailThenLogIn() {
        val users = start().getUserViewModel()
        val events = mutableListOf<Any>()
        users.viewModelScope.launch { users.signupEvents.collect { events += it } }
        users.viewModelScope.launch { users.loginEvents.collect { events += it } }

        users.onEvent(LoginSignupEvent.Signup("Ann", "Peeters", "1990-05-01", "ann@example.org", "Secret-pass1"))
        started.waitFor { UserLoadedState in events }
        val ann = backend.accounts.byEmail("ann@example.org")!!
        assertFalse(ann.confirmed)

        // the link of the validation mail the sign-up sent
        val code = backend.accounts.outbox.single { it.to == "ann@example.org" && it.kind == "CONFIRM" }.code
        OkHttpClient().newCall(Request.Builder().url(backend.url + "wam_api/rest/users/email/confirm?code=$code").build()).execute().close()
        assertTrue(ann.confirmed)

        users.onEvent(LoginSignupEvent.Login("ann@example.org", "Secret-pass1"))
        started.waitFor { UserSuccessState in events && users.state.isLoggedIn }
    }

    @Test
    fun unconfirmedUserIsRemindedAndCanHaveTheMailSentAgain() {
        backend.accounts.createUser("bob@example.org", "secret-pass")
        val activity = start()
        val users = activity.getUserViewModel()
        users.viewModelScope.launch { users.loginEvents.collect { } }
        users.onEvent(LoginSignupEvent.Login("bob@example.org", "secret-pass"))
        started.waitFor { users.state.isLoggedIn }

        users.refreshUser({}, true)
        started.waitFor { users.state.displayModal.value == ModalType.USER_CONFIRMATION }

        users.onEvent(SendEmailConfirmationClicked)
        started.waitFor { users.snackBarContentType.value == UserViewModel.SnackBarContentType.EMAIL_RESENT }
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

        started.waitFor { backend.accounts.outbox.any { it.to == "cid@example.org" && it.kind == "RESET" } }
    }
}
