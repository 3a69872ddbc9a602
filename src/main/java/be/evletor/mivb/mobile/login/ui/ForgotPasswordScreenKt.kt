/*
 * Builds the forgot-password screen around a Hilt view model. ForgotPasswordRoot takes the model's
 * state, its onEvent handler and its result flow, and passes them into ForgotPasswordScreen. That
 * composable lays out a Scaffold with a top bar, a snackbar host and the form content, and starts
 * two side effects. One collects reset results into an effect handler that uses the same snackbar
 * host, context and navigation controller. The other sends a screen-view analytics event.
 */
package be.evletor.mivb.mobile.login.ui

import analytics.AnalyticsTracker
import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import be.evletor.mivb.mobile.core.data.remote.Type
import be.evletor.mivb.mobile.login.presentation.ForgotPasswordEvent
import be.evletor.mivb.mobile.login.presentation.ForgotPasswordViewModel
import kotlinx.coroutines.flow.Flow
import app.login.state.ForgotPasswordState
import login.ForgotPasswordEffectHandler
import login.ForgotPasswordScreen as ForgotPasswordContent
import app.account.user.AnalyticsEvent

@Composable
fun ForgotPasswordRoot(
    controller: NavController?,
    analyticsTracker: AnalyticsTracker,
) {
    val model: ForgotPasswordViewModel = hiltViewModel()
    ForgotPasswordScreen(
        controller = controller,
        state = model.state,
        analyticsTracker = analyticsTracker,
        onEvent = remember(model) { model::onEvent },
        submitEvents = model.events
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForgotPasswordScreen(
    controller: NavController?,
    state: ForgotPasswordState,
    analyticsTracker: AnalyticsTracker,
    onEvent: (ForgotPasswordEvent) -> Unit,
    submitEvents: Flow<ForgotPasswordViewModel.ResetResult>,
) {
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // The same SnackbarHostState is shared by the SnackbarHost below and the effect handler, so
    // messages the handler shows appear in this scaffold.
    val snackbarHostState = remember { SnackbarHostState() }
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    // Keyed on the context: collection restarts if the context changes and is cancelled when the
    // screen leaves composition.
    LaunchedEffect(context) {
        forgotPasswordScreenEffect(context, snackbarHostState, controller, submitEvents)
    }

    // The Unit key means the event is sent once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        trackForgotPasswordScreen(analyticsTracker)
    }

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { ForgotPasswordTopBar(controller, scrollBehavior) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = Color.White,
        content = { padding -> ForgotPasswordContent(state, onEvent, focusManager)(padding) },
    )
}

private suspend fun forgotPasswordScreenEffect(
    context: Context,
    snackbarHostState: SnackbarHostState,
    controller: NavController?,
    submitEvents: Flow<ForgotPasswordViewModel.ResetResult>,
) {
    // Without a controller there is nowhere to navigate, so the results are not collected.
    controller?.let { submitEvents.collect(ForgotPasswordEffectHandler(snackbarHostState, context, it)) }
}

/**
 * Sends one screen-view event named Log_LostPassword.
 */
private suspend fun trackForgotPasswordScreen(analyticsTracker: AnalyticsTracker) {
    analyticsTracker.track(
        AnalyticsEvent(
            "Log_LostPassword",
            Type.SCREEN_VIEW
        )
    )
}
