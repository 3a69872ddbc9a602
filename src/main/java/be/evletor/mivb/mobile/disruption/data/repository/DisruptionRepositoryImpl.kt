/*
 * Turns one line API request into a cold flow that emits a loading state first, then either
 * Success with the response mapped to Disruption objects or an error state. The flowOn call runs
 * the request and emissions upstream on the IO dispatcher. Each new collection repeats the
 * request.
 */
package be.evletor.mivb.mobile.disruption.data.repository

import app.line.api.LineSuspendApi
import be.evletor.mivb.mobile.core.domain.DataError
import be.evletor.mivb.mobile.disruption.Disruption
import disruptions.DisruptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success
import javax.net.ssl.SSLPeerUnverifiedException

class DisruptionRepositoryImpl(private val disruptionApi: LineSuspendApi) : DisruptionRepository {
    override fun fetchMainMessage() = flow<DataState<List<Disruption>>> {
        try {
            emit(LoadingState())
            val disruptionResponse = disruptionApi.fetchLines("MAIN_MESSAGE")
            if(disruptionResponse.isSuccessful){
                // A null body gives an UNKNOWN error, while an empty body gives Success with an
                // empty list.
                disruptionResponse.body()?.toMutableList()?.map {
                    Disruption(it)
                }?.let {
                    emit(Success(it))
                } ?: emit(ErrorState(DataError.Network.UNKNOWN))
            } else {
                emit(ErrorState(DataError.Network.UNKNOWN))
            }
        } catch(e: SSLPeerUnverifiedException){
            emit(ErrorState(DataError.Network.WRONG_SSL_CERTIFICATE))
        } catch(e : Exception) {
            emit(ErrorState(DataError.Network.UNKNOWN))
        }
    }.flowOn(Dispatchers.IO)

}
