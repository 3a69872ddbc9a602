/*
 * Holds one shared int constant, DEFAULT_STATE, equal to zero.
 */
package app.favorite;

public final class FavoriteConstants {
    public static final int DEFAULT_STATE = 0;
}
