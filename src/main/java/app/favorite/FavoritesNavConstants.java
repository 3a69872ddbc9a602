/*
 * Holds a single integer constant, NONE, set to zero.
 */
package app.favorite;

public final class FavoritesNavConstants {
  public static final int NONE = 0;
}
