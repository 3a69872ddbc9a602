/*
 * Keeps a local card store in step with a remote card service and returns the results as Kotlin
 * flows of DataState. The flows that fetch type or link a card emit a LoadingState first, then
 * either Success or an ErrorState. An SSLPeerUnverifiedException maps to WRONG_SSL_CERTIFICATE,
 * and any other exception or unsuccessful response maps to UNKNOWN. Delete touches the DAO only
 * after the API call returns, while update writes to the DAO alone.
 */
package be.evletor.mivb.mobile.beltefen.data.repository

import app.util.datetime.isoDateFormat
import be.evletor.mivb.mobile.core.domain.DataError
import be.evletor.mivb.mobile.beltefen.data.local.BeltefenDao
import be.evletor.mivb.mobile.beltefen.data.local.BeltefenUpdate
import be.evletor.mivb.mobile.beltefen.data.local.toBeltefen
import be.evletor.mivb.mobile.beltefen.data.remote.BeltefenApi
import be.evletor.mivb.mobile.beltefen.data.remote.BeltefenRequest
import be.evletor.mivb.mobile.beltefen.data.remote.toEntity
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import be.evletor.mivb.mobile.beltefen.domain.model.Type
import be.evletor.mivb.mobile.beltefen.domain.model.toBeltefenEntity
import be.evletor.mivb.mobile.beltefen.domain.model.toContractEntity
import kotlinx.coroutines.flow.flow
import mobibdata.BeltefenRepository
import javax.net.ssl.SSLPeerUnverifiedException
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success

class BeltefenRepositoryImpl(private val api: BeltefenApi, private val dao: BeltefenDao) : BeltefenRepository {
    override suspend fun delete(beltefenId: String) {
        // The local row is removed once deleteCard returns, whatever its response says; if the
        // call throws, the row stays.
        api.deleteCard(beltefenId).also {
            dao.deleteById(beltefenId)
        }
    }

    /**
     * A card without an id is skipped silently, and nothing is sent to the server.
     */
    override suspend fun update(beltefen: Beltefen) {
        // the columns a card read refreshes (BeltefenUpdate); the birth date comes with the link and the sync
        beltefen.id?.let { dao.updateBeltefen(BeltefenUpdate(it, beltefen.expirationDate, beltefen.contracts.map { c -> c.toContractEntity() }, beltefen.lastScan)) }
    }

    override fun getBeltefenType(beltefenNumber: String) = flow<DataState<Type>> {
        emit(LoadingState())
        try {
            val response = api.getType(beltefenNumber)
            if (response.isSuccessful) {
                val body = response.body()
                // A successful response whose body or type is null emits nothing after
                // LoadingState, so the flow ends with neither Success nor an error. Type.valueOf
                // throws on an unknown name, and the generic catch turns that into UNKNOWN.
                body?.type?.let { emit(Success(Type.valueOf(it))) }
                return@flow
            }
            emit(ErrorState(DataError.Network.UNKNOWN))
        } catch (exception: SSLPeerUnverifiedException) {
            emit(ErrorState(DataError.Network.WRONG_SSL_CERTIFICATE))
        } catch (exception: Exception) {
            emit(ErrorState(DataError.Network.UNKNOWN))
        }
    }

    override fun getMobibs() = flow<DataState<List<Beltefen>>> {
        // Emit the cached cards first, then sync them with the server
        val mobibs = dao.getAll()
        // Here the loading state carries the cached cards, mapped to the domain model, rather than
        // being empty.
        emit(LoadingState(mobibs.map { it.toBeltefen() }))

        try {
            val response = api.getCards()
            if (response.isSuccessful) {
                val cardsResponse = response.body() ?: emptyList()

                // An empty or missing body yields a single placeholder card and returns before any
                // DAO call, so the cached rows are left as they were.
                if (cardsResponse.isEmpty()) {
                    emit(Success(listOf(Beltefen.createPlaceholder())))
                    return@flow
                }

                // Null items are dropped, as are any null results of toEntity.
                val entities = cardsResponse.mapNotNull { item ->
                    item?.toEntity()
                }

                val beltefenCardIds = entities.map { it.id }

                // The order is deleteAll with the ids of the server's cards, then the birth date
                // update, then the insert. The cache is read again afterwards so that Success
                // reflects what the DAO holds, not the raw response.
                dao.deleteAll(ArrayList(beltefenCardIds))
                dao.updateAllBirthdates(entities)
                dao.insertAll(ArrayList(entities))

                val newMobibs = dao.getAll().map { it.toBeltefen() }
                emit(Success(newMobibs))
                return@flow
            }
            emit(ErrorState(DataError.Network.UNKNOWN))
        } catch (exception: SSLPeerUnverifiedException) {
            emit(ErrorState(DataError.Network.WRONG_SSL_CERTIFICATE))
        } catch (exception: Exception) {
            emit(ErrorState(DataError.Network.UNKNOWN))
        }
    }

    override fun linkCard(beltefen: Beltefen) = flow<DataState<Unit>> {
        emit(LoadingState())
        try {
            val request = BeltefenRequest(
                beltefen.id,
                beltefen.birthDate?.let { isoDateFormat.format(it) }
            )
            val response = api.linkCard(request)

            if (response.isSuccessful) {
                // The card is cached only if toBeltefenEntity returns a value, but Success is
                // emitted either way.
                beltefen.toBeltefenEntity()?.let { dao.insert(it) }
                emit(Success(Unit))
                return@flow
            }

            val errorBody = response.errorBody()?.string()
            // Error codes are matched as substrings of the raw body, so "beltefen-11" wins if both
            // appear.
            when {
                errorBody?.contains("beltefen-11") == true -> emit(ErrorState(DataError.Network.CARD_ALREADY_LINKED))
                errorBody?.contains("beltefen-18") == true -> emit(ErrorState(DataError.Network.CARD_WRONG_INPUT))
                else -> emit(ErrorState(DataError.Network.UNKNOWN))
            }
        } catch (exception: SSLPeerUnverifiedException) {
            emit(ErrorState(DataError.Network.WRONG_SSL_CERTIFICATE))
        } catch (exception: Exception) {
            emit(ErrorState(DataError.Network.UNKNOWN))
        }
    }

}
