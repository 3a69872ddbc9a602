package be.evletor.mivb.mobile.beltefen.domain.model

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rule behind the expiry notice: a contract ending one to six days from today is expiring soon. */
class ContractExpiryTest {
    private fun endingIn(days: Long) = Contract(type = ContractType.SEASONAL, validity = null to LocalDate.now().plusDays(days))

    @Test
    fun expiringSoonOnlyOneToSixDaysAhead() {
        assertEquals(listOf(false, true, true, false), listOf(0L, 1L, 6L, 7L).map { endingIn(it).isExpiringSoon() })
        assertEquals(listOf(true, false), listOf(-1L, 0L).map { endingIn(it).isExpired() })
        // a card (not its contracts) counts as expiring soon up to seven days ahead
        val card = { days: Long -> Beltefen(expirationDate = LocalDate.now().plusDays(days)) }
        assertEquals(listOf(false, true, false), listOf(0L, 7L, 8L).map { card(it).isExpiringSoon })
    }

    @Test
    fun contractsWithoutDurationComeFirstThenByEndDate() {
        val timed = Contract(type = ContractType.COUNTER, initialDuration = 60f)
        assertEquals(listOf(endingIn(3), endingIn(9), timed), listOf(timed, endingIn(9), endingIn(3)).sorted())
    }
}
