package line.entity

import favorites.FavoriteLine

/** Lines and favourite lines stored on the device (tables LineEntity and FavoriteLineEntity). */
interface LinesDao {
    fun getAllLines(): List<LineEntity>

    /** The favourite lines in their stored order, each with the favourite's direction. */
    fun getFavoriteLines(): List<LineEntity>

    fun insertLines(lines: List<LineEntity>)

    fun deleteAllLines()

    fun insertFavoriteLines(favorites: List<FavoriteLine>)

    fun deleteFavoriteLines()
}
