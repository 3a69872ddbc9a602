package mobibusecase

import mobibdata.BeltefenRepository

/** Unlinks a card from the account and drops it from the local copy. */
class DeleteBeltefen(val repository: BeltefenRepository) {
    suspend operator fun invoke(beltefenId: String) = repository.delete(beltefenId)
}
