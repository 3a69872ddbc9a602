package be.evletor.mivb.mobile.line.data

import android.content.SharedPreferences
import api.ApiService
import kotlinx.coroutines.flow.flow
import line.entity.LinesDao
import repository.LinesRepository

class LinesRepositoryImpl(val linesDao: LinesDao, val linesApi: ApiService, val sharedPreferences: SharedPreferences): LinesRepository {

    /**
     * Each flow is cold and emits one value per collection, querying the DAO or API anew.
     * sharedPreferences is not read here.
     */
    override fun getAllLines() = flow { emit(linesDao.getAllLines()) }
    override fun getFavoriteLines() = flow { emit(linesDao.getFavoriteLines()) }
    override fun getNews() = flow { emit(linesApi.getNews()) }
}
