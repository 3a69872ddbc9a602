/*
 * Checks EditIdentityViewModel with the real first- and last-name validators: each LastNameChanged
 * event stores the typed text, sets or clears lastNameError and switches buttonEnabled to match.
 */
package be.evletor.mivb.mobile.galvinor.presentation

import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateFirstName
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateLastName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Confirming the traveller's identity before activation: a wrong name blocks the button. */
class EditIdentityViewModelTest {
    @Test
    fun wrongNameShowsItsErrorAndDisablesConfirmUntilCorrected() {
        val vm = EditIdentityViewModel(ValidateFirstName(), ValidateLastName())

        // A digit in the last name must be rejected: the error is set and the button is off, yet
        // the raw text is still kept in uiState.
        vm.onEvent(EditIdentityEvent.LastNameChanged("Peeters2"))
        assertNotNull(vm.uiState.lastNameError)
        assertFalse(vm.uiState.buttonEnabled)
        assertEquals("Peeters2", vm.uiState.lastName)

        // The same event with a valid name clears the earlier error and turns the button back on.
        vm.onEvent(EditIdentityEvent.LastNameChanged("Peeters"))
        assertNull(vm.uiState.lastNameError)
        assertTrue(vm.uiState.buttonEnabled)
    }
}
