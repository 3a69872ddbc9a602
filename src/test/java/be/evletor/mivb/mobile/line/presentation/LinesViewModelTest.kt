/*
 * Builds a real LinesViewModel over LinesRepositoryImpl, the backend's Retrofit services and an
 * in-memory DAO, then checks its state and the Compose lines screen. model() creates an account
 * whose only favourite is bus 38 and authorises the services with that account's token, so the
 * favourites must come from the backend. The first test sends OnResume and pumps the main looper
 * until the three loading flags clear. The second shows LinesScreenRoot, waits for the news title,
 * then taps Tram and waits for a tram stop name.
 */
package be.evletor.mivb.mobile.line.presentation

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.user.AnalyticsEvent
import be.evletor.mivb.mobile.disruption.data.repository.DisruptionRepositoryImpl
import be.evletor.mivb.mobile.disruption.presentation.DisruptionDelegateImpl
import be.evletor.mivb.mobile.line.data.LinesRepositoryImpl
import com.google.gson.JsonObject
import domain.AnalyticsTracker
import favorites.FavoriteLine
import line.entity.LineEntity
import line.entity.LinesDao
import linesusecase.GetAllLineTabIndexUseCase
import linesusecase.GetAllLinesUseCase
import linesusecase.GetFavoriteLinesUseCase
import linesusecase.GetNewsUseCase
import linesusecase.SaveAllLineTabIndexUseCase
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavController
import be.evletor.mivb.mobile.line.ui.LinesScreenRoot
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.retrofit

@RunWith(RobolectricTestRunner::class)
class LinesViewModelTest {
    private val backend = Backend().start()

    @get:Rule
    val rule = createComposeRule()

    @After
    fun stop() = backend.shutdown()

    /**
     * The device's LineEntity and FavoriteLineEntity tables, in memory, one call at a time (the lines and the
     * favourites flows use it from two IO threads). The favourites are read once the lines refresh has put its
     * lines back after clearing them, so the join does not depend on the order of the two threads.
     */
    private class MemoryLinesDao : LinesDao {
        // Keyed by line id in insertion order; reinserting an id replaces its entry in place.
        val lines = LinkedHashMap<String, LineEntity>()
        val favorites = ArrayList<FavoriteLine>()
        private var refreshing = false
        @Synchronized override fun getAllLines() = lines.values.toList()
        @Synchronized override fun getFavoriteLines(): List<LineEntity> {
            // wait() releases the monitor that @Synchronized holds, so insertLines can get in; the
            // loop rechecks the flag after each wake-up.
            while (refreshing) (this as Object).wait()
            return favorites.sortedBy { it.position }.mapNotNull { f -> lines[f.lineId]?.copy(direction = f.direction) }
        }
        @Synchronized override fun insertLines(lines: List<LineEntity>) {
            // this.lines is the field; the parameter of the same name shadows it.
            lines.forEach { this.lines[it.id] = it }
            refreshing = false
            (this as Object).notifyAll()
        }
        // Clearing marks a refresh as under way, so favourite reads wait until insertLines refills
        // the table.
        @Synchronized override fun deleteAllLines() { lines.clear(); refreshing = true }
        @Synchronized override fun insertFavoriteLines(favorites: List<FavoriteLine>) { this.favorites.addAll(favorites) }
        @Synchronized override fun deleteFavoriteLines() = favorites.clear()
    }

    private fun model(): LinesViewModel {
        val user = backend.accounts.createUser("rider@example.org", "secret")
        user.favouriteLines = listOf(JsonObject().apply { addProperty("LINE_ID", "38") })
        val token = backend.accounts.issueUserTokens(user)["TOKEN"] as String
        val retrofit = backend.retrofit(token)
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("lines", 0)
        // Each model gets a new MemoryLinesDao, so no lines or favourites carry over between
        // tests.
        val repository = LinesRepositoryImpl(MemoryLinesDao(), retrofit.create(api.ApiService::class.java), prefs)
        val messages = DisruptionRepositoryImpl(retrofit.create(app.line.api.LineSuspendApi::class.java))
        return LinesViewModel(
            GetFavoriteLinesUseCase(repository), GetAllLinesUseCase(repository), GetNewsUseCase(repository),
            object : AnalyticsTracker { override fun track(event: AnalyticsEvent) {} },
            GetAllLineTabIndexUseCase(repository), SaveAllLineTabIndexUseCase(repository), DisruptionDelegateImpl(messages),
        )
    }

    @Test
    fun linesTabShowsTheFavouritesAndTheLinesByMode() {
        val model = model()
        model.onEvent(LinesEvent.OnResume)
        // Polls for up to 20 s: each pass sleeps 20 ms for the IO threads, then runs the main
        // looper's pending work.
        val deadline = System.currentTimeMillis() + 20_000
        while (model.getState().let { it.isAllLinesLoading || it.isFavoriteLinesLoading || it.isNewsLoading }
            && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Past the deadline the checks still run, and they fail on whatever is loaded by then.
        val state = model.getState()
        assertEquals(listOf("38"), state.favoriteLines.map { it.id })
        assertEquals(listOf("1"), state.metroLines.map { it.id })
        assertEquals(listOf("7"), state.tramLines.map { it.id })
        assertEquals(listOf("38"), state.busLines.map { it.id })
        assertEquals(1, state.news.size)
    }

    @Test
    fun linesScreenShowsTheNewsAndTheChosenModesLines() {
        val model = model()
        // The NavController only fills LinesScreenRoot's parameter; no navigation is checked.
        rule.setContent { LinesScreenRoot(model, NavController(ApplicationProvider.getApplicationContext())) }
        rule.waitUntil(20_000) { rule.onAllNodesWithText("New night buses").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Tram").performClick()
        // useUnmergedTree finds the text even where a row merges its children into one node.
        rule.waitUntil(20_000) { rule.onAllNodesWithText("North Station", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    }
}
