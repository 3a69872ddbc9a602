/*
 * Drives SignupViewModel with SignupEvent values and a real SignupValidator, reading its state
 * after each event. The first test walks the form's fields one by one. The second starts from a
 * saved state with both names filled, changes pages, and collects the navigation events that
 * moving forward and then backward produce.
 */
package be.evletor.mivb.mobile.signup.presentation

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signup.SignupValidator

@RunWith(RobolectricTestRunner::class)
class SignupViewModelTest {

    @Test
    fun eachStepEnablesNextOnlyWhenItsFieldsAreValid() {
        val vm = SignupViewModel(SignupValidator(), SavedStateHandle())
        vm.onEvent(SignupEvent.FirstNameChanged("Jan"))
        assertFalse(vm.state.isButtonEnabled)
        // A digit in the last name gives an error. Peeters without it clears the error and, with
        // the first name set, enables Next.
        vm.onEvent(SignupEvent.LastNameChanged("Peeters1"))
        assertNotNull(vm.state.lastNameError)
        vm.onEvent(SignupEvent.LastNameChanged("Peeters"))
        assertNull(vm.state.lastNameError)
        assertTrue(vm.state.isButtonEnabled)

        // An empty email shows no error but keeps Next off; jan@ is incomplete and does get an
        // error.
        vm.onEvent(SignupEvent.EmailChanged(""))
        assertNull(vm.state.emailError)
        assertFalse(vm.state.isButtonEnabled)
        vm.onEvent(SignupEvent.EmailChanged("jan@"))
        assertNotNull(vm.state.emailError)

        // secret12 lacks a capital letter, so the case check fails; Secret12 passes and enables
        // Next.
        vm.onEvent(SignupEvent.PasswordChanged("secret12"))
        assertFalse(vm.state.isPasswordCaseValid)
        assertFalse(vm.state.isButtonEnabled)
        vm.onEvent(SignupEvent.PasswordChanged("Secret12"))
        assertTrue(vm.state.isButtonEnabled)
    }

    @Test
    fun movingForwardCarriesTheFormAndBackwardDoesNot() {
        // The names come from SavedStateHandle, so page 0 is valid without any typing, while on
        // page 2 the same state leaves Next disabled.
        val vm = SignupViewModel(SignupValidator(), SavedStateHandle(mapOf("firstName" to "Jan", "lastName" to "Peeters")))
        vm.onEvent(SignupEvent.PageChanged(0))
        assertTrue(vm.state.isButtonEnabled)
        vm.onEvent(SignupEvent.PageChanged(2))
        assertFalse(vm.state.isButtonEnabled)

        val events = mutableListOf<SignupViewModel.NavigationEvent>()
        // take(2) stops collecting after the two moves; the collector is launched before them and
        // runs on the idle.
        vm.viewModelScope.launch { vm.navigationEvents.take(2).toList(events) }
        vm.onEvent(SignupEvent.Move(SignupDirection.FORWARD))
        vm.onEvent(SignupEvent.Move(SignupDirection.BACKWARD))
        shadowOf(Looper.getMainLooper()).idle()
        // Next carries the form state, including the restored first name, and the backward move
        // yields the Previous object.
        assertEquals("Jan", (events[0] as SignupViewModel.NavigationEvent.Next).state.firstName)
        assertEquals(Previous, events[1])
    }
}
