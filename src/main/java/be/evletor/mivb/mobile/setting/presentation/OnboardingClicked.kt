/*
 * Singleton settings event for the onboarding click, tracked as RerollOnboarding.
 */
package be.evletor.mivb.mobile.setting.presentation

data object OnboardingClicked : SettingEvent()
