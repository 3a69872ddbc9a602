/*
 * Pairs an optional stop item with a line entity.
 */
package app.favorite.stop

import line.entity.LineEntity

data class FavoriteStopTransformation(
    val stop: StopItem?,
    val line: LineEntity
)
