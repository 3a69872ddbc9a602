package state

/**
 * What the map filter screen shows: which operators' points, which shared bikes and cars, the
 * station exits and the zoom-on-map choice. Every layer starts shown, as the stored filters
 * default to true.
 */
data class FilterState(
    val homeOperator: Boolean = true,
    val stib: Boolean = true,
    val deLijn: Boolean = true,
    val tec: Boolean = true,
    val sncb: Boolean = true,
    val villo: Boolean = true,
    val cambio: Boolean = true,
    val collecto: Boolean = true,
    val displayInOut: Boolean = true,
    val zoomOnMap: Boolean = true,
)
