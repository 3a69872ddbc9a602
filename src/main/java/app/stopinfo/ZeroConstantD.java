/*
 * Declares a single int constant, VALUE, fixed at zero.
 */
package app.stopinfo;

public final class ZeroConstantD {
    public static final int VALUE = 0;
}
