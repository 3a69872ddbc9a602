/*
 * Declares the screen-appear event as a data-free settings action singleton.
 */
package be.evletor.mivb.mobile.setting.presentation

data object OnAppear : SettingAction()
