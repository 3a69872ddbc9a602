/*
 * Serves as a single callback for TimetableFragment, and callbackType decides what the value
 * means. With 0 the value is a StatusResult from the timetable load; with any other type it is a
 * picked date in epoch milliseconds. Load results update the loading indicator, view model and
 * adapter, and every status except LOADING detaches the fragment's observers from
 * timetableLiveData. A picked date sets the view model's date, reloads the timetable and logs an
 * analytics event.
 */
package app.stop

import app.core.common.AnalyticsEvents
import app.core.common.DateUtils
import app.core.common.StatusResult
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.common.Status
import be.evletor.mivb.mobile.stop.Timetable
import be.evletor.mivb.mobile.stop.TimetableFragment
import java.util.Calendar
import java.util.TimeZone

class TimetableHandler(private val fragment: TimetableFragment, private val callbackType: Int) :
        (Any?) -> Unit {
        override fun invoke(value: Any?) {
            val status: Status
            val timetable: Timetable?

        when (callbackType) {
            0 -> {
                val result = value as StatusResult
                status = result.status
                val data = result.data
                when (status) {
                    // LOADING keeps the observers attached, so the final status of the same load
                    // still arrives here.
                    Status.LOADING -> fragment.binding.mLoadingError.setLoading(true)
                    Status.FAILURE -> {
                        fragment.binding.mLoadingError.setLoading(false)
                        if (data != null) {
                            // On failure with data, the current timetable's lineNumber is set to
                            // the ISO string of the selected date and its rows are emptied. The
                            // adapter receives the timetable carried in the result.
                            fragment.viewModel.timetable?.lineNumber = DateUtils.toIsoString(
                                    fragment.viewModel.date)
                            fragment.viewModel.timetable?.rows = java.util.ArrayList()
                            fragment.adapter?.setTimetable(data as Timetable)
                        } else {
                            fragment.adapter?.notifyDataSetChanged()
                        }
                        fragment.timetableLiveData.removeObservers(fragment)
                    }
                    Status.SUCCESS -> {
                        fragment.binding.mLoadingError.setLoading(false)
                        if (data == null) {
                            // A successful load with no data shows the no-data state and leaves
                            // the adapter untouched.
                            fragment.binding.mLoadingError.setNoData(true)
                        } else {
                            timetable = data as Timetable
                            fragment.viewModel.timetable = timetable
                            fragment.viewModel.timetable?.let { fragment.adapter?.setTimetable(it) }
                        }
                        fragment.timetableLiveData.removeObservers(fragment)
                    }
                    Status.ERROR -> {
                        fragment.binding.mLoadingError.setLoading(false)
                        fragment.adapter?.notifyDataSetChanged()
                        fragment.timetableLiveData.removeObservers(fragment)
                    }
                }
            }
            else -> {
                // A null timestamp sets the date to null before reloading; otherwise the
                // calendar's time after DateUtils.setNoon becomes the date.
                val timeStamp = value as Long?
                fragment.viewModel.date = if (timeStamp != null) {
                    // The picked timestamp is read in the Brussels time zone
                    val calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Brussels"))
                    calendar.timeInMillis = timeStamp.toLong()
                    DateUtils.setNoon(calendar)
                    calendar.time
                } else null
                fragment.loadTimetable()
                // The event is sent only while the fragment is attached to an activity.
                fragment.activity?.application?.let {
                    AnalyticsEvents.sendEvent(it, "EditTimetableDate",
                            hashMapOf("TimetableDateChoice" to fragment.getString(
                                    R.string.btn_timetable_other_day)))
                }
            }
        }
    }
}
