package be.evletor.mivb.mobile.beltefen.presentation

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.account.user.AnalyticsEvent
import app.beltefen.presentation.Submit
import app.defaults.TextSpec
import app.user.holder.GetAppLanguage
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.beltefen.data.repository.cardsRepository
import be.evletor.mivb.mobile.beltefen.domain.model.Type
import be.evletor.mivb.mobile.beltefen.domain.use_case.BeltefenValidator
import analytics.AnalyticsTracker
import kotlinx.coroutines.launch
import mobibusecase.BeltefenUseCase
import mobibusecase.DeleteBeltefen
import mobibusecase.GetMobibs
import mobibusecase.LinkCard
import mobibusecase.RenameBeltefen
import mobibusecase.UpdateBeltefen
import preference.AppPreferencesStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyBeltefenCardsViewModelTest {
    private val backend = Backend().start()
    private val repository = cardsRepository(backend)
    private val tracker = object : AnalyticsTracker { override fun track(event: AnalyticsEvent) = Unit }
    private val viewModel = MyBeltefenCardsViewModel(
        BeltefenValidator(),
        BeltefenUseCase(GetMobibs(repository), RenameBeltefen(repository), DeleteBeltefen(repository), LinkCard(repository), UpdateBeltefen(repository)),
        RuntimeEnvironment.getApplication().let { GetAppLanguage(AppPreferencesStore(it, it.getSharedPreferences("app", 0))) },
        tracker,
    )
    private val results = ArrayList<MyBeltefenCardsViewModel.Result>()

    init {
        viewModel.viewModelScope.launch { viewModel.results.collect { results.add(it) } }
    }

    @After
    fun stop() {
        backend.shutdown()
    }

    private fun settle(until: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
        fail("the screen state did not settle")
    }

    private fun cards() = viewModel.state.value.mobibs

    @Test
    fun linkByNumberListsTheCardAndDeleteRemovesIt() {
        viewModel.onEvent(AddPersoCardAction.BeltefenNumberChanged("5810000000000000025"))
        viewModel.onEvent(Submit)
        settle { !viewModel.state.value.isLoading && cards().any { it.id == "5810000000000000025" } }
        assertEquals(Type.BASIC, (results.single() as MyBeltefenCardsViewModel.Result.Success).beltefen.type)

        viewModel.onEvent(AddPersoCardAction.Delete(cards().single()))
        settle { cards().singleOrNull()?.isPlaceHolder == true }
        assertEquals(emptyList<String>(), backend.cards.linked.values.flatten())
    }

    @Test
    fun malformedNumberIsRefusedBeforeAnyCall() {
        viewModel.onEvent(AddPersoCardAction.BeltefenNumberChanged("581000000000000002"))
        viewModel.onEvent(Submit)
        assertEquals(R.string.Wal_BeltefenCards_TextField_CardNumber_Error_Incorrect,
            (viewModel.state.value.beltefenNumberError as TextSpec.ResourceString).resId)
    }
}
