package be.evletor.mivb.mobile.beltefen.presentation

import android.os.Looper
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.account.user.AnalyticsEvent
import app.user.holder.GetAppLanguage
import be.evletor.mivb.mobile.beltefen.data.repository.cardsRepository
import be.evletor.mivb.mobile.beltefen.domain.use_case.BeltefenValidator
import kotlinx.coroutines.launch
import mobibusecase.BeltefenUseCase
import mobibusecase.DeleteBeltefen
import mobibusecase.GetMobibs
import mobibusecase.LinkCard
import mobibusecase.RenameBeltefen
import mobibusecase.UpdateBeltefen
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preference.AppPreferencesStore
import stubs.backend.Backend

/** The card setup of the cards-screen tests: the screen's view model on the backend stand-in, the results it sends. */
class CardsScreenRig {
    val backend = Backend().start()
    private val repository = cardsRepository(backend)
    val viewModel = MyBeltefenCardsViewModel(
        BeltefenValidator(),
        BeltefenUseCase(GetMobibs(repository), RenameBeltefen(repository), DeleteBeltefen(repository), LinkCard(repository), UpdateBeltefen(repository)),
        RuntimeEnvironment.getApplication().let { GetAppLanguage(AppPreferencesStore(it, it.getSharedPreferences("app", 0))) },
        object : AnalyticsTracker { override fun track(event: AnalyticsEvent) = Unit },
    )
    val results = ArrayList<MyBeltefenCardsViewModel.Result>()

    init {
        viewModel.viewModelScope.launch { viewModel.results.collect { results.add(it) } }
    }

    fun cards() = viewModel.state.value.mobibs

    /** Runs the main looper until [until] holds. */
    fun settle(until: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
        fail("the screen state did not settle")
    }
}
