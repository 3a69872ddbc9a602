package app.stop

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.k0_2
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.line.Line

internal class PlaceLinesViewModel(
    application: Application,
    val place: Place,
    val displayDisruption: Boolean
) : AndroidViewModel(application) {

    val linesByMode = k0_2<Map<String, ArrayList<Line>>>()
    val metroLines = ArrayList<Line>()
    val tramLines = ArrayList<Line>()
    val busLines = ArrayList<Line>()

    /**
     * Lines whose mode is not METRO, TRAM or BUS go into no list.
     */
    init {
        metroLines.clear()
        tramLines.clear()
        busLines.clear()
        for (line in place.lines) {
            when (line.getMode()) {
                "METRO" -> metroLines.add(line)
                "TRAM" -> tramLines.add(line)
                "BUS" -> busLines.add(line)
            }
        }
        // All three keys are always present, even when a list is empty. The map holds the same
        // list objects as the fields.
        linesByMode.m(
            mapOf(
                "METRO" to metroLines,
                "TRAM" to tramLines,
                "BUS" to busLines,
            )
        )
    }
}
