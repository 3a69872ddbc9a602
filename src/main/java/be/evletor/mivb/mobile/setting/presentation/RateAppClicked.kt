/*
 * A data object settings event, one shared instance with no fields.
 */
package be.evletor.mivb.mobile.setting.presentation

data object RateAppClicked : SettingEvent()
