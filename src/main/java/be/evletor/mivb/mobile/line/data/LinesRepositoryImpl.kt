package be.evletor.mivb.mobile.line.data

import android.content.SharedPreferences
import api.ApiService
import kotlinx.coroutines.flow.flow
import line.entity.LinesDao
import linesdata.LinesRepository

class LinesRepositoryImpl(val linesDao: LinesDao, val linesApi: ApiService, val sharedPreferences: SharedPreferences): LinesRepository {

    /**
     * Each flow is cold: every collection reads the database and asks the server anew.
     */
    override fun getAllLines() = flow<Any> { emitAllLines(this@LinesRepositoryImpl) }
    override fun getFavoriteLines() = flow<Any> { emitFavoriteLines(this@LinesRepositoryImpl) }
    override fun getNews() = flow<Any> { emitNews(this@LinesRepositoryImpl) }

    override fun getAllLinesTabIndex() = sharedPreferences.getInt("ALL_LINES_SELECTED_INDEX", 0)

    // apply() writes the preference asynchronously.
    override fun saveAllLinesTabIndex(index: Int) =
        sharedPreferences.edit().putInt("ALL_LINES_SELECTED_INDEX", index).apply()
}
