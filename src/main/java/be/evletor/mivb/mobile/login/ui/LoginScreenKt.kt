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
import be.evletor.mivb.mobile.core.presentation.UserEvent
import be.evletor.mivb.mobile.core.presentation.UserViewModel
import be.evletor.mivb.mobile.login.presentation.LoginEvent
import be.evletor.mivb.mobile.login.presentation.LoginViewModel
import com.google.android.gms.internal.mlkit_vision_barcode.rf_2
import kotlinx.coroutines.flow.Flow
import lifecycle.LifecycleObserverEffect
import app.login.state.LoginState
import app.account.UserState
import util.findActivity

@Composable
fun LoginRoot(
    navController: NavController?,
    analyticsTracker: AnalyticsTracker
) {
    val viewModel: LoginViewModel = hiltViewModel()
    val activity = LocalContext.current.findActivity() as MainActivity

    // Scoping to the activity shares UserViewModel with other screens, so login results reach this
    // screen's observer.
    val userViewModel: UserViewModel = hiltViewModel(viewModelStoreOwner = activity)
    val state = viewModel.getState()
    val userState = userViewModel.getUserState()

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

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LoginScreen(
    navController: NavController?,
    state: LoginState,
    userState: UserState,
    analyticsTracker: AnalyticsTracker,
    onUserEvent: (UserEvent) -> Unit,
    loginEvents: Flow<UserEvent>,
    onLoginEvent: (LoginEvent) -> Unit,
) {
    // Back always goes to the previous entry; with a null navController, back is consumed and does
    // nothing.
    BackHandler {
        navController?.popBackStack()
    }
    var passwordVisible by remember { mutableStateOf(false) }
    // Passing this connection to the Scaffold's nestedScroll lets content scrolling collapse the
    // header.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    val snackbarHostState = remember { SnackbarHostState() }
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // onError from ScreenContent raises this flag; it lives in remember so it survives
    // recomposition.
    var isError by remember { mutableStateOf(false) }
    // Handled once per raised flag, then the flag is cleared.
    if (isError) {
        rf_2.a()
        isError = false
    }
    LifecycleObserverEffect({ onLoginEvent(LoginEvent.ResetState) })
    // Keyed on context so the collector is not restarted on each recomposition; the snackbar host
    // it uses is the remembered one.
    LaunchedEffect(key1 = context) {
        observeLoginEvents(
            loginEventFlow = loginEvents,
            context = context,
            snackbarHostState = snackbarHostState,
            navController = navController
        )
    }
    LaunchedEffect(key1 = Unit) {
        analyticsTracker.trackView(Screen.Login.route)
    }
    // Resuming without an account sends the user event before navigating, and clears the back
    // stack so back does not return to login. The transparent container lets whatever is drawn
    // behind the Scaffold show through.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            SettingsScreenHeader(
                navController = navController,
                scrollBehavior = scrollBehavior,
                title = R.string.login_screen_title
            )
                 },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
        containerColor = Color.Transparent,
        content = { paddings ->
            ScreenContent(
                paddings = paddings,
                onResumeWithoutAccount = {
                    onUserEvent(UserEvent.ResumeWithoutAccount)
                    navController?.navigateToRouteWithOptions(
                        route = NavGraphConfig.HomeGraph.route,
                        clearBackStack = true
                    )
                },
                state = state,
                loginEvent = onLoginEvent,
                navController = navController,
                userState = userState,
                context = context,
                focusManager = focusManager,
                keyboardController = keyboardController,
                passwordVisible = passwordVisible,
                onPasswordVisibleChange = { passwordVisible = it },
                onError = { isError = true },
            )

        },
    )
}
