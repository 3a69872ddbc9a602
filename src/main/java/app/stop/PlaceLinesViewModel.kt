/*
 * Splits the lines serving a place into metro, tram and bus lists once, when the view model is
 * built, and publishes them as a single map keyed by mode through linesByMode. A line whose mode
 * is none of these three strings is dropped.
 */
package app.stop

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.line.Line

class PlaceLinesViewModel(
    application: Application,
    @JvmField val place: Place,
    val showFavorites: Boolean
) : AndroidViewModel(application) {

    val linesByMode = MutableLiveData<Map<String, ArrayList<Line>>>()
    val metroLines = ArrayList<Line>()
    val tramLines = ArrayList<Line>()
    val busLines = ArrayList<Line>()

    fun getAppContext(): Context = getApplication()

    init {
        metroLines.clear()
        tramLines.clear()
        busLines.clear()
        for (line in place.lines as ArrayList<Line>) {
            when (line.getMode()) {
                "METRO" -> metroLines.add(line)
                "TRAM" -> tramLines.add(line)
                "BUS" -> busLines.add(line)
            }
        }
        // setValue must run on the main thread, so this view model has to be constructed there.
        linesByMode.setValue(
            mapOf(
                "METRO" to metroLines,
                "TRAM" to tramLines,
                "BUS" to busLines,
            )
        )
    }
}
