/*
 * Drives PurchaseSummaryViewModel through PaymentEvent.OnResume twice. With no transaction id
 * saved, the order status must not be asked. Once an id is written and the terms are checked,
 * exactly one status request must come back CREATED. The repository is a java.lang.reflect.Proxy
 * that throws on any method other than getOrderStatus and counts its calls, so the counter is the
 * only record of what the view model asked. A private SharedPreferences file wrapped in
 * AppPreferencesStore is shared by the save and read use cases and by the logger.
 */
package be.evletor.mivb.mobile.galvinor.viewmodels

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.payment.events.PaymentEvent
import be.evletor.mivb.mobile.core.BatchLogger
import be.evletor.mivb.mobile.galvinor.models.PaymentStatus
import brupassusecase.CreateOrderUseCase
import brupassusecase.GetOrderUseCase
import brupassusecase.SaveOrderIdUseCase
import brupassusecase.GetTransactionIdUseCase
import brupassusecase.PayOrderUseCase
import galvinor.GalvinorRepository
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preference.AppPreferencesStore
import user.model.Success

/** Back from the payment page, the summary asks the order's status; an unpaid order stays payable once the terms are accepted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PurchaseSummaryViewModelTest {
    /**
     * Incremented inside the proxy. It is read only after a main-looper idle, so work posted by
     * the view model has run by then.
     */
    private var statusAsked = 0

    // The order service: the order was created, not paid.
    private val orders = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GalvinorRepository::class.java)) { _, method, _ ->
        check(method.name == "getOrderStatus") { method.name }
        statusAsked++
        Success(PaymentStatus.CREATED)
    } as GalvinorRepository

    @Test
    fun returningFromThePaymentPageShowsTheUnpaidStatus() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = AppPreferencesStore(context, context.getSharedPreferences("test", Context.MODE_PRIVATE))
        // The order use cases share the one proxy, and the transaction-id use cases share prefs.
        // The proxy therefore also throws if any of them calls another repository method.
        val vm = PurchaseSummaryViewModel(
            SaveOrderIdUseCase(prefs), GetTransactionIdUseCase(prefs), CreateOrderUseCase(orders),
            GetOrderUseCase(orders), PayOrderUseCase(orders), BatchLogger(prefs)
        )

        // No transaction yet: nothing to ask.
        vm.onEvent(PaymentEvent.OnResume(isPaymentCanceled = false))
        // Runs the work OnResume posted before the counter is read. Without this idle a zero here
        // would prove nothing.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, statusAsked)

        // commit writes synchronously, so the id is in place before the next event reads
        // preferences.
        prefs.preferences.edit().putString("KEY_GALVINOR_TRANSACTION_ID", "tx-1").commit()
        // The terms are accepted before resuming. Together with a CREATED status, this is what
        // should leave isPayEnabled true.
        vm.onEvent(PaymentEvent.TosChecked(true))
        vm.onEvent(PaymentEvent.OnResume(isPaymentCanceled = false))
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one request: the earlier resume without an id must not have asked, and this one
        // asks once.
        assertEquals(1, statusAsked)
        assertEquals(PaymentStatus.CREATED, vm.uiState.value.paymentStatus)
        // CREATED means the order exists unpaid, so loading has ended and paying stays possible.
        assertFalse(vm.uiState.value.isPaymentLoading)
        assertTrue(vm.uiState.value.isPayEnabled)
    }
}
