/*
 * Shows the e-mail login form and sends its submission to the shared user session. LoginRoot gets
 * a LoginViewModel for the form state and the activity-scoped UserViewModel for the session, then
 * passes both states and handlers to LoginScreen. Field edits go to onLoginEvent, while submitting
 * sends LoginSignupEvent.Login with the typed e-mail and password to onUserEvent. On entry the
 * screen fires OnCreate, hands the user view model's login events to loginScreenEffect, and
 * reports itself to analytics.
 */
package be.evletor.mivb.mobile.login.ui

import analytics.AnalyticsTracker
import androidx.activity.compose.BackHandler
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent
import be.evletor.mivb.mobile.core.presentation.UserEvent
import be.evletor.mivb.mobile.core.presentation.UserViewModel
import be.evletor.mivb.mobile.login.presentation.LoginEvent
import be.evletor.mivb.mobile.login.presentation.LoginViewModel
import kotlinx.coroutines.flow.Flow
import app.login.state.LoginState
import app.login.state.OnCreate
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavOptions
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import be.evletor.mivb.mobile.core.designsystem.component.button
import login.LoginFormContent
import app.account.UserState
import util.findActivity

@Composable
fun LoginRoot(
    navController: NavController?,
    analyticsTracker: AnalyticsTracker
) {
    val viewModel: LoginViewModel = hiltViewModel()
    // The cast fails unless the hosting activity is a MainActivity.
    val activity = LocalContext.current.findActivity() as MainActivity

    // Scoping it to the activity gives the same UserViewModel instance that other screens of this
    // activity resolve the same way.
    val userViewModel: UserViewModel = hiltViewModel(viewModelStoreOwner = activity)
    val state = viewModel.state
    val userState = userViewModel.state

    LoginScreen(
        navController = navController,
        state = state,
        onLoginEvent = viewModel::onEvent,
        onUserEvent = userViewModel::onEvent,
        loginEvents = userViewModel.loginEvents,
        userState = userState,
        analyticsTracker = analyticsTracker,
    )
}

/**
 * The opt-in covers rememberTopAppBarState and exitUntilCollapsedScrollBehavior, which Material 3
 * marks experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LoginScreen(
    navController: NavController?,
    state: LoginState,
    userState: UserState,
    analyticsTracker: AnalyticsTracker,
    onUserEvent: (LoginSignupEvent) -> Unit,
    loginEvents: Flow<UserViewModel.Effect>,
    onLoginEvent: (LoginEvent) -> Unit,
) {
    // Replaces the default system back handling while this screen is shown, so back with a null
    // navController does nothing.
    BackHandler {
        navController?.popBackStack()
    }
    // The password-visibility flag lives here, starts hidden, and is passed to the form. Because
    // it uses remember rather than rememberSaveable, it resets after a configuration change.
    val passwordVisibleState = remember { mutableStateOf(false) }
    // The top bar collapses as the content scrolls up. This works only because the Scaffold
    // attaches the same behaviour's nestedScrollConnection.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    val snackbarHostState = remember { SnackbarHostState() }
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // This can be null when no keyboard controller is available, hence the safe call in submit.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The form starts from the e-mail kept on the device, once per screen.
    LaunchedEffect(key1 = Unit) { onLoginEvent(OnCreate) }
    // Keyed on context, so the effect restarts if the context changes and stops when the screen
    // leaves composition.
    LaunchedEffect(key1 = context) {
        if (navController != null) loginScreenEffect(context, snackbarHostState, navController, loginEvents)
    }
    LaunchedEffect(key1 = Unit) {
        trackLoginScreen(analyticsTracker)
    }
    // submit hides the keyboard before sending the login. A null e-mail or password is sent as an
    // empty string, so a state with no password becomes Login(email, "").
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            ForgotPasswordTopBar(navController, scrollBehavior)
                 },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
        containerColor = Color.Transparent,
        content = { paddings ->
            val submit: (LoginState) -> Unit = {
                keyboardController?.hide()
                onUserEvent(LoginSignupEvent.Login(it.email.orEmpty(), it.password.orEmpty()))
            }
            Column(modifier = Modifier.fillMaxSize().padding(paddings).padding(horizontal = 24.dp)) {
                // The form fills what its buttons leave free.
                if (navController != null) Box(Modifier.weight(1f)) {
                    // The form gets the same submit lambda as the Log in button, so both paths
                    // send the same event. Its result is a composable function that is invoked at
                    // once inside the weighted Box.
                    LoginFormContent(state, focusManager, onLoginEvent, submit, navController, passwordVisibleState)()
                }
                // Enabled only while the form allows it and no user request is loading. For
                // example, with isButtonEnabled true but isLoading true the button stays disabled,
                // which blocks a second submit while one is pending.
                button(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.Gen_LogIn),
                    enabled = state.isButtonEnabled && !userState.isLoading,
                    onClick = { submit(state) },
                )
                // Going on without an account clears the back stack, so back does not return here.
                button(
                    text = stringResource(R.string.Cre_Selection_Button_ResumeNoAccount),
                    type = ButtonType.UNDERLINED,
                    onClick = {
                        onUserEvent(UserEvent.ResumeWithoutAccount)
                        navController?.navigate(
                            R.id.dashboardFragment,
                            null,
                            NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
                        )
                    },
                )
            }
        },
    )
}
