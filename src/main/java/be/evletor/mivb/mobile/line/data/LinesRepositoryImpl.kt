package be.evletor.mivb.mobile.line.data

import android.content.SharedPreferences
import api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import line.entity.LinesDao
import linesdata.LinesRepository

class LinesRepositoryImpl(val linesDao: LinesDao, val linesApi: ApiService, val sharedPreferences: SharedPreferences): LinesRepository {

    /**
     * Each flow is cold: every collection reads the database and asks the server anew, off the
     * main thread (Room refuses queries on it).
     */
    override fun getAllLines() = flow { emitAllLines(this@LinesRepositoryImpl) }.flowOn(Dispatchers.IO)
    override fun getFavoriteLines() = flow { emitFavoriteLines(this@LinesRepositoryImpl) }.flowOn(Dispatchers.IO)
    override fun getNews() = flow { emitNews(this@LinesRepositoryImpl) }.flowOn(Dispatchers.IO)

    override fun getAllLinesTabIndex() = sharedPreferences.getInt("ALL_LINES_SELECTED_INDEX", 0)

    // apply() writes the preference asynchronously.
    override fun saveAllLinesTabIndex(index: Int) =
        sharedPreferences.edit().putInt("ALL_LINES_SELECTED_INDEX", index).apply()
}
