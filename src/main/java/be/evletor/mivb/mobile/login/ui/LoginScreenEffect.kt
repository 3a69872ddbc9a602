package be.evletor.mivb.mobile.login.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavController
import be.evletor.mivb.mobile.login.presentation.LoginEvent
import kotlinx.coroutines.flow.Flow
import login.LoginStateHandler

/**
 * Suspends for as long as the flow emits; run it inside a coroutine tied to the screen.
 */
internal suspend fun loginScreenEffect(
    context: Context,
    snackbarHostState: SnackbarHostState,
    navController: NavController,
    submitEvents: Flow<LoginEvent>
) = submitEvents.collect(LoginStateHandler(snackbarHostState, context, navController))
