/*
 * Declares the data operations for favorite lines and stops and leaves their implementation to
 * subclasses. Its one concrete method, replaceAll, combines two of them.
 */
package app.favorite;

import java.util.List;

import favorites.FavoriteLine;

public abstract class FavoritesDao {

  public abstract void insertAll(List<FavoriteLine> favoriteLines);

  public abstract void insertFavoriteLine(FavoriteLine favoriteLine);

  public abstract FavoriteLine getFavoriteLine(String lineId, String direction);

  public abstract androidx.lifecycle.LiveData queryAllFavoriteLines();

  public abstract void deleteAll();

  public abstract int countFavorites();

  public abstract void deleteFavoriteLine(String lineId, String direction);

  public void replaceAll(List<FavoriteLine> favorites) {
    // Clearing runs first so the inserted list becomes the whole content; calling them the other
    // way round would erase the new rows.
    deleteAll();
    insertAll(favorites);
  }

  public abstract androidx.lifecycle.LiveData queryFavoriteLines(String lineId, String direction);

  public abstract List getAllFavoriteStops();
}
