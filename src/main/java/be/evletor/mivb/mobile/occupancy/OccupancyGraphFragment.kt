/*
 * Draws one day's occupancy as a row of columns with hour labels underneath. newInstance stores
 * the items, title, day code and highlight flag in plain fields. onCreateView shows only the
 * title. Each onResume clears both layouts and rebuilds them: it counts full-hour and
 * zero-occupancy items, then adds one column per item to leftLayout and hour labels to
 * rightLayout. It also assembles a spoken description of the full-hour occupancy levels.
 */
package be.evletor.mivb.mobile.occupancy

import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity.CENTER
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.fragment.app.Fragment
import occupancy.HourOccupancyView
import occupancy.OccupancyColumnView
import occupancy.OccupancyValue
import be.evletor.mivb.mobile.R
import androidx.databinding.DataBindingUtil
import app.ui2.LinearLayoutsBinding as FragmentGraphBinding

class OccupancyGraphFragment : Fragment() {

    private var binding: FragmentGraphBinding? = null
    private var occupancyItems: ArrayList<OccupancyValue>? = null
    private var columnWidth = 0
    private var lastColumnWidth = 0
    private var title: String? = null
    private var dayType = 0
    private var emptyCount = 0
    private var fullHourCount = 0
    private var highlighted = false
    /**
     * Any hour label containing ".5", such as "7.5", is treated as a half hour and is not counted
     * as a full hour.
     */
    private val halfHourSuffix = ".5"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_graph, container, false)
        binding?.titleView?.text = title
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        occupancyItems?.let { occupancyItems ->
            if (occupancyItems.isEmpty()) {
                // An empty list leaves the layouts untouched and also avoids dividing by zero at
                // the column-width step.
                return
            }
            // The counters are fields and onResume can run many times, so they must restart at
            // zero on each pass.
            emptyCount = 0
            fullHourCount = 0
            // This is the screen width minus 32dp; for example, 1080px at density 3 gives 1080 -
            // 96 = 984.
            val totalWidth = Resources.getSystem().displayMetrics.widthPixels - (32 * Resources.getSystem().displayMetrics.density).toInt()
            // Integer division drops the remainder: 984 / 24 items = 41px per column.
            columnWidth = totalWidth / occupancyItems.size
            // Clearing first keeps a repeated resume from stacking duplicate views.
            binding?.leftLayout?.removeAllViews()
            binding?.rightLayout?.removeAllViews()
            for (value in occupancyItems) {
                if (value.hour.isNotEmpty() && !value.hour.contains(halfHourSuffix)) {
                    fullHourCount++
                }
                if (value.occupancy == 0f) {
                    emptyCount++
                }
            }
            // When every item is 0, a placeholder text chosen by day code fills leftLayout, and
            // the column loop below adds no columns.
            if (emptyCount == occupancyItems.size) {
                val emptyText = when (dayType) {
                    3 -> getString(R.string.attendance_wenesday_no_data)
                    6 -> getString(R.string.attendance_saturday_no_data)
                    7 -> getString(R.string.attendance_sunday_no_data)
                    else -> getString(R.string.attendance_week_no_data)
                }
                val emptyView = TextView(context)
                emptyView.text = emptyText
                emptyView.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                emptyView.gravity = CENTER
                emptyView.setTextAppearance(R.style.Text_lg_Regular)
                binding?.leftLayout?.addView(emptyView)
            }
            // This width is only used when every item is a full hour; in that case it equals
            // columnWidth. The guard avoids dividing by zero when there are no full hours.
            lastColumnWidth = if (fullHourCount > 0) totalWidth / fullHourCount else 0
            var contentDescription = ""
            for ((index, value) in occupancyItems.withIndex()) {
                if (emptyCount < occupancyItems.size) {
                    context?.let { context ->
                        OccupancyColumnView(context, value.occupancy).apply {
                            layoutParams = ViewGroup.LayoutParams(columnWidth, MATCH_PARENT)
                            binding?.leftLayout?.addView(this)
                        }
                    }
                }
                // With mixed half and full hours, only full hours get a label. Each label spans
                // two columns, except the first, which spans 1.5; for example, 41px columns give
                // labels of 82px and a first label of 61px.
                if (fullHourCount != occupancyItems.size) {
                    if (value.hour.isNotEmpty() && !value.hour.contains(halfHourSuffix)) {
                        val width = if (index == 0) (columnWidth * 1.5).toInt() else columnWidth * 2
                        HourOccupancyView(context, value.hour, highlighted, true).apply {
                            layoutParams = ViewGroup.LayoutParams(width, WRAP_CONTENT)
                            binding?.rightLayout?.addView(this)
                        }
                        // Only full-hour items with nonzero occupancy go into the description.
                        // When every item is a full hour, the else branch adds nothing, so the
                        // description stays empty.
                        if (value.hour.isNotEmpty() && value.occupancy > 0) {
                            // For example, 0.2 maps to LOW, 0.5 to MEDIUM, and 0.66 or above to
                            // HIGH.
                            val status = when {
                                value.occupancy < 0.33 -> OccupancyStatus.LOW
                                value.occupancy < 0.66 -> OccupancyStatus.MEDIUM
                                else -> OccupancyStatus.HIGH
                            }
                            val statusText = getString(
                                when (status) {
                                    OccupancyStatus.LOW -> R.string.attendance_low
                                    OccupancyStatus.MEDIUM -> R.string.attendance_medium
                                    OccupancyStatus.HIGH -> R.string.attendance_high
                                },
                            )
                            // The regex strips a trailing ".0" or ".00", so "8.0" reads as "8";
                            // labels without it are unchanged.
                            val hourText = "${value.hour.replace(Regex("\\.0+$"), "")} ${getString(R.string.accessibility_unit_hour)}"
                            // Entries are joined with no separator, so any spacing must come from
                            // the format string itself.
                            contentDescription += getString(R.string.accessibility_column_occupancy_content_description, hourText, statusText)
                        }
                    }
                } else {
                    HourOccupancyView(context, value.hour, highlighted, false).apply {
                        layoutParams = ViewGroup.LayoutParams(lastColumnWidth, WRAP_CONTENT)
                        binding?.rightLayout?.addView(this)
                    }
                }
            }
            // This is assigned even when empty, which replaces the description left by an earlier
            // pass.
            binding?.leftLayout?.contentDescription = contentDescription
        }
    }

    companion object {
        /**
         * The values live only in instance fields, not in the fragment's arguments Bundle, and the
         * list reference is stored as given.
         */
        fun newInstance(
            occupancyItems: ArrayList<OccupancyValue>,
            title: String?,
            dayType: Int,
            highlighted: Boolean,
        ): OccupancyGraphFragment {
            val fragment = OccupancyGraphFragment()
            fragment.occupancyItems = occupancyItems
            fragment.title = title
            fragment.dayType = dayType
            fragment.highlighted = highlighted
            return fragment
        }
    }
}
