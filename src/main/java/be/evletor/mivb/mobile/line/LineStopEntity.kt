package be.evletor.mivb.mobile.line

/** A row of LinesStops: the stop at a position along a line in one direction. */
data class LineStopEntity(
    @JvmField val lineId: String?,
    @JvmField val stopId: String?,
    @JvmField val direction: String?,
    @JvmField val position: Int
)
