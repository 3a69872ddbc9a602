/*
 * Sealed root for settings events, so a when over its subtypes can be exhaustive.
 */
package be.evletor.mivb.mobile.setting.presentation

sealed class SettingEvent
