package be.evletor.mivb.mobile.galvinor.presentation

import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import be.evletor.mivb.mobile.line.domain.Operator

/**
 * Closed set of activation-screen actions, so a `when` used as an expression must cover every
 * subtype. The camera view is nullable, so each handler has to cope with null.
 */
sealed class ActivationEvent {

    data class ActivateTicket(
            val operator: Operator,
            val cameraView: FrameLayout?,
            val lifeCycleOwner: LifecycleOwner
    ) : ActivationEvent()

    data class ActivateAnotherTicket(
            val numberOftraveller: Int,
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
     * Only the traveller index is carried, with no camera or lifecycle owner.
     */
    data class TravellerChanged(val currentTravellerIndex: Int) : ActivationEvent()

    data class IdentityConfirmationValidated(
            val neverAskForNameEdit: Boolean,
            val cameraView: FrameLayout?,
            val lifeCycleOwner: LifecycleOwner
    ) : ActivationEvent()
}
