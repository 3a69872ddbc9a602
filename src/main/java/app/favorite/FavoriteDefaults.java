/*
 * Holds one shared int constant, DEFAULT_MODE, equal to zero.
 */
package app.favorite;

public final class FavoriteDefaults {
    public static final int DEFAULT_MODE = 0;
}
