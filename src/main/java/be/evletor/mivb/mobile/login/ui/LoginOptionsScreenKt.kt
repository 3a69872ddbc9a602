/*
 * Shows the login options screen and turns each choice into view-model events and navigation.
 * LoginOptionsRoot gets a LoginOptionsViewModel scoped to this screen and a UserViewModel scoped
 * to the activity. It passes their state, login-event flow and onEvent handlers to
 * LoginOptionsScreen. That screen draws LoginScreenContent inside a Scaffold with a snackbar host
 * and runs three start-up effects: login-event handling, analytics, and a check of the saved
 * LOGIN_SUCCEED flag. When navController is null, these effects skip their navigation work and no
 * content is drawn.
 */
package be.evletor.mivb.mobile.login.ui

import analytics.AnalyticsTracker
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.presentation.UserEvent
import be.evletor.mivb.mobile.core.presentation.UserViewModel
import be.evletor.mivb.mobile.login.presentation.LoginOptionsViewModel
import be.evletor.mivb.mobile.login.presentation.LoginOptionsViewModel.LoginOptionsEvent
import be.evletor.mivb.mobile.login.presentation.EmailClicked
import be.evletor.mivb.mobile.login.presentation.SkipLoginClicked
import login.LoginScreenContent
import androidx.activity.result.ActivityResultRegistryOwner
import tensor.UrlOpener
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.LottieCompositionSpec
import kotlinx.coroutines.flow.Flow
import app.account.UserState
import util.findActivity
import app.util2.ValidationNavHelper

@Composable
fun LoginOptionsRoot(
    navController: NavController?,
    analyticsTracker: AnalyticsTracker
) {
    val viewModel: LoginOptionsViewModel = hiltViewModel()
    // The cast requires the hosting activity to be a MainActivity, and it throws at composition
    // otherwise.
    val activity = LocalContext.current.findActivity() as MainActivity

    // Because it is scoped to the activity, every screen that resolves UserViewModel the same way
    // in this activity shares one instance and its login state.
    val userViewModel: UserViewModel = hiltViewModel(viewModelStoreOwner = activity)
    val userState = userViewModel.state

    LoginOptionsScreen(
        navController = navController,
        loginEvents = userViewModel.loginEvents,
        loginOptionsEvent = viewModel::onEvent,
        onUserEvent = userViewModel::onEvent,
        userState = userState,
        analyticsTracker = analyticsTracker,
    )
}

@Composable
internal fun LoginOptionsScreen(
    navController: NavController?,
    userState: UserState,
    analyticsTracker: AnalyticsTracker,
    loginEvents: Flow<UserViewModel.Effect>,
    loginOptionsEvent: (LoginOptionsEvent) -> Unit,
    onUserEvent: (UserEvent) -> Unit,
) {
    // Loads the raw background animation asynchronously and hands the result state to the content,
    // which draws it once loaded.
    val loginAnim = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.background_login_anim))
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // Keyed on context, so the collection restarts if the context changes and is cancelled when
    // the screen leaves composition.
    LaunchedEffect(key1 = context) {
        if (navController != null) launchLoginOptionsSubmit(context, snackbarHostState, navController, loginEvents)
    }
    LaunchedEffect(key1 = Unit) {
        trackLoginOptionsScreen(analyticsTracker)
    }
    // A login made from here (LOGIN_SUCCEED left on this entry) ends where these options were opened from.
    LaunchedEffect(key1 = Unit) {
        // Compared with true, so a missing entry counts as unset.
        if (navController != null && ValidationNavHelper.getSavedStateValue(navController, "LOGIN_SUCCEED") == true)
            ValidationNavHelper.navigate(navController, "LOGIN_SUCCEED")
    }
    Scaffold(
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
        content = { paddings ->
            if (navController != null) {
                // LoginScreenContent returns a function of the padding, which is called at once
                // with the Scaffold's inner padding. Each action first logs through
                // loginOptionsEvent. Skipping also tells the user view model and then pops back to
                // whatever opened the options. The Facebook action casts the activity to
                // ActivityResultRegistryOwner so the user view model receives a registry for the
                // login result.
                LoginScreenContent(
                    userState = userState,
                    compositionState = loginAnim,
                    onConnectEmail = {
                        loginOptionsEvent(EmailClicked)
                        it.navigate(R.id.action_loginOptionsFragment_to_LoginFragment, bundleOf("passwordReset" to false, "originFragment" to null))
                    },
                    navController = navController,
                    onResumeWithoutAccount = {
                        loginOptionsEvent(SkipLoginClicked)
                        onUserEvent(UserEvent.ResumeWithoutAccount)
                        navController.popBackStack()
                    },
                    onConnectFacebook = { ctx ->
                        onUserEvent(UserEvent.FacebookLoginRequested(UrlOpener.findActivity(ctx) as ActivityResultRegistryOwner))
                    },
                    context = context,
                )(paddings)
            }
        },
    )
}
