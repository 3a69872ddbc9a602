package be.evletor.mivb.mobile.beltefen.domain.use_case

/** What is wrong with an entered card number (MyBeltefenCardsViewModel checks it on submit). */
class BeltefenValidator {
    enum class BeltefenError { EMPTY, WRONG }
}
