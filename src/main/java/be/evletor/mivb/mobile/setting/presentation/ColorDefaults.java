/*
 * Holds a single integer constant, defaultValue, set to zero.
 */
package be.evletor.mivb.mobile.setting.presentation;

public final class ColorDefaults {

    public static final int defaultValue = 0;
}
