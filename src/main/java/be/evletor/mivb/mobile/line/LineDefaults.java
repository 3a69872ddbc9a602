/*
 * Holds DEFAULT_INDEX, a shared starting index of zero.
 */
package be.evletor.mivb.mobile.line;

public final class LineDefaults {
    public static final int DEFAULT_INDEX = 0;
}
