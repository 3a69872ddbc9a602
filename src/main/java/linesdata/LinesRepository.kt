package linesdata

import kotlinx.coroutines.flow.Flow

/**
 * Source of the lines tab. Each flow emits LoadingState, then Success or ErrorState
 * (user.model states).
 */
interface LinesRepository {
    fun getFavoriteLines(): Flow<Any>
    fun getAllLines(): Flow<Any>
    fun getNews(): Flow<Any>

    /** The tab of the all-lines list selected last time. */
    fun getAllLinesTabIndex(): Int
    fun saveAllLinesTabIndex(index: Int)
}
