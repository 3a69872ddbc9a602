/*
 * Events the onboarding screen can emit; one carries the tapped button's type.
 */
package be.evletor.mivb.mobile.onboarding.presentation

sealed class OnBoardingEvent {
    data class onButtonClickedEvent(val buttonType: ButtonType): OnBoardingEvent()
}
