package app.departures

/**
 * Represents the details of a Villo docking point.
 */
data class VilloDockingPoint(
    val name: String?,
    val capacity: String?,
    val imageResource: Int
)
