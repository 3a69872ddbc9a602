package mobibusecase

import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import mobibdata.BeltefenRepository

/** Links a card to the user's account. */
class LinkCard(val repository: BeltefenRepository) {
    operator fun invoke(beltefen: Beltefen) = repository.linkCard(beltefen)
}
