package be.evletor.mivb.mobile.galvinor.viewmodels

import android.os.Looper
import app.payment.events.LoadMoreClicked
import be.evletor.mivb.mobile.galvinor.models.PurchaseHistory
import brupassusecase.GetPurchaseDetailUseCase
import brupassusecase.GetPurchaseHistoryUseCase
import galvinor.GalvinorRepository
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import user.model.Success

/** The purchase history loads page by page: a full page promises more, an empty one ends the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PurchaseHistoryViewModelTest {
    private val asked = mutableListOf<Int>()

    // The order service's history: four purchases on page 1, none after.
    private val orders = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GalvinorRepository::class.java)) { _, method, args ->
        check(method.name == "getPurchaseHistory") { method.name }
        val page = args[0] as Int
        asked += page
        Success(if (page == 1) List(4) { PurchaseHistory(null, listOf("Ticket"), "2,10", "$it") } else emptyList())
    } as GalvinorRepository

    @Test
    fun aFullPagePromisesMoreAndAnEmptyPageEndsTheList() {
        val vm = PurchaseHistoryViewModel(GetPurchaseHistoryUseCase(orders), GetPurchaseDetailUseCase(orders))

        vm.handleEvent(LoadMoreClicked)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, vm.purchaseHistory.value?.size)
        assertEquals(true, vm.hasMorePages.value)

        vm.handleEvent(LoadMoreClicked)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 2), asked)
        assertEquals(false, vm.hasMorePages.value)
        // Earlier purchases were shown, so an empty page is not "no history".
        assertNull(vm.noHistoryEvent.value)
        assertEquals(2, vm.page)
    }
}
