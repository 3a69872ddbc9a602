package mobibusecase

/** The card operations MyBeltefenCardsViewModel uses, with the type lookup of a card number. */
class BeltefenUseCase(
    val getMobibs: GetMobibs,
    val renameBeltefen: RenameBeltefen,
    val deleteBeltefen: DeleteBeltefen,
    val linkCard: LinkCard,
    val saveBeltefen: UpdateBeltefen,
) {
    fun getBeltefenType(beltefenNumber: String) = linkCard.repository.getBeltefenType(beltefenNumber)
}
