/*
 * Sealed root for settings screen actions, such as OnAppear.
 */
package be.evletor.mivb.mobile.setting.presentation

sealed class SettingAction
