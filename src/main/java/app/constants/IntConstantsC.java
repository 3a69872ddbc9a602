package app.constants;

/**
 * Integer constants for C.
 */
public final class IntConstantsC {
    /**
     * Compile-time constant, so callers inline it and must be recompiled after a change.
     */
    public static final int DEFAULT_VALUE = 0;
}
