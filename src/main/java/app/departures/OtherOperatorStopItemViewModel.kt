/*
 * Presents one other-operator stop to the stop row layouts: its title, its line, the visibility of
 * departures and placeholders, and a spoken summary for accessibility. The stop is fixed at
 * construction, and the three-argument constructor also stores a click listener as navigator,
 * which is the only way a long click leads anywhere. Alerts and live data are always hidden, and
 * the line is always shown.
 */
package app.departures

import android.app.Application
import android.view.View
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.multimodal.OtherOperatorStop
import app.core.common.DateUtils
import app.stop.BaseStopViewModel
import androidx.navigation.fragment.findNavController
import app.stop.OnOtherOperatorStopClickListener

class OtherOperatorStopItemViewModel : BaseStopViewModel {

    @JvmField val stop: OtherOperatorStop

    constructor(application: Application, stop: OtherOperatorStop) : super(application) {
        this.stop = stop
    }

    constructor(
        application: Application,
        stop: OtherOperatorStop,
        otherOperatorStopItemClickListener: OnOtherOperatorStopClickListener
    ) : this(application, stop) {
        this.navigator = otherOperatorStopItemClickListener
    }

    /**
     * The line segment is added only when the line has a name; each departure then adds one
     * arrival phrase and its direction, so 2 departures give 2 such pairs after the stop name.
     */
    override fun getContentDescription(): String {

        var departuresString = stop.name

        val departures = stop.otherOperatorDepartures
        val line = stop.line
        val lineName: String? = line?.name
        val lineMode = line?.mode

        if (lineName != null) departuresString += ", " + lineMode + ", " + getApplication<Application>().getString(R.string.lines_label_title) + " " + lineName

        val builder = StringBuilder(departuresString)

        val linesToAdd = departures.size
        for (i in 0 until linesToAdd) {
            val departure = departures[i]
            val headSign = departure.destination
            val minutesString = DateUtils.formatMinutesFromNow(departure.waitMinutes, headSign)

            // A formatted value of "0" uses the imminent-arrival phrase; otherwise the first
            // departure says departure in and every later one says next departure in.
            if (minutesString == "0") {
                builder.append(", " + getApplication<Application>().getString(R.string.accessibility_content_description_imminent_arrival))

            } else {

                if (i == 0) {
                    builder.append(", " + getApplication<Application>().getString(R.string.accessibility_content_description_departure_in, minutesString))
                } else {
                    builder.append(", " + getApplication<Application>().getString(R.string.accessibility_content_description_next_departure_in, minutesString))
                }
            }


            // The direction is appended for every departure, imminent or not.
            builder.append(" " + getApplication<Application>().getString(R.string.accessibility_content_description_line_destination, departure.direction))
        }
        return builder.toString()
    }

    /**
     * This and getDeparturesVisibility swap between VISIBLE and GONE depending on whether any
     * departures exist.
     */
    override fun getNoDeparturesVisibility(): Int {
        return if (stop.otherOperatorDepartures.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun getAlertVisibility(): Int {
        return View.GONE
    }

    override fun getLiveDataVisibility(): Int {
        return View.GONE
    }

    override fun getLineVisibility(): Int {
        return View.VISIBLE
    }

    override fun getDeparturesVisibility(): Int {
        return if (stop.otherOperatorDepartures.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun getLine(): Line? {
        return stop.line
    }

    override fun getTitle(): String {
        return stop.name
    }

    override fun onViewClicked(view: View) {
        //nothing to do here
    }

    /**
     * This only acts when a navigator was given, and that navigator must be an
     * OtherOperatorStopNavigator; its fragment then navigates to line detail, passing the stop
     * under the otherOperatorStop argument.
     */
    override fun onViewLongClicked(view: View) {
        navigator?.let {
            val action = ActionOtherOperatorsDeparturesToLineDetail()
            action.arguments.put("otherOperatorStop", stop)
            (it as OtherOperatorStopNavigator).fragment.findNavController().navigate(action)
        }
    }
}
