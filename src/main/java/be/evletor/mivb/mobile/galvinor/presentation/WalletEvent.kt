package be.evletor.mivb.mobile.galvinor.presentation

import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.line.domain.Operator

/**
 * Closed set of wallet-screen actions. Only ticket selection carries no camera view or lifecycle
 * owner. Elsewhere the camera view may be null.
 */
sealed class WalletEvent {

    data class ActivateTicketClicked(val ticket: Ticket) : WalletEvent()

    data class OperatorAndTravellersSelected(
            val operator: Operator,
            val numberOfTravellers: Int,
            val cameraView: FrameLayout?,
            val lifeCycleOwner: LifecycleOwner
    ) : WalletEvent()

    data class OnQRScanModalDisplayed(
            val cameraView: FrameLayout?,
            val lifeCycleOwner: LifecycleOwner
    ) : WalletEvent()

    data class IdentityConfirmationValidated(
            val neverAskForNameEdit: Boolean,
            val cameraView: FrameLayout?,
            val lifeCycleOwner: LifecycleOwner
    ) : WalletEvent()

}
