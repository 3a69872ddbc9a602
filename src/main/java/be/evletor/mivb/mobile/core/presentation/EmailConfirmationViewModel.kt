/*
 * Turns actions on the email confirmation screen into analytics calls: each AccountEvent passed to
 * onEvent maps to exactly one tracked event, and no state is kept between calls.
 */
package be.evletor.mivb.mobile.core.presentation

import androidx.lifecycle.ViewModel
import app.account.AccountEvent
import app.account.EmailConfirmationClicked
import app.account.NeedHelpClicked
import app.account.OnAppearEvent
import app.account.OnCloseEvent
import app.account.user.AnalyticsEvent
import app.account.user.EventParam
import be.evletor.mivb.mobile.core.data.remote.Type
import analytics.AnalyticsTracker

class EmailConfirmationViewModel(
    private val analyticsTracker: AnalyticsTracker
) : ViewModel() {

    /**
     * The appear case logs a screen view. The three button cases all log the same "Click_Button"
     * event and differ only in their ButtonType parameter, so a new button needs its own branch
     * and value.
     */
    fun onEvent(event: AccountEvent) {
        when (event) {
            OnAppearEvent -> {
                analyticsTracker.track(AnalyticsEvent("Mod_EmailValidation", Type.SCREEN_VIEW))
            }
            NeedHelpClicked -> {
                analyticsTracker.track(
                    AnalyticsEvent("Click_Button", Type.EVENT, listOf(EventParam("ButtonType", "NeedHelp")))
                )
            }
            OnCloseEvent -> {
                analyticsTracker.track(
                    AnalyticsEvent("Click_Button", Type.EVENT, listOf(EventParam("ButtonType", "Close")))
                )
            }
            EmailConfirmationClicked -> {
                analyticsTracker.track(
                    AnalyticsEvent("Click_Button", Type.EVENT, listOf(EventParam("ButtonType", "TriggerEmailValidation")))
                )
            }
        }
    }
}
