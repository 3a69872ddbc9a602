/*
 * Outcomes a search can show: found itineraries, an empty result with a displayPmrView flag, or an
 * error.
 */
package be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch

import user.model.ErrorInfo
import app.itinerary.ItierariesUiModel

abstract class SearchState {
    data class Success(val itineraries: ItierariesUiModel) : SearchState()
    data class Empty(val displayPmrView : Boolean) : SearchState()
    data class Error(val error: ErrorInfo) : SearchState()
}
