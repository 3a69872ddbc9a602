/*
 * Singleton settings event for the login click, tracked as Login_Button.
 */
package be.evletor.mivb.mobile.setting.presentation

data object LoginClicked : SettingEvent()
