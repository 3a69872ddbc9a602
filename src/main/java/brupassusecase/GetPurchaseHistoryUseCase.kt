package brupassusecase

import be.evletor.mivb.mobile.galvinor.data.repository.GalvinorRepositoryImpl
import galvinor.GalvinorRepository

/** The user's purchases of the last [days] days (REST id-62). */
class GetPurchaseHistoryUseCase(val repository: GalvinorRepository) {
    suspend operator fun invoke(days: Int) = (repository as GalvinorRepositoryImpl).getPurchaseHistory(days)
}
