package brupassusecase

import galvinor.GalvinorRepository

/** The proof of one purchase (REST id-63). */
class GetPurchaseDetailUseCase(val repository: GalvinorRepository) {
    suspend operator fun invoke(uniqueModeIdentifier: String) = repository.getPurchaseProof(uniqueModeIdentifier)
}
