/*
 * Handles onboarding events as a function object, reading its collaborators from the given view
 * model. A button click is first tracked as a Click_Button analytics event, then onboarding is
 * marked as seen in the user preferences.
 */
package be.evletor.mivb.mobile.onboarding.ui

import app.account.user.AnalyticsEvent
import app.account.user.EventParam

import be.evletor.mivb.mobile.core.data.remote.Type
import be.evletor.mivb.mobile.core.data.repository.UserRepositoryImpl
import be.evletor.mivb.mobile.onboarding.presentation.ButtonType
import be.evletor.mivb.mobile.onboarding.presentation.OnBoardingEvent
import be.evletor.mivb.mobile.onboarding.presentation.OnBoardingViewModel

import storage.PreferenceWriter

class OnBoardingEventHandler(private val receiver: OnBoardingViewModel) : (OnBoardingEvent) -> Unit {
    override fun invoke(event: OnBoardingEvent) {
        when(event) {
            is OnBoardingEvent.onButtonClickedEvent -> {
                receiver.apply {
                    // The ButtonType parameter is Accept only for LOCATION_REQUEST_CONTINUE and
                    // Refuse for every other button, yet the seen flag below is written in both
                    // cases.
                    analyticsTracker.track(
                        AnalyticsEvent(
                            "Click_Button",
                            Type.EVENT,
                            listOf(EventParam("ButtonType", if(event.buttonType == ButtonType.LOCATION_REQUEST_CONTINUE)"Accept" else "Refuse"))
                        )
                    )

                    // Remember that the onboarding has been seen
                    PreferenceWriter.putBoolean(
                        (userRepository as UserRepositoryImpl).localStore.preferences,
                        "ON_BOARDING_SEEN",
                        true
                    )
                }
            }
        }
    }
}
