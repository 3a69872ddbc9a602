package mobibusecase

import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import mobibdata.BeltefenRepository

/** Links a card to the user's account (a scanned card again: its contracts are cached anew once the server accepts it). */
class LinkCard(val repository: BeltefenRepository) {
    suspend operator fun invoke(beltefen: Beltefen) = repository.linkCard(beltefen).collect {}
}
