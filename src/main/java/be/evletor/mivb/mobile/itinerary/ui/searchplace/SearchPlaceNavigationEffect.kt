/*
 * Turns each UI effect into a NavController call, either navigating to the given direction or
 * navigating up, and suspends until the flow ends or the caller is cancelled.
 */
package be.evletor.mivb.mobile.itinerary.ui.searchplace

import androidx.navigation.NavController
import kotlinx.coroutines.flow.Flow

internal suspend fun searchPlaceNavigationEffect(
    uiEffects: Flow<UiEffect>,
    navController: NavController
) {
    uiEffects.collect { uiEffect ->
        uiEffect.handle(
            onNavigateTo = { direction -> navController.navigate(direction) },
            onNavigateBack = { navController.navigateUp() }
        )
    }
}
