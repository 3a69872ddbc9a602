/*
 * ViewModel that keeps an AddTravellerState in Compose state, built with default values when the
 * ViewModel is created.
 */
package be.evletor.mivb.mobile.galvinor.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import analytics.AnalyticsTracker
import app.payment.events.AddTravellerState

class AddTravellerViewModel(
    analyticsTracker: AnalyticsTracker
) : ViewModel() {

    private val state: MutableState<AddTravellerState> = mutableStateOf(AddTravellerState())

}
