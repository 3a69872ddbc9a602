package be.evletor.mivb.mobile.beltefen.presentation

import app.beltefen.presentation.Submit
import app.defaults.TextSpec
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.beltefen.domain.model.Type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyBeltefenCardsViewModelTest {
    private val rig = CardsScreenRig()
    private val viewModel = rig.viewModel

    @After
    fun stop() {
        rig.backend.shutdown()
    }

    @Test
    fun linkByNumberListsTheCardAndDeleteRemovesIt() {
        viewModel.onEvent(AddPersoCardAction.BeltefenNumberChanged("5810000000000000025"))
        viewModel.onEvent(Submit)
        rig.settle { !viewModel.state.value.isLoading && rig.cards().any { it.id == "5810000000000000025" } }
        assertEquals(Type.BASIC, (rig.results.single() as MyBeltefenCardsViewModel.Result.Success).beltefen.type)

        viewModel.onEvent(AddPersoCardAction.Delete(rig.cards().single()))
        rig.settle { rig.cards().singleOrNull()?.isPlaceHolder == true }
        assertEquals(emptyList<String>(), rig.backend.cards.linked.values.flatten())
    }

    @Test
    fun malformedNumberIsRefusedBeforeAnyCall() {
        viewModel.onEvent(AddPersoCardAction.BeltefenNumberChanged("581000000000000002"))
        viewModel.onEvent(Submit)
        assertEquals(R.string.Wal_BeltefenCards_TextField_CardNumber_Error_Incorrect,
            (viewModel.state.value.beltefenNumberError as TextSpec.ResourceString).resId)
    }
}
