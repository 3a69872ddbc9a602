/*
 * Only member is the int constant VALUE, which equals zero.
 */
package be.evletor.mivb.mobile.setting.presentation;

public final class SettingsConstantsC {
    public static final int VALUE = 0;
}
