package brupassusecase

import galvinor.GalvinorRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState

/**
 * Opens the wallet: sets up the ticketing SDK for the user (a no-op once it is set up), then lists
 * the tickets. A failed setup is reported and no tickets are asked for.
 */
class GetWalletUseCase(val repository: GalvinorRepository) {
    operator fun invoke(): Flow<DataState<*>> = flow {
        emit(LoadingState<Nothing>())
        val init = repository.initSdk()
        if (init is ErrorState) emit(init) else emitAll(repository.getTickets())
    }
}
