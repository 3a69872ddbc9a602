/*
 * Collects UserViewModel effects into a LoginStateHandler built from the snackbar host, context
 * and controller. It suspends for as long as the flow is collected, so callers run it in their own
 * coroutine.
 */
package be.evletor.mivb.mobile.login.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavController
import be.evletor.mivb.mobile.core.presentation.UserViewModel
import kotlinx.coroutines.flow.Flow
import login.LoginStateHandler

internal suspend fun loginScreenEffect(
    context: Context,
    snackbarHostState: SnackbarHostState,
    navController: NavController,
    submitEvents: Flow<UserViewModel.Effect>
) = submitEvents.collect(LoginStateHandler(snackbarHostState, context, navController))
