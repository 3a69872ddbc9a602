package be.evletor.mivb.mobile.occupancy

/** How busy a half hour of the occupancy graph is (its level below 0.33, below 0.66, or above). */
enum class OccupancyStatus { LOW, MEDIUM, HIGH }
