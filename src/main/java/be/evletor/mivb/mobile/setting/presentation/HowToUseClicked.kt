/*
 * Singleton settings event for the how-to-use click, tracked as GetHowTo.
 */
package be.evletor.mivb.mobile.setting.presentation

data object HowToUseClicked : SettingEvent()
