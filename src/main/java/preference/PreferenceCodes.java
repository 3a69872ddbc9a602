/*
 * Holds one int constant, CODE_DEFAULT, equal to zero.
 */
package preference;

public final class PreferenceCodes {

    public static final int CODE_DEFAULT = 0;
}
