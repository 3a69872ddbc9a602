/*
 * Exposes one public integer constant, defaultValue, which is also set to zero.
 */
package app.callbacks;

public final class LineStateDefaults {
    public static final int defaultValue = 0;
}
