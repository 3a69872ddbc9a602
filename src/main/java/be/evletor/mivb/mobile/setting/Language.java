/*
 * Lists two language values for settings, DUTCH and FRENCH.
 */
package be.evletor.mivb.mobile.setting;

public enum Language {
    DUTCH, FRENCH
}
