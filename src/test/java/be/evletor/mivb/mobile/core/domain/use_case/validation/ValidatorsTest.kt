/*
 * Checks the sign-up field validators directly, with no app started. Each validator returns either
 * Success or an ErrorState whose error enum names the failed rule. The test casts to ErrorState to
 * read that enum, so a validator that answers Success there fails with a ClassCastException rather
 * than with an assertion message.
 */
package be.evletor.mivb.mobile.core.domain.use_case.validation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import user.model.ErrorState
import user.model.Success
import validation.ValidatePassword

@RunWith(RobolectricTestRunner::class)
class ValidatorsTest {

    @Test
    fun emailMustBePresentAndWellFormed() {
        val validate = ValidateEmail()
        assertEquals(ValidateEmail.EmailError.EMPTY, (validate.validate("") as ErrorState).error)
        assertEquals(ValidateEmail.EmailError.INVALID, (validate.validate("jan.peeters@") as ErrorState).error)
        assertTrue(validate.validate("jan.peeters@example.org") is Success)
    }

    @Test
    fun passwordNeedsEightCharactersBothCasesAndADigit() {
        val password = ValidatePassword()
        // The password rules are separate calls, so each is seen on its own: "Ab1" fails on
        // length, "abcdefg1" fails the case rule, "Abcdefgh" fails the digit rule, and "Abcdefg1"
        // passes all three.
        assertEquals(ValidatePasswordLength.PasswordLengthError.TOO_SHORT, (password.length("Ab1") as ErrorState).error)
        assertTrue(password.case("abcdefg1") is ErrorState)
        assertTrue(password.digit("Abcdefgh") is ErrorState)
        assertTrue(password.length("Abcdefg1") is Success && password.case("Abcdefg1") is Success && password.digit("Abcdefg1") is Success)
    }

    @Test
    fun namesAreLettersWithInnerSeparators() {
        // A hyphen, or an inner apostrophe with spaces, keeps a name valid; a digit makes it
        // WRONG.
        assertTrue(ValidateFirstName().validate("Anne-Marie") is Success)
        assertTrue(ValidateLastName().validate("Van 't Hof") is Success)
        assertEquals(ValidateFirstName.FirstNameError.WRONG, (ValidateFirstName().validate("R2D2") as ErrorState).error)
        assertTrue(ValidateLastName().validate("") is ErrorState)
    }
}
