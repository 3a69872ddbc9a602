/*
 * Holds one integer default constant, also fixed at zero.
 */
package app.defaults;

public final class IntDefaultsB {
    public static final int DEFAULT = 0;
}
