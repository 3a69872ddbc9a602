/*
 * Keeps the lines screen's state in a Compose mutable state and changes it in response to events
 * passed to onEvent. Click and tab events either flip a flag, store the chosen tab, or send an
 * analytics event straight away. OnResume launches three collectors in viewModelScope, one each
 * for favourite lines, all lines and news. It also starts a main-message fetch through the
 * disruption delegate and records a screen view. Each collector maps error, loading and success
 * results onto its own loading flag and data, copying from the state as it is at that moment, so
 * fields written by the other collectors are kept.
 */
package be.evletor.mivb.mobile.line.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.evletor.mivb.mobile.core.data.remote.Type
import be.evletor.mivb.mobile.disruption.presentation.DisruptionDelegateImpl
import be.evletor.mivb.mobile.line.domain.Line
import be.evletor.mivb.mobile.line.domain.TransportMode

import domain.AnalyticsTracker

import linesusecase.GetAllLineTabIndexUseCase
import linesusecase.GetAllLinesUseCase
import linesusecase.GetFavoriteLinesUseCase
import linesusecase.GetNewsUseCase
import linesusecase.SaveAllLineTabIndexUseCase

import app.callbacks.LinesState

import kotlinx.coroutines.launch

import user.model.ErrorState
import user.model.LoadingState
import user.model.Success

import app.account.user.AnalyticsEvent
import app.account.user.EventParam

class LinesViewModel(
    private val getFavoriteLines: GetFavoriteLinesUseCase,
    private val getAllLines: GetAllLinesUseCase,
    private val getNews: GetNewsUseCase,
    private val analyticsTracker: AnalyticsTracker,
    getAllLineTabIndex: GetAllLineTabIndexUseCase,
    private val saveAllLineTabIndex: SaveAllLineTabIndexUseCase,
    private val disruptionDelegateImpl: DisruptionDelegateImpl
) : ViewModel() {
    // The selected tab of the all-lines list is restored from shared preferences
    private val state = mutableStateOf(
        LinesState(allLinesTabIndex = getAllLineTabIndex())
    )

    /**
     * Returns the current snapshot; because LinesState is replaced through copy, callers never see
     * a half-updated value.
     */
    fun getState() = state.value

    fun onEvent(event: LinesEvent) {
        when (event) {
            is LinesEvent.FavoriteLineClicked -> {
                // The favourite-line event is tracked only when the line has an id, since the
                // event parameter needs a non-null string.
                val lineId = event.line.id
                if (lineId != null) {
                    analyticsTracker.track(
                        AnalyticsEvent(
                            "Favourite_Line",
                            Type.EVENT,
                            listOf(EventParam("LineID", lineId))
                        )
                    )
                }
            }
            is LinesEvent.NewsClicked -> {
                analyticsTracker.track(
                    AnalyticsEvent(
                        "NetworkInfoClick",
                        Type.EVENT,
                        listOf(EventParam("NetworkInfoURL", event.url))
                    )
                )

            }
            LinesEvent.SeeMoreOrLessClick -> {
                // Flips the flag on each click: for example, a limited news list becomes full and
                // a second click limits it again.
                state.value = getState().copy(isNewsLimited = getState().isNewsLimited.not())
            }
            is LinesEvent.TabSelected -> {
                // The new tab index is shown first and then persisted, so the index read back at
                // the next construction matches the last tab the user chose.
                state.value = getState().copy(allLinesTabIndex = event.index)
                saveAllLineTabIndex(event.index)
            }
            LinesEvent.OnResume -> {
                viewModelScope.launch {
                    getFavoriteLines().collect { event ->
                        state.value = when (event) {
                            is ErrorState -> getState().copy(isFavoriteLinesLoading = false)
                            // Lines already stored end the loading look; an empty list keeps it.
                            is LoadingState -> event.data.orEmpty().let {
                                // For example, a loading result holding three stored lines shows
                                // them with loading false, while a null or empty result keeps the
                                // loading indicator.
                                getState().copy(favoriteLines = it, isFavoriteLinesLoading = it.isEmpty())
                            }
                            is Success -> getState().copy(
                                favoriteLines = event.data,
                                isFavoriteLinesLoading = false
                            )
                        }
                    }
                }
                viewModelScope.launch {
                    // Loading results also go through withLines, so cached lines appear while the
                    // loading flag stays true.
                    getAllLines().collect { event ->
                        state.value = when (event) {
                            is ErrorState -> getState().copy(isAllLinesLoading = false)
                            is LoadingState -> withLines(event.data, loading = true)
                            is Success -> withLines(event.data, loading = false)
                        }
                    }
                }
                viewModelScope.launch {
                    // News loading results carry no data here, so earlier news stays in place
                    // until a success replaces it.
                    getNews().collect { event ->
                        state.value = when (event) {
                            is ErrorState -> getState().copy(isNewsLoading = false)
                            is LoadingState -> getState().copy(isNewsLoading = true)
                            is Success -> getState().copy(
                                news = event.data,
                                isNewsLoading = false
                            )
                        }
                    }
                }
                // The callback writes each message state into the screen state as the delegate
                // reports it, with no loading flag of its own.
                disruptionDelegateImpl.fetchMainMessage(viewModelScope) { fetchState ->
                    state.value = getState().copy(mainMessage = fetchState)
                }
                // A screen view is recorded on every OnResume, not just the first one.
                analyticsTracker.track(
                    AnalyticsEvent("Lin_Lines", Type.SCREEN_VIEW)
                )
            }
        }
    }

    /**
     * The lines split by transport mode, each mode keeping the order of the list; lines of any
     * other mode stay only in allLines.
     */
    private fun withLines(lines: List<Line>?, loading: Boolean) = getState().copy(
        metroLines = lines.orEmpty().filter { it.transportMode == TransportMode.METRO },
        tramLines = lines.orEmpty().filter { it.transportMode == TransportMode.TRAM },
        busLines = lines.orEmpty().filter { it.transportMode == TransportMode.BUS },
        allLines = lines.orEmpty(),
        isAllLinesLoading = loading
    )
}
