package mobibusecase

import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import mobibdata.BeltefenRepository

/** Stores what the user entered for a linked card (its birth date) in the local copy. */
class UpdateBeltefen(val repository: BeltefenRepository) {
    suspend operator fun invoke(beltefen: Beltefen) = repository.update(beltefen)
}
