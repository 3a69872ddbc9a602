/*
 * Starts a coroutine in the given scope that collects UserViewModel effects into a
 * UserStateEffectHandler built from the snackbar host, context and controller. The call returns at
 * once, and collection runs until the scope is cancelled.
 */
package be.evletor.mivb.mobile.login.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavController
import be.evletor.mivb.mobile.core.presentation.UserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import login.UserStateEffectHandler

internal fun CoroutineScope.launchLoginOptionsSubmit(
    context: Context,
    snackbarHostState: SnackbarHostState,
    navController: NavController,
    submitEvents: Flow<UserViewModel.Effect>,
) {
    launch {
        submitEvents.collect(UserStateEffectHandler(snackbarHostState, context, navController))
    }
}
