package be.evletor.mivb.mobile.beltefen.data.repository

import be.evletor.mivb.mobile.beltefen.data.local.BeltefenDao
import be.evletor.mivb.mobile.beltefen.data.remote.BeltefenApi
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import kotlinx.coroutines.flow.flow
import repository.MobibRepository

class BeltefenRepositoryImpl(
    private val beltefenApi: BeltefenApi,
    private val beltefenDao: BeltefenDao,
) : MobibRepository {
    override suspend fun delete(beltefenId: String) {
        beltefenApi.deleteCard(beltefenId).also {
            beltefenDao.findByNumber(beltefenId)
        }
    }

    /**
     * Each flow is cold: the API call reruns on every collection and emits one value, errors
     * reaching the collector.
     */
    override fun getBeltefenType(beltefenId: String) = flow {
        emit(beltefenApi.getBeltefenType(beltefenId))
    }

    override fun getMobibs() = flow {
        emit(beltefenApi.getMobibs())
    }

    override fun linkCard(beltefen: Beltefen) = flow {
        emit(beltefenApi.linkCard(beltefen))
    }
}
