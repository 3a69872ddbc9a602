/*
 * Holds one int constant, NO_VALUE, equal to zero.
 */
package app.search.address;

public final class SearchDefaults {
    public static final int NO_VALUE = 0;
}
