/*
 * Acts as a callback whose integer mode decides what an invocation does: reload departures, with a
 * search analytics event in mode 0, open the fragment's time picker, or turn a StatusResult into
 * the fragment's adapter rows. In the rendering mode it clears the adapter, then fills its item
 * list with a loading row, an error message, an empty-state row or headed sections of forward and
 * backward stops, and notifies the adapter. Header view models created while rendering get
 * observers that wrap new handler instances in time-picker modes, so a header action flows back
 * into this same class.
 */
package app.departures

import android.app.Application
import androidx.lifecycle.Observer
import app.core.common.ActionEmptyItem
import app.core.common.AnalyticsEvents
import app.core.common.DateUtils
import app.core.common.HeaderItem
import app.core.common.ListItemViewModel
import app.core.common.StatusResult
import app.core.common.TextActionViewModel
import app.loading.LoadingItem
import app.util2.NetworkUtils
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.multimodal.OtherOperatorsDeparturesFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * navigationCallback is fixed per instance: 0 and 1 reload, 2 renders, and 3 or any other value
 * shows the time picker, so the handlers built below with 3 and 4 both end in showTimePicker.
 */
class OtherOperatorsDeparturesHandler(private val fragment: OtherOperatorsDeparturesFragment, private val navigationCallback: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (navigationCallback) {
            0 -> {
                // The analytics event needs an Application, but loadDepartures runs even when the
                // fragment has no activity.
                val activity = fragment.activity
                if (activity != null) {
                    val application: Application? = activity.application
                    if (application != null) {
                        val event = HashMap<String, String>()
                        event.put("QueryType", "SNCB")
                        AnalyticsEvents.sendEvent(application, "SearchQuery", event)
                    }
                }
                fragment.loadDepartures()
            }
            1 -> fragment.loadDepartures()
            2 -> {
                // Mode 2 expects a non-null StatusResult; null or any other type makes this cast
                // throw.
                val otherOperatorDeparturesResource = o as StatusResult
                val adapter = fragment.adapter
                adapter.clear()
                // Rows for every status are appended to this list.
                val section = adapter.items
                val activityContext = fragment.context
                // A missing context skips the connectivity check; when offline, the internet error
                // goes to updateAdapterItems before the status is handled, and the status branch
                // still runs afterwards.
                if (activityContext != null && !NetworkUtils.isConnected(activityContext)) {
                    val description: String = fragment.getString(R.string.general_error_internet)
                    fragment.updateAdapterItems(description)
                }
                // Dispatch is on the status ordinal: 0 shows a full-screen loading row, 1 builds
                // rows from data, 2 and 3 pass the result message to updateAdapterItems, and any
                // other ordinal throws.
                when (otherOperatorDeparturesResource.status.ordinal) {
                    0 -> section.add(LoadingItem("FULLSCREEN_CENTER"))
                    2, 3 -> fragment.updateAdapterItems(otherOperatorDeparturesResource.message)
                    1 -> {
                        // Null data adds nothing, and data of another type makes the cast throw.
                        val stops = otherOperatorDeparturesResource.data as StopGroups?
                        if (stops != null) {
                            // The adapter is cleared again before the data rows are added.
                            adapter.clear()
                            val activity = fragment.activity
                            if (activity != null) {
                                val application: Application? = activity.application
                                if (application != null) {
                                    val lineStopsSncb = stops.forwardStops
                                    val stopDeparturesList = stops.backwardStops
                                    // A single empty-state row is shown only when both lists are
                                    // empty, worded by whether a search query is present.
                                    if (lineStopsSncb.isEmpty() && stopDeparturesList.isEmpty()) {
                                        val query: String? = fragment.viewModel.query
                                        // A null or empty query falls back to the no-realtime
                                        // message, and a non-empty one is inserted into the
                                        // search-empty text.
                                        if (query != null && query.length > 0) {
                                            val msg: String = application.getString(R.string.search_empty_description, query)
                                            val viewModel = TextActionViewModel(application, msg)
                                            section.add(ActionEmptyItem(viewModel))
                                        } else {
                                            val msg: String = application.getString(R.string.line_detail_no_realtime)
                                            val viewModel = TextActionViewModel(application, msg)
                                            section.add(ActionEmptyItem(viewModel))
                                        }
                                    } else {
                                        // Forward stops form the first section and backward stops
                                        // the second, and either may be absent.
                                        if (!lineStopsSncb.isEmpty()) {
                                            // The first forward stop alone picks the header:
                                            // SNCB-NMBS gets a header whose extra-data event opens
                                            // the time picker, DE-LIJN gets a header with no
                                            // observer, and any other operator name gets no
                                            // header.
                                            val shortName = lineStopsSncb[0].shortName
                                            if ("SNCB-NMBS" == shortName) {
                                                val tile: String = application.getString(R.string.multimodal_next_departures)
                                                val headVm = ListItemViewModel(application, tile)
                                                section.add(HeaderItem(headVm))
                                                // Observation is tied to the fragment's view
                                                // lifecycle owner rather than to the fragment
                                                // itself.
                                                val owner = fragment.viewLifecycleOwner
                                                val handler = OtherOperatorsDeparturesHandler(fragment, 3)
                                                val observer = Observer<Void?> { handler.invoke(it) }
                                                headVm.extraData.observe(owner, observer)
                                            } else if ("DE-LIJN" == shortName) {
                                                val tile: String = application.getString(R.string.multimodal_next_departures)
                                                val headVm = ListItemViewModel(application, tile)
                                                section.add(HeaderItem(headVm))
                                            }
                                            // Each stop without a line receives one carrying its
                                            // operator short name; stops of operators other than
                                            // these two get the line but no row.
                                            for (stop in lineStopsSncb) {
                                                if (stop.line == null) {
                                                    val line = Line()
                                                    line.operator = stop.shortName
                                                    stop.line = line
                                                }
                                                if ("SNCB-NMBS" == stop.shortName) {
                                                    // Navigator codes follow the row kind: 0 for
                                                    // SNCB-NMBS rows, 1 for DE-LIJN rows and 2 for the
                                                    // backward-stop rows below.
                                                    val navigator = OtherOperatorStopNavigator(fragment, 0)
                                                    val itemViewModel = StopLineViewModel(application, stop, navigator)
                                                    // indexOf finds the first equal element, so equal
                                                    // stops share an index; a forward list of SNCB-NMBS
                                                    // then DE-LIJN gives rows with indexes 0 and 1.
                                                    val index: Int = lineStopsSncb.indexOf(stop)
                                                    section.add(SncbDepartureItem(itemViewModel,
                                                            index))
                                                } else if ("DE-LIJN" == stop.shortName) {
                                                    val navigator = OtherOperatorStopNavigator(fragment, 1)
                                                    val itemViewModel = OtherOperatorStopItemViewModel(application, stop, navigator)
                                                    val index: Int = lineStopsSncb.indexOf(stop)
                                                    section.add(DeLijnDepartureItem(itemViewModel,
                                                            index))
                                                }
                                            }
                                        }
                                        if (!stopDeparturesList.isEmpty()) {
                                            // The timetable header subtitle is the update time:
                                            // general_now when lastUpdated is null, otherwise
                                            // form_start filled with a formatted hour.
                                            val title: String = fragment.getString(R.string.tab_detail_stop_timetables)
                                            val model = fragment.viewModel
                                            val updatedDate: String
                                            if (model.lastUpdated == null) {
                                                updatedDate = model.getContext().getString(R.string.general_now)
                                            } else {
                                                val labelContext = model.getContext()
                                                val resourcesContext = model.getContext()
                                                // The time is formatted with the shared timeFormat
                                                // and parsed back, keeping only the fields that
                                                // format carries, then rewritten as 24-hour HH:mm in
                                                // the US locale with the colon replaced by the
                                                // hour-shortcut string, so 14:05 becomes 14, the
                                                // shortcut, then 05.
                                                val formatted: String? = DateUtils.timeFormat.format(model.lastUpdated)
                                                var hour = ""
                                                if (formatted != null && !formatted.isEmpty()) {
                                                    var date: Date?
                                                    try {
                                                        // A parse failure is logged and leaves hour empty,
                                                        // so form_start is filled with an empty string
                                                        // instead of failing.
                                                        date = DateUtils.timeFormat.parse(formatted)
                                                    } catch (e: ParseException) {
                                                        e.printStackTrace()
                                                        date = null
                                                    }
                                                    if (date != null) {
                                                        hour = SimpleDateFormat("HH:mm", Locale.US).format(date)
                                                                .replace(":", resourcesContext.resources
                                                                        .getString(R.string.general_label_hour_shortcut))
                                                    }
                                                }
                                                updatedDate = labelContext.getString(R.string.form_start, hour)
                                            }
                                            val headVM = ListItemViewModel(application, title, updatedDate)
                                            section.add(HeaderItem(headVM))
                                            val owner = fragment.viewLifecycleOwner
                                            // Mode 4 has no branch of its own, so this header's
                                            // event also reaches showTimePicker.
                                            val handler = OtherOperatorsDeparturesHandler(fragment, 4)
                                            val observer = Observer<Void?> { handler.invoke(it) }
                                            headVM.extraData.observe(owner, observer)
                                            // Every backward stop gets a row, whatever its
                                            // operator, indexed the same way as the forward rows.
                                            for (otherOperatorStop in stopDeparturesList) {
                                                if (otherOperatorStop.line == null) {
                                                    val line = Line()
                                                    line.operator = otherOperatorStop.shortName
                                                    otherOperatorStop.line = line
                                                }
                                                val navigator = OtherOperatorStopNavigator(
                                                        fragment, 2)
                                                val viewModel = StopDepartureViewModel(application,
                                                        otherOperatorStop, navigator)
                                                val index: Int = stopDeparturesList.indexOf(otherOperatorStop)
                                                section.add(OtherOperatorsDepartureItem(viewModel,
                                                        index))
                                            }
                                        }
                                    }
                                    // This is reached only when both activity and application
                                    // exist, after all rows of this branch are appended.
                                    adapter.notifyAdapterDataSetChanged()
                                }
                            }
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Mode 3 and the fallback branch do the same thing.
            3 -> fragment.showTimePicker()
            else -> fragment.showTimePicker()
        }
    }
}
