package mobibdata

import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import be.evletor.mivb.mobile.beltefen.domain.model.Type
import kotlinx.coroutines.flow.Flow
import user.model.DataState

/** The user's transport cards: backend account (link, list, unlink, type) and the local copy. */
interface BeltefenRepository {
    suspend fun delete(beltefenId: String)

    fun getBeltefenType(beltefenNumber: String): Flow<DataState<Type>>

    fun getMobibs(): Flow<DataState<List<Beltefen>>>

    fun linkCard(beltefen: Beltefen): Flow<DataState<Unit>>

    suspend fun update(beltefen: Beltefen)
}
