/*
 * Holds one int constant, STATE_UNKNOWN, equal to zero.
 */
package preference;

public final class PreferenceStates {

    public static final int STATE_UNKNOWN = 0;
}
