/*
 * A SettingEvent with no data; as a data object, it is a single instance that prints its name.
 */
package be.evletor.mivb.mobile.setting.presentation

data object SignupClicked : SettingEvent()
