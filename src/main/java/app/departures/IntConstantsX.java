package app.departures;

/**
 * Integer constants for X.
 */
public final class IntConstantsX {
    /**
     * Compile-time constant, so callers inline it and must be recompiled after a change.
     */
    public static final int DEFAULT_VALUE = 0;
}
