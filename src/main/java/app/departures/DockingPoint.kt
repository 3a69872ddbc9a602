package app.departures

/**
 * Represents the details of a Villo docking point.
 */
data class DockingPoint(
    val name: String?,
    val capacity: String?,
    val imageResource: Int
)
