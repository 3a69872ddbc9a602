/*
 * Outcome sent on the view model's result channel: a message on failure, or the linked Beltefen.
 */
package be.evletor.mivb.mobile.beltefen.presentation

import app.defaults.TextSpec
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen

sealed class AddPersoCardResult {
    data class Fail(val message: TextSpec): AddPersoCardResult()
    data class Success(val beltefen: Beltefen): AddPersoCardResult()
}
