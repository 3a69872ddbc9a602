package app.departures;

/**
 * Integer constants for T.
 */
public final class IntConstantsT {
    /**
     * Compile-time constant, so callers inline it and must be recompiled after a change.
     */
    public static final int DEFAULT_VALUE = 0;
}
