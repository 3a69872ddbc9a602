package linesdata

import be.evletor.mivb.mobile.line.domain.Line
import hc.NewsItem
import kotlinx.coroutines.flow.Flow
import user.model.DataState

/**
 * Source of the lines tab. Each flow emits LoadingState, then Success or ErrorState.
 */
interface LinesRepository {
    fun getFavoriteLines(): Flow<DataState<List<Line>>>
    fun getAllLines(): Flow<DataState<List<Line>>>
    fun getNews(): Flow<DataState<List<NewsItem>>>

    /** The tab of the all-lines list selected last time. */
    fun getAllLinesTabIndex(): Int
    fun saveAllLinesTabIndex(index: Int)
}
