/*
 * Exercises the card repository through BeltefenUseCase against a running Backend and a fresh
 * in-memory database: linking a card by number, listing it, deleting it, and the backend's
 * refusals. Each test instance gets its own backend and, through cardsRepository, a new signed-in
 * user and database; stop shuts the backend after every test. listed() reads the last emission of
 * getMobibs, so it sees the list after any sync has finished.
 */
package be.evletor.mivb.mobile.beltefen.data.repository

import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import be.evletor.mivb.mobile.beltefen.domain.model.Type
import be.evletor.mivb.mobile.core.domain.DataError
import java.time.LocalDate
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mobibusecase.BeltefenUseCase
import mobibusecase.DeleteBeltefen
import mobibusecase.GetMobibs
import mobibusecase.LinkCard
import mobibusecase.RenameBeltefen
import mobibusecase.UpdateBeltefen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.Backend
import user.model.ErrorState
import user.model.Success

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BeltefenRepositoryImplTest {
    /**
     * Property initializers run in order, so the backend is already started when cardsRepository
     * creates a user and a token on it in the next line.
     */
    private val backend = Backend().start()
    private val repository = cardsRepository(backend)
    private val cards = BeltefenUseCase(GetMobibs(repository), RenameBeltefen(repository), DeleteBeltefen(repository),
        LinkCard(repository), UpdateBeltefen(repository))

    @After
    fun stop() = backend.shutdown()

    /**
     * Keeps only the last value of the getMobibs flow and casts it to Success; an error emission
     * would throw a ClassCastException and fail the test.
     */
    private fun listed() = runBlocking { (cards.getMobibs().last() as Success).data }

    @Test
    fun linkByNumberThenListedThenUnlinked() = runBlocking {
        val number = "5810000000000000017"
        val type = (cards.getBeltefenType(number).last() as Success).data
        assertEquals(Type.PERSO, type)
        // A PERSO card is linked with the holder's birth date; the second test shows the same
        // number refused when that date differs.
        val card = Beltefen(id = number, type = type, birthDate = LocalDate.of(1990, 4, 12))
        assertEquals(Success(Unit), cards.linkCard(card).last())

        // the local copy made at linking time is the one listed (the sync only adds cards it lacks)
        val shown = listed().single()
        assertEquals(listOf(number, Type.PERSO, LocalDate.of(1990, 4, 12)), listOf(shown.id, shown.type, shown.birthDate))

        cards.deleteBeltefen(number)
        // After the delete the list is not empty: it holds exactly one entry, and that entry is a
        // placeholder.
        assertEquals(listOf(true), listed().map { it.isPlaceHolder })
    }

    @Test
    fun linkRefusalsComeFromTheBackendReply() = runBlocking {
        val wrongBirthDate = Beltefen(id = "5810000000000000017", type = Type.PERSO, birthDate = LocalDate.of(1991, 1, 1))
        // Same number as the first test but born 1991-01-01 instead of 1990-04-12, so the backend
        // refuses the link.
        assertEquals(ErrorState<Unit>(DataError.Network.CARD_WRONG_INPUT), cards.linkCard(wrongBirthDate).last())
        val basic = Beltefen(id = "5810000000000000025", type = Type.BASIC)
        // The first link's result is ignored; it only makes the next attempt meet a card that is
        // already linked.
        cards.linkCard(basic).last()
        assertEquals(ErrorState<Unit>(DataError.Network.CARD_ALREADY_LINKED), cards.linkCard(basic).last())
    }
}
