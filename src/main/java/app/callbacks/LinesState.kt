/*
 * Immutable snapshot of the lines screen: favorite lines, per-mode line lists with the selected
 * tab, news, and an optional disruption message, with each section carrying its own loading flag.
 */
package app.callbacks

import be.evletor.mivb.mobile.disruption.Disruption
import be.evletor.mivb.mobile.line.domain.Line
import hc.NewsItem

/**
 * Loading flags default to true, so a freshly built state starts out loading.
 */
data class LinesState(
    // Favorites
    val favoriteLines: List<Line> = emptyList(),
    val isFavoriteLinesLoading: Boolean = true,

    // Tabs
    val selectedTab: Int = 0,
    val metroLines: List<Line> = emptyList(),
    val tramLines: List<Line> = emptyList(),
    val busLines: List<Line> = emptyList(),
    val allLines: List<Line> = emptyList(),
    val isAllLinesLoading: Boolean = true,

    // News
    val news: List<NewsItem> = emptyList(),
    val isNewsLimited: Boolean = true,
    val isNewsLoading: Boolean = true,

    // AllLines retention of the tab index.
    val allLinesTabIndex: Int = 0,

    val mainMessage: Iterable<Disruption>? = null
)
