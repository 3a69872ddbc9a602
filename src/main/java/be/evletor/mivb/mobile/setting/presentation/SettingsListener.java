/*
 * Declares an empty interface with no methods or constants at all.
 */
package be.evletor.mivb.mobile.setting.presentation;

public interface SettingsListener {
}
