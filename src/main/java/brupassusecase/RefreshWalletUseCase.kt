package brupassusecase

import galvinor.GalvinorRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import user.model.DataState

/** Pull to refresh: reloads the SDK's tariffs from the server, then lists the tickets again. */
class RefreshWalletUseCase(val repository: GalvinorRepository) {
    operator fun invoke(): Flow<DataState<*>> = flow {
        repository.loadTariff()
        emitAll(repository.getTickets())
    }
}
