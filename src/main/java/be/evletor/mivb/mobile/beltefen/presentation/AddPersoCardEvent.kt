package be.evletor.mivb.mobile.beltefen.presentation

import app.defaults.TextSpec

/**
 * birtDate holds epoch milliseconds; null changes nothing.
 */
abstract class AddPersoCardEvent {
    data class DateError(val message: TextSpec): AddPersoCardEvent()
    data class BirthDateChanged(val birtDate: Long?): AddPersoCardEvent()
    data class OnResume(val id: String?): AddPersoCardEvent()
}
