package be.evletor.mivb.mobile.line.data

import be.evletor.mivb.mobile.core.domain.DataError
import be.evletor.mivb.mobile.line.domain.Line
import api.toLineSummary
import favorites.FavoriteLine
import line.entity.toLine
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success
import kotlinx.coroutines.flow.FlowCollector
import javax.net.ssl.SSLPeerUnverifiedException

internal suspend fun FlowCollector<DataState<List<Line>>>.emitFavoriteLines(repository: LinesRepositoryImpl) {
    val dao = repository.linesDao

    // 1. Get favorites from the database
    emit(LoadingState())

    val localFavorites = dao.getFavoriteLines().map { it.toLine() }
    emit(LoadingState(localFavorites))

    // 2. If the database is empty, request the server
    if (localFavorites.isEmpty()) {
        try {
            val response = repository.linesApi.fetchFavoriteLineDetails()

            if (response.isSuccessful) {
                val linesDto = response.body()

                if (linesDto != null) {
                    // 3. Store the server data in the database:
                    // first the line nested in each record, then the favorites
                    dao.insertLines(linesDto.mapNotNull { it.line?.toLineSummary() })
                    dao.insertFavoriteLines(linesDto.mapNotNull { favorite ->
                        // A record without a line id is dropped; a missing order keeps 0.
                        favorite.line?.id?.let {
                            FavoriteLine(it, favorite.line.direction ?: "TERMINAL_B", favorite.orderIndex ?: 0)
                        }
                    })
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
    val updatedLines = dao.getFavoriteLines().map { it.toLine() }
    emit(Success(updatedLines))
}
