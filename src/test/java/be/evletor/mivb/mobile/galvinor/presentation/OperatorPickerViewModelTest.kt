package be.evletor.mivb.mobile.galvinor.presentation

import android.os.Looper
import be.evletor.mivb.mobile.galvinor.domain.use_case.IsFreeTravelUseCase
import galvinor.GalvinorRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import user.model.LoadingState
import user.model.Success

/** Activating on a free-travel day: the operator picker learns it from the free-days answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OperatorPickerViewModelTest {
    @Test
    fun aFreeDayIsReported() {
        // The free-days service (REST id-67) first loads, then answers that today is free.
        val freeDays = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GalvinorRepository::class.java)) { _, method, _ ->
            check(method.name == "isFreeDays") { method.name }
            flowOf(LoadingState<Boolean>(), Success(true))
        } as GalvinorRepository
        val vm = OperatorPickerViewModel(IsFreeTravelUseCase(freeDays))

        vm.onEvent(OperatorPickerEvent.OnStart)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(vm.state.value.isFreeDayTraveller)
    }
}
