package favorites

/** A row of FavoriteStopEntity: a stop of a line in one direction, at its place in the favourites. */
data class FavoriteStopEntity(
    @JvmField val lineId: String,
    @JvmField val stopId: String,
    @JvmField val direction: String,
    @JvmField val position: Int
)
