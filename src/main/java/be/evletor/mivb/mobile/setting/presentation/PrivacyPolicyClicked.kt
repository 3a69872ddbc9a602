/*
 * Singleton settings event for the privacy-policy click, tracked as ViewPrivacyPolicy.
 */
package be.evletor.mivb.mobile.setting.presentation

data object PrivacyPolicyClicked : SettingEvent()
