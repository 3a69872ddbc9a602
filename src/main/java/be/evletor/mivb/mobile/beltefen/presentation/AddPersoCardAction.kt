package be.evletor.mivb.mobile.beltefen.presentation

import app.defaults.TextSpec
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen

/**
 * OnLinkFail and OnLinkSucceed carry the same payloads as Fail and Success.
 */
sealed class AddPersoCardAction {
    data class OnLinkFail(val message: TextSpec) : AddPersoCardAction()

    data class OnLinkSucceed(val beltefen: Beltefen) : AddPersoCardAction()

    data class Delete(val beltefen: Beltefen) : AddPersoCardAction()

    data class BeltefenNumberChanged(val beltefenNumber: String) : AddPersoCardAction()

    data class ScanBeltefenClicked(val scanType: ScanType) : AddPersoCardAction()
}
