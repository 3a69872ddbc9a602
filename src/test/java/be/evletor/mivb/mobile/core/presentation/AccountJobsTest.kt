/*
 * Drives the account flows of the running app end to end. StartedApp boots the application against
 * an HTTP backend whose accounts object holds the users and keeps the mails it sends in an outbox.
 * Some tests push events straight into the view models and wait on their state or emitted events.
 * Others tap through the Compose screens by their text. Both kinds check the outcome on the
 * backend's side. Each asynchronous step is followed by started.waitFor or by an idled main
 * looper, because navigation, coroutines and replies only finish once the main thread runs.
 */
package be.evletor.mivb.mobile.core.presentation

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.account.SendEmailConfirmationClicked
import app.account.user.AnalyticsEvent
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.StartedApp
import be.evletor.mivb.mobile.login.presentation.ForgotPasswordEvent
import be.evletor.mivb.mobile.login.presentation.ForgotPasswordViewModel
import be.evletor.mivb.mobile.login.ui.ForgotPasswordFragment
import be.evletor.mivb.mobile.setting.presentation.ChangePasswordViewModel
import be.evletor.mivb.mobile.setting.presentation.Dismissed
import be.evletor.mivb.mobile.setting.presentation.MyProfileViewModel
import be.evletor.mivb.mobile.setting.presentation.PasswordEvent
import be.evletor.mivb.mobile.setting.presentation.ProfileEvent
import be.evletor.mivb.mobile.setting.presentation.Submit
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.facebook.login.LoginClient
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import androidx.compose.ui.test.assertIsDisplayed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Sign-up with e-mail validation, login (e-mail, Facebook), the confirmation reminder, forgot password, profile edit and
 * password change, in the running app against the backend stand-in. */
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    @get:Rule
    val started = StartedApp()
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * The backend of this test's StartedApp; accounts are both set up and checked through it.
     */
    private val backend = started.backend

    /** The app started without an account. */
    private fun start(): MainActivity = started.run { onboarded(); launch() }

    /** Opens [screen] of the nav graph; returns its fragment. */
    private fun MainActivity.open(screen: Int): Fragment {
        val host = supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment
        // navigate does not commit the fragment transaction at once.
        host.navController.navigate(screen)
        // Idling the main looper commits it, so the primary navigation fragment read next is the
        // new screen and not the previous one.
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun signUpThenConfirmTheMailThenLogIn() {
        val activity = start()
        val users = activity.getUserViewModel()
        val events = mutableListOf<Any>()
        // The collectors are launched before the first event so the states emitted by the sign-up
        // and the login are captured; both flows feed one list, which waitFor then searches.
        users.viewModelScope.launch { users.signupEvents.collect { events += it } }
        users.viewModelScope.launch { users.loginEvents.collect { events += it } }

        users.onEvent(LoginSignupEvent.Signup("Ann", "Peeters", "1990-05-01", "ann@example.org", "Secret-pass1"))
        // UserLoadedState marks the finished sign-up; the account now exists on the backend but
        // stays unconfirmed until its mail link is followed.
        started.waitFor { UserLoadedState in events }
        val ann = backend.accounts.byEmail("ann@example.org")!!
        assertFalse(ann.confirmed)

        // the link of the validation mail the sign-up sent
        val code = backend.accounts.outbox.single { it.to == "ann@example.org" && it.kind == "CONFIRM" }.code
        // The confirmation link is called directly over HTTP, as the mail's reader would; the
        // response is only closed, and its status is not checked.
        OkHttpClient().newCall(Request.Builder().url(backend.url + "wam_api/rest/users/email/confirm?code=$code").build()).execute().close()
        // ann is the object fetched before the call, so this holds only if the backend updates the
        // account in place.
        assertTrue(ann.confirmed)

        users.onEvent(LoginSignupEvent.Login("ann@example.org", "Secret-pass1"))
        // Both the emitted success and the view model's logged-in flag are awaited, since either
        // may come first.
        started.waitFor { UserSuccessState in events && users.state.isLoggedIn }

        // The profile screen loads the signed-in user itself; its e-mail equals the confirmed
        // address once that load is done.
        val profile = ViewModelProvider(activity.open(R.id.myProfileFragment))[MyProfileViewModel::class.java]
        started.waitFor { profile.state.value.newEmail == "ann@example.org" }
        assertEquals("Ann", profile.state.value.firstName)
    }

    /**
     * Looked up on each use, so it always reads the navigation controller of the current
     * NavHostFragment.
     */
    private val MainActivity.nav get() = (supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment).navController

    /** Taps the button (or field) showing [text]. */
    private fun tap(text: String) {
        // The node must show the text and also accept a click, which skips plain labels with the
        // same text; assertIsDisplayed fails early when the button is not on screen.
        rule.onNode(hasText(text) and hasClickAction()).assertIsDisplayed().performSemanticsAction(SemanticsActions.OnClick)
        // Idling the looper lets the navigation or state change caused by the click settle before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }
    /**
     * Resolves the resource with the app's context, so the text matched is the one the UI shows in
     * the test's locale.
     */
    private fun tap(text: Int) = tap(started.app.getString(text))
    /**
     * The index counts editable fields in tree order, including fields of pager steps that are
     * still composed.
     */
    private fun field(index: Int) = rule.onAllNodes(hasSetTextAction())[index]

    /** The settings tab of the app started without an account. */
    private fun startOnSettings(): MainActivity = start().apply {
        // Setting the selected item changes the tab as a tap would.
        binding.bottomNavigationView.selectedItemId = R.id.settingsFragment
        // The destination change is awaited rather than assumed.
        started.waitFor { nav.currentDestination?.id == R.id.settingsFragment }
    }

    /** Settings > Sign up, by taps (the birth date picked in the date dialog) > the e-mail validation screen > its Log in >
     * the login screen: a wrong password shows the failure, then the right one logs in and ends on settings. */
    @Test
    fun signUpThenLogInFromTheValidationScreen() {
        val activity = startOnSettings()
        tap(R.string.Gen_SignUp)
        field(0).performTextInput("Ann")
        field(1).performTextInput("Peeters")
        tap(R.string.common_btn_next)
        // the birth date field opens the date dialog, typed in its text input mode (the test's locale: MM/dd/yyyy)
        rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.IsEditable, false)).performSemanticsAction(SemanticsActions.OnClick)
        rule.onNode(hasContentDescription("Switch to text input mode")).performSemanticsAction(SemanticsActions.OnClick)
        // The dialog's text input is the last editable node; "05011990" is read as 05/01/1990,
        // which the backend later holds as 1990-05-01.
        rule.onAllNodes(hasSetTextAction()).onLast().performTextInput("05011990")
        tap(android.R.string.ok)
        tap(R.string.common_btn_next)
        // (the pager keeps the steps passed: the step's field is the last)
        rule.onAllNodes(hasSetTextAction()).onLast().performTextInput("ann@example.org")
        // The e-mail step's Next is not enabled at once after typing, so the test waits until the
        // node no longer carries the Disabled property.
        started.waitFor { rule.onNode(hasText(started.app.getString(R.string.common_btn_next)) and hasClickAction()).fetchSemanticsNode().config.contains(SemanticsProperties.Disabled).not() }
        tap(R.string.common_btn_next)
        rule.onAllNodes(hasSetTextAction()).onLast().performTextInput("Secret-pass1")
        tap(R.string.common_btn_next)
        // The last Next submits the sign-up; the e-mail validation screen is awaited because it
        // follows the backend's reply.
        started.waitFor { activity.nav.currentDestination?.id == R.id.emailValidationFragment }
        // startsWith also accepts a stored value with a time part after the date.
        assertTrue(backend.accounts.byEmail("ann@example.org")!!.birthDate!!.startsWith("1990-05-01"))

        tap(R.string.Gen_LogIn)
        assertEquals(R.id.loginFragment, activity.nav.currentDestination?.id)
        field(0).performTextReplacement("ann@example.org")
        // performTextReplacement clears what the field held, so the same fields can be refilled
        // for the second attempt.
        field(1).performTextReplacement("wrong-pass")
        tap(R.string.Gen_LogIn)
        val message = started.app.getString(R.string.login_failed_label_description)
        // The failure message must appear while the login screen stays open.
        started.waitFor { rule.onAllNodesWithText(message).fetchSemanticsNodes().isNotEmpty() }

        field(1).performTextReplacement("Secret-pass1")
        tap(R.string.Gen_LogIn)
        // Ending on settings shows the login returned to the screen the flow began from.
        started.waitFor { activity.nav.currentDestination?.id == R.id.settingsFragment }
        assertTrue(activity.getUserViewModel().state.isLoggedIn)
    }

    /** Settings > Log in > Connect with e-mail: the login ends on settings (the login options pass its result on). */
    @Test
    fun loginFromTheOptionsEndsOnTheScreenItStartedFrom() {
        // The account exists before the app starts, so this login needs no sign-up.
        backend.accounts.createUser("dan@example.org", "secret-pass")
        val activity = startOnSettings()
        tap(R.string.Gen_LogIn)
        started.waitFor { activity.nav.currentDestination?.id == R.id.loginOptionsFragment }
        tap(R.string.Cre_Selection_Button_ConnectEmail)
        field(0).performTextReplacement("dan@example.org")
        field(1).performTextReplacement("secret-pass")
        tap(R.string.Gen_LogIn)
        started.waitFor { activity.nav.currentDestination?.id == R.id.settingsFragment }
        assertTrue(activity.getUserViewModel().state.isLoggedIn)
    }

    // its own sandbox (one more instrumented package): the SDK it sets up would stay set up for the later test classes
    @Config(instrumentedPackages = ["com.facebook"])
    @Test
    fun facebookLoginHandsTheSdkTokenToTheBackend() {
        // socialId matches the user id put into the token below, which is how the backend can find
        // this account from the token; the account gets no password.
        backend.accounts.createUser("fay@example.org", null).socialId = "fb-42"
        FacebookSdk.setFacebookDomain("invalid") // the SDK's own hosts stay out of reach
        // the SDK's init provider of the manifest, which Android creates at the app's start (Robolectric only on first use)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, started.app.packageName + ".FacebookInitProvider")
        val activity = start().apply { open(R.id.loginOptionsFragment) }
        // Matched by text alone, without the click filter that tap uses.
        rule.onNodeWithText(started.app.getString(R.string.Cre_Selection__Button_ConnectFacebook)).performSemanticsAction(SemanticsActions.OnClick)
        shadowOf(Looper.getMainLooper()).idle()

        // the sign-in service is not here: the SDK's login screen answers its request with a token
        val launched = shadowOf(activity).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION")
        val request = launched.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<LoginClient.Request>("request")
        // The user id "fb-42" is the account's socialId; the trailing arguments are left null.
        val token = AccessToken("fb-access-token", FacebookSdk.getApplicationId(), "fb-42", listOf("email", "public_profile"), null, null, null, null, null, null)
        // receiveResult delivers the result to the activity as if the login activity had returned
        // with it, which passes the token on to the app's login flow.
        shadowOf(activity).receiveResult(launched, Activity.RESULT_OK,
            Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)))
        started.waitFor { activity.getUserViewModel().state.isLoggedIn }
    }

    @Test
    fun editedProfileIsSavedAndTheNewAddressConfirmed() {
        // Onboarded and signed in before launch, so the app starts with a session.
        started.onboarded()
        started.signIn()
        val profile = ViewModelProvider(started.launch().open(R.id.myProfileFragment))[MyProfileViewModel::class.java]
        // oldEmail is filled once the profile has loaded the account, and the edits are sent only
        // after that.
        started.waitFor { profile.state.value.oldEmail.isNotEmpty() }

        profile.onEvent(ProfileEvent.FirstNameChanged("Anna"))
        profile.onEvent(ProfileEvent.EmailChanged("anna@example.org"))
        // Secret-123 is the current password of the signed-in account, the same one the
        // change-password test accepts as current.
        profile.onEvent(ProfileEvent.PasswordChanged("Secret-123"))
        profile.onEvent(Submit)

        // the profile (id-20), the password checked by a login with the old address, then the address change (id-59)
        started.waitFor { backend.accounts.outbox.any { it.to == "anna@example.org" && it.kind == "CONFIRM" } }
        // byEmail finds the account under its new address with the new first name, so both changes
        // reached the same account.
        assertEquals("Anna", backend.accounts.byEmail("anna@example.org")!!.firstName)
    }

    @Test
    fun changedPasswordIsTheOneToLogInWith() {
        started.onboarded()
        started.signIn()
        val activity = started.launch()
        val model = ViewModelProvider(activity.open(R.id.changePasswordFragment))[ChangePasswordViewModel::class.java]
        // a wrong current password keeps the form open, with the error on its field
        model.onEvent(PasswordEvent.CurrentPasswordChanged("Guess-123"))
        model.onEvent(PasswordEvent.NewPasswordChanged("Better456"))
        // In this view model Dismissed is the event that submits the form.
        model.onEvent(Dismissed)
        started.waitFor { model.getState().currentPasswordError != null }
        // The wrong current password leaves the form on screen.
        assertEquals(R.id.changePasswordFragment, activity.nav.currentDestination?.id)
        model.onEvent(PasswordEvent.CurrentPasswordChanged("Secret-123"))
        model.onEvent(Dismissed)
        // The backend's record holds the new password once the change went through.
        started.waitFor { backend.accounts.byEmail("ann@example.org")!!.password == "Better456" }
        // the changed password closes the form
        started.waitFor { activity.nav.currentDestination?.id != R.id.changePasswordFragment }

        val users = activity.getUserViewModel()
        val events = mutableListOf<Any>()
        // Collected before the login so that its success is not missed.
        users.viewModelScope.launch { users.loginEvents.collect { events += it } }
        users.onEvent(LoginSignupEvent.Login("ann@example.org", "Better456"))
        started.waitFor { UserSuccessState in events }
    }

    @Test
    fun unconfirmedUserIsRemindedAndCanHaveTheMailSentAgain() {
        backend.accounts.createUser("bob@example.org", "secret-pass")
        val activity = start()
        val users = activity.getUserViewModel()
        // The login events are collected but not kept.
        users.viewModelScope.launch { users.loginEvents.collect { } }
        users.onEvent(LoginSignupEvent.Login("bob@example.org", "secret-pass"))
        started.waitFor { users.state.isLoggedIn }

        // After this refresh the still unconfirmed account gets the USER_CONFIRMATION modal.
        users.refreshUser({}, true)
        started.waitFor { users.state.displayModal.value == ModalType.USER_CONFIRMATION }

        users.onEvent(SendEmailConfirmationClicked)
        started.waitFor { users.snackBarContentType.value == UserViewModel.SnackBarContentType.EMAIL_RESENT }
        // The count of 1 allows no confirmation mail to this address besides the resent one.
        assertEquals(1, backend.accounts.outbox.count { it.to == "bob@example.org" && it.kind == "CONFIRM" })
    }

    @Test
    fun forgotPasswordMailsAResetCode() {
        backend.accounts.createUser("cid@example.org", "secret-pass")
        val activity = start()
        val views = mutableListOf<String>()
        (activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment).childFragmentManager
            .registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                    (f as? ForgotPasswordFragment)?.analytics = object : AnalyticsTracker {
                        override fun track(event: AnalyticsEvent) { views += event.eventName }
                    }
                }
            }, false)
        val model = ViewModelProvider(activity.open(R.id.forgotPasswordFragment))[ForgotPasswordViewModel::class.java]
        // Opening the screen tracks exactly one event.
        assertEquals(listOf("Log_LostPassword"), views)

        model.onEvent(ForgotPasswordEvent.EmailChanged("cid@example.org"))
        // A valid address enables the send button before the submit.
        assertTrue(model.state.isButtonEnabled)
        // the form's submit button (app.login.state.Submit is internal to the app's module)
        model.onEvent(Class.forName("app.login.state.Submit").getField("INSTANCE").get(null) as ForgotPasswordEvent)

        started.waitFor { backend.accounts.outbox.any { it.to == "cid@example.org" && it.kind == "RESET" } }
    }

    /** Settings > Log in > Connect with e-mail > Forgot your password?: a send that fails shows the error; once closed, a second send leads to the login. */
    @Test
    fun forgotPasswordSentAgainAfterAnErrorLeadsToTheLogin() {
        backend.accounts.createUser("cid@example.org", "secret-pass")
        val activity = startOnSettings()
        tap(R.string.Gen_LogIn)
        started.waitFor { activity.nav.currentDestination?.id == R.id.loginOptionsFragment }
        tap(R.string.Cre_Selection_Button_ConnectEmail)
        tap(R.string.Gen_ForgetPassword)
        field(0).performTextReplacement("cid@example.org")
        // While unavailable is set, the backend fails requests, so the first send ends in the
        // error.
        backend.unavailable = true
        tap(R.string.Gen_Send)
        val error = started.app.getString(R.string.general_label_error)
        started.waitFor { rule.onAllNodesWithText(error).fetchSemanticsNodes().isNotEmpty() }
        // Restored before the second send; the error stays on screen until it is dismissed.
        backend.unavailable = false

        // Closing the error lets tap find the Send button displayed again.
        rule.onNode(hasContentDescription("Dismiss")).performSemanticsAction(SemanticsActions.OnClick)
        tap(R.string.Gen_Send)
        started.waitFor { activity.nav.currentDestination?.id == R.id.loginFragment }
    }
}
