/*
 * Holds one int constant, DEFAULT, whose value is zero.
 */
package app.stop;

public final class StopDefaults {
    public static final int DEFAULT = 0;
}
