/*
 * Wraps a NavController as a no-argument function that navigates up when invoked.
 */
package be.evletor.mivb.mobile.itinerary.ui.searchplace

import androidx.navigation.NavController

private class NavigateBackAction(private val navController: NavController) : () -> Unit {

    override fun invoke() {
        navController.navigateUp()
    }
}
