/*
 * Lists the lines that serve a stop's area and opens a line's timetable when a direction is
 * picked. The view model's stops LiveData, when present, fills the LineListAdapter with each
 * current stop's line and stop id, and the adapter calls back into this fragment as its
 * LineListener. onDirectionChanged then navigates to the timetable screen with the chosen line and
 * direction.
 */
package be.evletor.mivb.mobile.stop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.line.LineListener
import app.ui2.RecyclerBindingBase
import androidx.databinding.DataBindingUtil
import lines.LineListAdapter
import app.core.common.StatusResult
import app.stop.ActionStopDetailFragmentToTimetableFragment
import app.stop.StopLists
import app.stop.TimetablesStopSelectionFragmentBase

class TimetablesStopSelectionFragment : TimetablesStopSelectionFragmentBase(), LineListener {
    companion object {
    }

    override fun getScreenName(): String = "Sto_StopDetails_Timetable"

    /**
     * This screen sends no parameters, unlike the timetable screen, which sends a StopID.
     */
    override fun getScreenParams(): HashMap<String, Any>? {
        return null
    }

    private val viewModel: TimetablesStopSelectionFragmentViewModel by viewModels()
    private lateinit var binding: RecyclerBindingBase
    /**
     * Created with the fragment, so it outlives a recreated view and keeps its last items.
     */
    private val adapter = LineListAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = DataBindingUtil.inflate<RecyclerBindingBase>(
            inflater,
            R.layout.fragment_timetables_line_selection,
            container,
            false
        ).also {
            binding = it

            binding.recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            )

            // When there is no stops LiveData, nothing is observed and the adapter keeps whatever
            // it already holds.
            viewModel.stops?.let { stops ->
                stops.observe(viewLifecycleOwner) { result: StatusResult ->
                    // The stop area's own stops, one a line and direction, give the lines shown.
                    val linesStops = (result.data as StopLists?)?.currentStops
                    // A null or empty result leaves the adapter's lists as they were.
                    if (!linesStops.isNullOrEmpty()) {
                        // Both lists are built from the same stops in the same order, so index i
                        // pairs a stop id with its line.
                        adapter.stopIds = linesStops.map { it.stopId }
                        adapter.items = linesStops.map { it.line }
                    }
                }
            }

        }.root

        return root
    }

    /**
     * A favourite change does nothing here. Only a direction change leads to the timetable.
     */
    override fun onFavouriteChanged(line: Line, selected: Boolean) {
    }

    /**
     * The direction may be null and is passed on unchanged.
     */
    override fun onDirectionChanged(line: Line, direction: String?) {
        NavHostFragment.findNavController(this).navigate(
            ActionStopDetailFragmentToTimetableFragment(line, direction)
        )
    }
}
