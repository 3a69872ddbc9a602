/*
 * Shows the timetable of one line at one stop as a list. onCreateView binds the toolbar, copies
 * the line and stop id from the navigation arguments into the view model, sets a Brussels-noon
 * date once, and builds the adapter. When onToggleChanged reports that the timetable view is on,
 * loadTimetable turns the line, stop, direction and date into a service call, and a
 * TimetableHandler observes its LiveData. The view model keeps the date when the view is
 * recreated, while the adapter and binding belong to the current view.
 */
package be.evletor.mivb.mobile.stop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.core.common.StatusResult
import app.stop.TimetableHandler
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import be.evletor.mivb.mobile.R
import androidx.navigation.ui.NavigationUI
import config.FragmentHelper
import app.ui2.ListLayoutBinding
import androidx.databinding.DataBindingUtil
import app.stop.TimetableAdapter
import app.stop.TimetableFragmentArgs
import app.stop.TimetableFragmentBase
import app.stop.TimetableFragmentHolder
import timetable.TimetableServiceCall
import app.core.common.DateUtils
import app.core.common.SpacingDividerDecoration
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class TimetableFragment : TimetableFragmentBase() {

    override fun getScreenName(): String = "Sto_StopDetails_Timetable_TimetableDetails"

    /**
     * Sends an empty StopID when no stop id has been set yet.
     */
    override fun getScreenParams(): HashMap<String, Any> {
        return HashMap<String, Any>().also {
            it["StopID"] = viewModel.stopId ?: ""
        }
    }

    val viewModel: TimetableViewModel by viewModels()
    private val navArgs: TimetableFragmentArgs by navArgs()
    lateinit var binding: ListLayoutBinding

    var adapter: TimetableAdapter? = null
    /**
     * Replaced on each loadTimetable call, and set only once the first load has run.
     */
    lateinit var timetableLiveData: LiveData<StatusResult>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = DataBindingUtil.inflate<ListLayoutBinding>(
            inflater,
            R.layout.fragment_timetable,
            container,
            false
        ).also {
            binding = it
            binding.mToolbar.setNavigationContentDescription(getString(R.string.accessibility_back_arrow))
            NavigationUI.setupWithNavController(binding.mToolbar, findNavController())

            // Only a missing date is filled in, so a date the view model already holds survives a
            // new view.
            if (viewModel.date == null) {
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Brussels"))
                DateUtils.setNoon(calendar)
                viewModel.date = calendar.time
            }

            // Line and stop id are copied from the arguments each time the view is created.
            viewModel.line = navArgs.line
            viewModel.stopId = navArgs.stopId

            // Stays null when the fragment has no activity, and a missing isTimetable setting
            // counts as true.
            adapter = activity?.application?.let { application ->
                TimetableAdapter(
                    application,
                    viewModel.line,
                    FragmentHelper.getConfiguration(this).isTimetable ?: true,
                    TimetableFragmentHolder(this)
                )
            }
            binding.mRecyclerView.adapter = adapter

            // With no item animator, rows are redrawn without change animations.
            binding.mRecyclerView.itemAnimator = null

            binding.mRecyclerView.addItemDecoration(
                SpacingDividerDecoration(
                    context,
                    R.drawable.line_grey_100,
                    1
                )
            )
        }.root

        return root
    }

    override fun onToggleChanged(isTimetable: Boolean) {
        // With no adapter, only the load below runs.
        adapter?.let {
            val header = it.headerViewModel
            val visibility = if (isTimetable) View.VISIBLE else View.GONE
            val timetable = header.timetable
            // the header stays hidden while the loaded timetable has no rows
            if (timetable != null && timetable.rows.isEmpty()) {
                header.visibility.set(View.GONE)
            } else {
                header.visibility.set(visibility)
            }
        }

        // Each call with true starts a new service call and adds another observer.
        if (isTimetable) {
            loadTimetable()
        }
    }

    fun loadTimetable() {
        // Only an explicit false setting stops the load and shows mContainer; null or true goes on
        // to load.
        if (FragmentHelper.getConfiguration(this).isTimetable != null &&
            FragmentHelper.getConfiguration(this).isTimetable != true
        ) {
            binding.mContainer.visibility = View.VISIBLE
            return
        }
        binding.mContainer.visibility = View.GONE

        val repository = viewModel.timetableRepository
        val lineId = viewModel.line?.id ?: ""
        val stopId = viewModel.stopId ?: ""
        // An empty id or the fixed TERMINAL_B direction is sent when the line, its direction or
        // the stop id is missing.
        val direction = viewModel.line?.direction ?: "TERMINAL_B"
        val date = viewModel.date
        var utcDate: String? = null
        if (date != null) {
            // the date is read again as Brussels time and sent as UTC
            val localDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply {
                timeZone = TimeZone.getTimeZone("Europe/Brussels")
            }.format(date)
            val brusselsFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            brusselsFormat.timeZone = TimeZone.getTimeZone("Europe/Brussels")
            val parsedDate = try {
                brusselsFormat.parse(localDate)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
            // A failed parse leaves utcDate null, so an empty date string is passed to the call.
            if (parsedDate != null) {
                // GMT formatting writes a numeric offset: Brussels noon in winter (UTC+1) gives
                // ...T11:00:00+0000, and keeping the first 19 characters plus Z gives
                // ...T11:00:00Z, or ...T10:00:00Z in summer (UTC+2).
                val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                utcFormat.timeZone = TimeZone.getTimeZone("GMT")
                utcDate = utcFormat.format(parsedDate).substring(0, 19) + "Z"
            }
        }

        val liveData = TimetableServiceCall(
            repository,
            lineId,
            stopId,
            direction,
            utcDate ?: ""
        ).asLiveData
        timetableLiveData = liveData
        // TimetableHandler shows loading, then gives the adapter the timetable or the no-data
        // state; the observer is tied to the view lifecycle, so it stops when the view is destroyed.
        liveData.observe(viewLifecycleOwner, Observer(TimetableHandler(this, 0)))
    }
}
