/*
 * Declares one public int constant, VALUE, which is always zero.
 */
package app.stop;

public final class DepartureFlagsF1 {
    public static final int VALUE = 0;
}
