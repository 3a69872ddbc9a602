/*
 * Declares the single constant NO_VALUE, set to zero.
 */
package app.search.address;

public final class SearchIds {
    public static final int NO_VALUE = 0;
}
