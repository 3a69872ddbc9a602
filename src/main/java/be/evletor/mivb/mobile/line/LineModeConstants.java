/*
 * Holds a single int constant, DEFAULT, equal to 0.
 */
package be.evletor.mivb.mobile.line;

public final class LineModeConstants {
    public static final int DEFAULT = 0;
}
