package be.evletor.mivb.mobile.dashboard.mapfilter.presentation

import android.content.Context
import androidx.compose.material3.u8_2
import androidx.navigation.NavController
import collectors.ScreenEventCollector

suspend fun collectMapFilterEvents(
    viewModel: MapFilterViewModel,
    snackbarHostState: u8_2,
    context: Context,
    navController: NavController,
) {
    // This suspends until the caller is cancelled. Each channel event reaches only one collector,
    // so start this once per screen.
    viewModel.events.collect(
        ScreenEventCollector(snackbarHostState, context, navController, 1)
    )
}
