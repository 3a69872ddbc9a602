/*
 * Fetches news from the server and reports it as a flow of states: a loading state first, then one
 * success carrying the items or one error state. Unlike the line loaders, it neither reads nor
 * writes the database.
 */
package be.evletor.mivb.mobile.line.data

import be.evletor.mivb.mobile.core.domain.DataError
import hc.NewsItem
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success
import kotlinx.coroutines.flow.FlowCollector
import javax.net.ssl.SSLPeerUnverifiedException

internal suspend fun FlowCollector<DataState<List<NewsItem>>>.emitNews(repository: LinesRepositoryImpl) {
    // Carries no data; collectors can show progress while the request runs.
    emit(LoadingState())

    try {
        val response = repository.linesApi.fetchNews()

        if (response.isSuccessful) {
            val linesDto = response.body()

            if (linesDto != null) {
                emit(
                    Success(
                        linesDto.map {
                            // Each response record maps one-to-one, keeping the server's order and
                            // count.
                            NewsItem(
                                it.title,
                                it.content,
                                it.url,
                            )
                        }
                    )
                )
            } else {
                emit(ErrorState(DataError.Network.EMPTY_RETURNED_BODY))
            }
        } else {
            emit(ErrorState(DataError.Network.UNKNOWN))
        }
    } catch (e: SSLPeerUnverifiedException) {
        // This clause must stay above the generic Exception catch, or certificate failures would
        // be reported as UNKNOWN.
        emit(ErrorState(DataError.Network.WRONG_SSL_CERTIFICATE))
    } catch (e: Exception) {
        emit(ErrorState(DataError.Network.UNKNOWN))
    }
}
