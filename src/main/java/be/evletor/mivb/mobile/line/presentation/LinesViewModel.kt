package be.evletor.mivb.mobile.line.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.evletor.mivb.mobile.core.data.remote.Type
import be.evletor.mivb.mobile.disruption.presentation.DisruptionDelegateImpl
import be.evletor.mivb.mobile.line.data.LinesRepositoryImpl

import fa.AnalyticsTracker

import ic.GetAllLineTabIndexUseCase
import ic.GetAllLinesUseCase
import ic.GetFavoriteLinesUseCase
import ic.GetNewsUseCase
import ic.SaveAllLineTabIndexUseCase

import app.callbacks.LinesState

import kotlinx.coroutines.launch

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
        LinesState(
            allLinesTabIndex = (getAllLineTabIndex.repository as LinesRepositoryImpl).sharedPreferences
                .getInt("ALL_LINES_SELECTED_INDEX", 0)
        )
    )

    fun getState() = state.value

    fun onEvent(event: LinesEvent) {
        when (event) {
            is LinesEvent.FavoriteLineClicked -> {
                val lineId = event.line.id
                // Clicks on lines without an id are not tracked.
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
                // Each click flips isNewsLimited.
                state.value = getState().copy(isNewsLimited = getState().isNewsLimited.not())
            }
            is LinesEvent.TabSelected -> {
                // State is set first so the tab changes at once; apply() writes the preference
                // asynchronously.
                state.value = getState().copy(allLinesTabIndex = event.index)
                (saveAllLineTabIndex.repository as LinesRepositoryImpl).sharedPreferences.edit()
                    .putInt("ALL_LINES_SELECTED_INDEX", event.index)
                    .apply()
            }
            LinesEvent.OnResume -> {
                // Each flow is collected in its own coroutine, so each emission replaces only its
                // own field of the state.
                viewModelScope.launch {
                    (getFavoriteLines.repository as LinesRepositoryImpl).getFavoriteLines()
                        .collect { favoriteLines ->
                            state.value = getState().copy(favoriteLines = favoriteLines)
                        }
                }
                viewModelScope.launch {
                    (getAllLines.repository as LinesRepositoryImpl).getAllLines()
                        .collect { allLines ->
                            state.value = getState().copy(allLines = allLines)
                        }
                }
                viewModelScope.launch {
                    (getNews.repository as LinesRepositoryImpl).getNews()
                        .collect { news ->
                            state.value = getState().copy(news = news)
                        }
                }
                // Copying from getState() keeps the fields set by the other collectors.
                disruptionDelegateImpl.fetchMainMessage(viewModelScope) { fetchState ->
                    state.value = getState().copy(mainMessage = fetchState)
                }
                // Logged as a screen view on every resume, not only the first.
                analyticsTracker.track(
                    AnalyticsEvent("Lin_Lines", Type.SCREEN_VIEW)
                )
            }
        }
    }
}
