/*
 * Another field-less data object settings event, compared by type alone.
 */
package be.evletor.mivb.mobile.setting.presentation

data object ReportIssuesClicked : SettingEvent()
