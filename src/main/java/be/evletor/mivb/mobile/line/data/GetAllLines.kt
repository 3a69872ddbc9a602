package be.evletor.mivb.mobile.line.data

import be.evletor.mivb.mobile.core.domain.DataError
import be.evletor.mivb.mobile.line.domain.Line
import api.toLineSummary
import line.entity.toLine
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success
import kotlinx.coroutines.flow.FlowCollector
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Always ends with Success read from the database, even after an ErrorState, so a failed refresh
 * still delivers the cached lines.
 */
internal suspend fun FlowCollector<DataState<List<Line>>>.emitAllLines(repository: LinesRepositoryImpl) {
    val dao = repository.linesDao

    // 1. Emit loading state
    this.emit(LoadingState())

    // 2. First emission: what we have in the database
    val localLines = dao.getAllLines().map { it.toLine() }
    this.emit(LoadingState(localLines))

    try {
        // 3. request fresh data from the server
        val response = repository.linesApi.fetchLines()

        if (response.isSuccessful) {
            val linesDto = response.body()

            if (linesDto != null) {
                // 4. Clear the stored lines and insert fresh data
                dao.deleteAllLines()
                // Records that map to null are dropped.
                val freshLinesMetadata = linesDto.mapNotNull { it.toLineSummary() }
                dao.insertLines(freshLinesMetadata)

            } else {
                this.emit(ErrorState(DataError.Network.EMPTY_RETURNED_BODY))
            }
        } else {
            this.emit(ErrorState(DataError.Network.UNKNOWN))
        }
    } catch (e: SSLPeerUnverifiedException) {
        this.emit(ErrorState(DataError.Network.WRONG_SSL_CERTIFICATE))
    } catch (e: Exception) {
        this.emit(ErrorState(DataError.Network.UNKNOWN))
    }

    // 5. Final emission: the updated list from the database
    val updatedLines = dao.getAllLines().map { it.toLine() }
    this.emit(Success(updatedLines))
}
