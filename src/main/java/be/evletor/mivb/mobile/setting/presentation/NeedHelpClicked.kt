/*
 * Singleton ProfileEvent marking a need-help click; it carries no data.
 */
package be.evletor.mivb.mobile.setting.presentation

data object NeedHelpClicked : ProfileEvent()
