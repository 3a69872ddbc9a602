/*
 * Declares every action the wallet screen can send as a sealed hierarchy, so a when over
 * WalletEvent needs no else branch. Events that can open the QR scanner carry a nullable
 * FrameLayout camera host and the LifecycleOwner. ActivateTicketClicked carries the chosen Ticket.
 */
package be.evletor.mivb.mobile.galvinor.presentation

import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.line.domain.Operator

sealed class WalletEvent {

    data class ActivateTicketClicked(val ticket: Ticket) : WalletEvent()

    /**
     * Holds the operator and traveller count chosen, plus the camera host and LifecycleOwner for a
     * scan that may follow.
     */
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

    data object CloseQrScan : WalletEvent()

    data object IdentityConfirmationEditDisplayed : WalletEvent()

    data object BuyTicket : WalletEvent()

    data object Dismiss : WalletEvent()

    data object IdentityConfirmationDismissed : WalletEvent()

    data object Logout : WalletEvent()

    data object OnActivateTicketModalDismissed : WalletEvent()

    data object OnIdentityConfirmationModalDismissed : WalletEvent()

    data object OnPause : WalletEvent()

    /**
     * toString returns "OnResume", so logs show that text rather than the object name.
     */
    data object QrScanOnResume : WalletEvent() {
        override fun toString(): String = "OnResume"
    }

    data object ToggleFlashLight : WalletEvent()
}
