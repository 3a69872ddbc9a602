package be.evletor.mivb.mobile.line.data

import be.evletor.mivb.mobile.core.domain.DataError
import com.google.android.gms.internal.mlkit_vision_barcode.xb_2
import api.toLineSummary
import line.entity.LineEntityMapper
import user.model.ErrorState
import user.model.LoadingState
import user.model.Success
import kotlinx.coroutines.flow.FlowCollector
import javax.net.ssl.SSLPeerUnverifiedException

internal suspend fun FlowCollector<Any>.emitFavoriteLines(repository: LinesRepositoryImpl) {
    val dao = repository.linesDao

    // 1. Get favorites from the database
    emit(LoadingState())

    val localFavorites = dao.getFavoriteLines().map { LineEntityMapper.toLine(it) }
    emit(LoadingState(localFavorites))

    // 2. If the database is empty, request the server
    if (localFavorites.isEmpty()) {
        try {
            val response = repository.linesApi.fetchFavoriteLines()

            if (response.isSuccessful) {
                val linesDto = response.body()

                if (linesDto != null) {
                    // 3. Store the server data in the database:
                    // first the line nested in each record, then the favorites
                    dao.insertLines(linesDto.mapNotNull { it.line?.toLineSummary() })
                    dao.insertFavoriteLine(linesDto.mapNotNull { xb_2.a(it) })
                } else {
                    emit(ErrorState(DataError.Network.EMPTY_RETURNED_BODY))
                }
            } else {
                emit(ErrorState(DataError.Network.UNKNOWN))
            }
        } catch (e: SSLPeerUnverifiedException) {
            emit(ErrorState(DataError.Network.WRONG_SSL_CERTIFICATE))
        } catch (e: Exception) {
            emit(ErrorState(DataError.Network.UNKNOWN))
        }
    }

    // Final emission with whatever we have in the database
    val updatedLines = dao.getFavoriteLines().map { LineEntityMapper.toLine(it) }
    emit(Success(updatedLines))
}
