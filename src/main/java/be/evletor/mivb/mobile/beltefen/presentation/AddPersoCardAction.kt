package be.evletor.mivb.mobile.beltefen.presentation

import app.defaults.TextSpec
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen

/**
 * OnLinkFail and OnLinkSucceed carry the same payloads as Fail and Success. Open (not sealed): the
 * screen actions without payload are objects in app.beltefen.presentation.
 */
abstract class AddPersoCardAction {
    data class OnLinkFail(val message: TextSpec) : AddPersoCardAction()

    data class OnLinkSucceed(val beltefen: Beltefen) : AddPersoCardAction()

    data class Delete(val beltefen: Beltefen) : AddPersoCardAction()

    data class BeltefenNumberChanged(val beltefenNumber: String) : AddPersoCardAction()

    data class ScanBeltefenClicked(val scanType: ScanType) : AddPersoCardAction()
}
