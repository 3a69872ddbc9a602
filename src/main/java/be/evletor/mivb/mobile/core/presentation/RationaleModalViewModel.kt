package be.evletor.mivb.mobile.core.presentation

import androidx.lifecycle.ViewModel
import app.account.user.AnalyticsEvent
import app.account.user.EventParam
import be.evletor.mivb.mobile.core.data.remote.Type
import domain.AnalyticsTracker

/**
 * The permission rationale sheet: records which of its two buttons was pressed.
 */
class RationaleModalViewModel(
    private val analyticsTracker: AnalyticsTracker
) : ViewModel() {

    /** [accepted] is true for the resume button, false for decline. */
    fun onRationaleResult(accepted: Boolean) {
        analyticsTracker.track(
            AnalyticsEvent("Click_Button", Type.EVENT, listOf(EventParam("ButtonType", if (accepted) "Resume" else "Decline")))
        )
    }
}
