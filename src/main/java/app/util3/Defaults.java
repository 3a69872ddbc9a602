/*
 * Declares a single public constant, ZERO, with the value 0.
 */
package app.util3;

public final class Defaults {
    public static final int ZERO = 0;
}
