/*
 * Sends analytics for the email validation screen: a screen-view event from init when the view
 * model is created, then one event for each button click passed to onEvent.
 */
package be.evletor.mivb.mobile.email_validation.presentation

import app.account.user.AnalyticsEvent
import app.account.user.EventParam
import androidx.lifecycle.ViewModel
import be.evletor.mivb.mobile.core.data.remote.Type
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import analytics.AnalyticsTracker

@HiltViewModel
class EmailValidationViewModel @Inject constructor(
    val tracker: AnalyticsTracker
) : ViewModel() {
    init {
        tracker.track(AnalyticsEvent("Cre_Email_Stepfinal", Type.SCREEN_VIEW))
    }

    fun onEvent(event: EmailValidationEvent) {
        when (event) {
            // The screen's close button raises this event, so closing is logged as Click_Button
            // with ButtonType NoAccount, while system back logs nothing.
            EmailValidationEvent.NoAccountClick -> tracker.track(
                AnalyticsEvent(
                    "Click_Button",
                    Type.EVENT,
                    listOf(EventParam("ButtonType", "NoAccount"))
                )
            )
            EmailValidationEvent.LoginClick -> tracker.track(AnalyticsEvent("Login_Button", Type.EVENT))
        }
    }
}
