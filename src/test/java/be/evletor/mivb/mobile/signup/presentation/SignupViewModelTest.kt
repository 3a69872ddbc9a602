package be.evletor.mivb.mobile.signup.presentation

import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import signup.SignupValidator

@RunWith(RobolectricTestRunner::class)
class SignupViewModelTest {

    @Test
    fun eachStepEnablesNextOnlyWhenItsFieldsAreValid() {
        val vm = SignupViewModel(SignupValidator(), SavedStateHandle())
        vm.onEvent(SignupEvent.FirstNameChanged("Jan"))
        assertFalse(vm.state.isButtonEnabled)
        vm.onEvent(SignupEvent.LastNameChanged("Peeters1"))
        assertNotNull(vm.state.lastNameError)
        vm.onEvent(SignupEvent.LastNameChanged("Peeters"))
        assertNull(vm.state.lastNameError)
        assertTrue(vm.state.isButtonEnabled)

        vm.onEvent(SignupEvent.EmailChanged(""))
        assertNull(vm.state.emailError)
        assertFalse(vm.state.isButtonEnabled)
        vm.onEvent(SignupEvent.EmailChanged("jan@"))
        assertNotNull(vm.state.emailError)

        vm.onEvent(SignupEvent.PasswordChanged("secret12"))
        assertFalse(vm.state.isPasswordCaseValid)
        assertFalse(vm.state.isButtonEnabled)
        vm.onEvent(SignupEvent.PasswordChanged("Secret12"))
        assertTrue(vm.state.isButtonEnabled)
    }
}
