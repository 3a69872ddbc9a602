package linesdata

import be.evletor.mivb.mobile.line.domain.Line
import hc.NewsItem
import kotlinx.coroutines.flow.Flow
import user.model.ItineraryEvent

/**
 * Source of the lines tab. Each flow emits LoadingState, then Success or ErrorState.
 */
interface LinesRepository {
    fun getFavoriteLines(): Flow<ItineraryEvent<List<Line>>>
    fun getAllLines(): Flow<ItineraryEvent<List<Line>>>
    fun getNews(): Flow<ItineraryEvent<List<NewsItem>>>

    /** The tab of the all-lines list selected last time. */
    fun getAllLinesTabIndex(): Int
    fun saveAllLinesTabIndex(index: Int)
}
