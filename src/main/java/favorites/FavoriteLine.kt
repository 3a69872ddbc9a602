package favorites

/** A row of FavoriteLineEntity: a line in one direction, at its place in the favourites list. */
data class FavoriteLine(
    @JvmField val lineId: String,
    @JvmField val direction: String,
    @JvmField val position: Int
)
