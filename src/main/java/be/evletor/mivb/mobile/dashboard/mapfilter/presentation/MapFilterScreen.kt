@file:JvmName("MapFilterScreenEvents")

package be.evletor.mivb.mobile.dashboard.mapfilter.presentation

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import mapfilter.ErrorState
import mapfilter.ValidateSuccessState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun collectMapFilterEvents(
    viewModel: MapFilterViewModel,
    snackbarHostState: SnackbarHostState,
    context: Context,
    navController: NavController,
) {
    // This suspends until the caller is cancelled. Each channel event reaches only one collector,
    // so start this once per screen.
    // An error shows the generic error
    // snackbar, a validated filter closes the screen.
    coroutineScope {
        viewModel.events.collect { result ->
            when (result) {
                is ErrorState -> launch { snackbarHostState.showSnackbar(context.getString(R.string.general_label_error), duration = SnackbarDuration.Indefinite) }
                is ValidateSuccessState -> navController.popBackStack()
            }
        }
    }
}
