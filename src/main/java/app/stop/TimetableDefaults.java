/*
 * Holds one int constant, DEFAULT, with the value zero.
 */
package app.stop;

public final class TimetableDefaults {
    public static final int DEFAULT = 0;
}
