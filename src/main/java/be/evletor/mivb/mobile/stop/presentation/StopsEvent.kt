/*
 * Events the stops screen sends to its view model: resume, taps on nearby or favourite stops and
 * on disruption messages, and the see more/less toggle.
 */
package be.evletor.mivb.mobile.stop.presentation

import be.evletor.mivb.mobile.disruption.Disruption
import be.evletor.mivb.mobile.stop.domain.model.Stop

sealed class StopsEvent {
    data object OnResumeEvent : StopsEvent()
    data class NearbyStopClicked(val id: String) : StopsEvent()
    data class DisruptionMessageClicked(val disruptions: List<Disruption>?) : StopsEvent()
    data class SeeMoreOrLessClicked(val limitedList: Boolean) : StopsEvent()
    data class FavoriteStopClicked(val stop: Stop) : StopsEvent()
}
