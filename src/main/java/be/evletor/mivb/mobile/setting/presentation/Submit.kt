/*
 * Singleton ProfileEvent for submitting the profile; it carries no data.
 */
package be.evletor.mivb.mobile.setting.presentation

data object Submit : ProfileEvent()
