package brupassusecase

import galvinor.GalvinorRepository

/** The user's purchases of the last [days] days (REST id-62). */
class GetPurchaseHistoryUseCase(val repository: GalvinorRepository) {
    suspend operator fun invoke(days: Int) = repository.getPurchaseHistory(days)
}
