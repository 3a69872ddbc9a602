/*
 * Immutable add-card modal state; every field has a default, so the empty form is idle and has no
 * error.
 */
package app.beltefen.presentation

import app.defaults.TextSpec
import java.time.LocalDate

data class AddPersoCardModalState(
    val id: String? = null,
    val birthDate: LocalDate? = null,
    val isLoading: Boolean = false,
    val error: TextSpec? = null,
)
