/*
 * Events passed to AddPersoCardModalViewModel.onEvent: a date error to show, a picked birth date,
 * and a resume that carries an optional id.
 */
package be.evletor.mivb.mobile.beltefen.presentation

import app.defaults.TextSpec

/**
 * birthDate holds epoch milliseconds; null changes nothing.
 */
abstract class AddPersoCardEvent {
    data class DateError(val message: TextSpec): AddPersoCardEvent()
    data class BirthDateChanged(val birthDate: Long?): AddPersoCardEvent()
    data class OnResume(val id: String?): AddPersoCardEvent()
}
