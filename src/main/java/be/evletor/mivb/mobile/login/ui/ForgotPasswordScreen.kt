/*
 * Connects the forgot-password ViewModel to its Compose UI. ForgotPasswordRoot collects the
 * ViewModel's state and passes it, the one-off action flow and the event callback to
 * ForgotPasswordScreen, which renders ForgotPasswordContent. ForgotPasswordEffectHandler handles
 * each action using a shared snackbar host, the current context and the nav controller. A
 * screen-view analytics event is sent once when the screen enters composition.
 */
package be.evletor.mivb.mobile.login.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import analytics.AnalyticsTracker
import app.account.user.AnalyticsEvent
import app.analytics.FirebaseAnalyticsTracker
import be.evletor.mivb.mobile.core.data.remote.Type
import be.evletor.mivb.mobile.login.presentation.ForgotPasswordAction
import be.evletor.mivb.mobile.login.presentation.ForgotPasswordEvent
import be.evletor.mivb.mobile.login.presentation.ForgotPasswordState
import be.evletor.mivb.mobile.login.presentation.ForgotPasswordViewModel
import kotlinx.coroutines.flow.Flow
import login.ForgotPasswordEffectHandler

@Composable
fun ForgotPasswordRoot(
    navController: NavController,
    analytics: AnalyticsTracker,
    viewModel: ForgotPasswordViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()

    ForgotPasswordScreen(
        state = state,
        actions = viewModel.actions,
        navController = navController,
        analytics = analytics,
        onEvent = viewModel::onEvent,
    )
}

@Composable
fun ForgotPasswordScreen(
    state: ForgotPasswordState,
    actions: Flow<ForgotPasswordAction>,
    navController: NavController,
    analytics: AnalyticsTracker,
    onEvent: (ForgotPasswordEvent) -> Unit,
) {
    // Remembered so the same host survives recomposition and both the effect handler and the
    // content show snackbars on it.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // Keyed on navController, so collection restarts with a new handler only if the controller
    // changes, and it stops when the screen leaves composition.
    LaunchedEffect(navController) {
        actions.collect(ForgotPasswordEffectHandler(snackbarHostState, context, navController))
    }

    // The Unit key runs this once per entry into composition; the tracker passed in must be a
    // FirebaseAnalyticsTracker for the cast to succeed.
    LaunchedEffect(key1 = Unit) {
        (analytics as FirebaseAnalyticsTracker).track(AnalyticsEvent("Log_LostPassword", Type.SCREEN_VIEW))
    }

    ForgotPasswordContent(
        state = state,
        snackbarHostState = snackbarHostState,
        onEvent = onEvent,
    )
}
