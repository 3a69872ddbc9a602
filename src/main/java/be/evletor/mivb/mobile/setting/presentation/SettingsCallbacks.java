/*
 * Empty interface that declares no members, so implementing it adds nothing to provide.
 */
package be.evletor.mivb.mobile.setting.presentation;

public interface SettingsCallbacks {
}
