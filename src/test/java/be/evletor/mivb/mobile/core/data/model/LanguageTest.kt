/*
 * Checks Language.fromValue: "FR" and "NL" give their languages, while lowercase "nl" and null
 * both fall back to EN.
 */
package be.evletor.mivb.mobile.core.data.model

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @Test
    fun userLanguageFallsBackToEnglish() {
        assertEquals(Language.FR, Language.fromValue("FR"))
        assertEquals(Language.NL, Language.fromValue("NL"))
        assertEquals(Language.EN, Language.fromValue("nl"))
        assertEquals(Language.EN, Language.fromValue(null))
    }
}
