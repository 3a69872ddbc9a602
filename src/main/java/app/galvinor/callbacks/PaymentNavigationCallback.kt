/*
 * Turns one untyped argument into a payment-screen event and passes it to onEvent, with mode
 * deciding how the argument is read. Mode 0 and every mode other than 1 cast it to a FrameLayout
 * and store it in containerState before reporting the QR scan modal. Mode 0 sends an activation
 * event and the other modes send a wallet event.
 */
package app.galvinor.callbacks

import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent
import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent
import be.evletor.mivb.mobile.line.domain.Operator

class PaymentNavigationCallback(val onEvent: (Any?) -> Unit, val lifecycleOwner: LifecycleOwner, val containerState: MutableState<FrameLayout?>, val mode: Int) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (mode) {
            0 -> {
                containerState.value = p0 as FrameLayout
                onEvent(ActivationEvent.OnQRScanModalDisplayed(qrCodeContainer = containerState.value, lifecycleOwner = lifecycleOwner))
            }
            1 -> {
                // Mode 1 casts the argument to an Operator and passes along whatever container an
                // earlier call stored, which is null if none has been stored yet.
                onEvent(ActivationEvent.MakeAConnexion(operation = p0 as Operator, qrCodeContainer = containerState.value, lifecycleOwner = lifecycleOwner))
            }
            else -> {
                containerState.value = p0 as FrameLayout
                onEvent(WalletEvent.OnQRScanModalDisplayed(qrCodeContainer = containerState.value, lifecycleOwner = lifecycleOwner))
            }
        }
    }
}
