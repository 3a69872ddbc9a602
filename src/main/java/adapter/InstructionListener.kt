package adapter

/** The itinerary overview's share action: share a text describing the itinerary. */
interface InstructionListener {
    fun showShareDialog(message: String, itinerary: String)
}
