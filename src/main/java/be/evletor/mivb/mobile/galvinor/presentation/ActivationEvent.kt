/*
 * Declares every action the ticket activation screen can send as one sealed hierarchy, so a when
 * over ActivationEvent can cover all cases without an else branch. Actions that may open the QR
 * scanner carry a nullable FrameLayout for the camera preview and the LifecycleOwner that scopes
 * it. The other actions carry only plain values or nothing.
 */
package be.evletor.mivb.mobile.galvinor.presentation

import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import be.evletor.mivb.mobile.line.domain.Operator

sealed class ActivationEvent {

    data class ActivateTicket(
            val operator: Operator,
            val cameraView: FrameLayout?,
            val lifeCycleOwner: LifecycleOwner
    ) : ActivationEvent()

    /**
     * Carries the same fields as ActivateTicket, plus the count of travellers to activate for.
     */
    data class ActivateAnotherTicket(
            val numberOfTravellers: Int,
            val operator: Operator,
            val cameraView: FrameLayout?,
            val lifeCycleOwner: LifecycleOwner
    ) : ActivationEvent()

    data class MakeAConnexion(
            val operator: Operator,
            val cameraView: FrameLayout?,
            val lifeCycleOwner: LifecycleOwner
    ) : ActivationEvent()

    data class OnQRScanModalDisplayed(
            val cameraView: FrameLayout?,
            val lifeCycleOwner: LifecycleOwner
    ) : ActivationEvent()

    /**
     * Holds the index of the traveller now selected; no range check is done here.
     */
    data class TravellerChanged(val currentTravellerIndex: Int) : ActivationEvent()

    data class IdentityConfirmationValidated(
            val neverAskForNameEdit: Boolean,
            val cameraView: FrameLayout?,
            val lifeCycleOwner: LifecycleOwner
    ) : ActivationEvent()

    data object ToggleFlashLight : ActivationEvent()

    /** Asks whether today is a free-travel day. */
    data object CheckFreeTravel : ActivationEvent()

    data object CloseConnectionModal : ActivationEvent()

    data object CloseQrScan : ActivationEvent()

    data object IdentityConfirmationEditDisplayed : ActivationEvent()

    data object IdentityConfirmationModalDismissed : ActivationEvent()

    data object OnResume : ActivationEvent()

    /**
     * toString is overridden to return "OnStart", so logs show that text instead of the object
     * name.
     */
    data object OnStartSummary : ActivationEvent() {
        override fun toString(): String = "OnStart"
    }

    data object QrCodeClicked : ActivationEvent()

    data object ShowConnectionModal : ActivationEvent()
}
