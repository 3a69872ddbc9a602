/*
 * Computes the display state for the departure at position in a list: the departure itself,
 * whether neighbours exist on either side, first and last flags, and the line's background color.
 * Per-departure values sit in single-element arrays, and all fields stay null or false when
 * lineInfo or departures is null.
 */
package app.departures

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.AndroidViewModel

class PagerItemViewModel(application: Application, lineInfo: LineInfo?, departures: ArrayList<DepartureInfo>?, val position: Int) : AndroidViewModel(application) {
    @JvmField var departure: DepartureInfo? = null
    @JvmField var selectedFlags: BooleanArray? = null
    @JvmField var backColors: IntArray? = null
    @JvmField var hasNext: BooleanArray? = null
    @JvmField var hasPrevious: BooleanArray? = null
    @JvmField var isFirst = false
    @JvmField var isLast = false

    fun getContext(): Application = getApplication()

    init {
        // Instance is created and discarded.
        adapters.ItemListAdapter()
        if (lineInfo != null && departures != null) {
            // position must lie in 0 until departures.size or the list access throws; with three
            // departures and position 2, hasPrevious is true, hasNext false and isLast true.
            departure = departures[position]
            val previousDeparture = if (position == 0) null else departures[position - 1]
            val nextDeparture = if (position == departures.size - 1) null else departures[position + 1]
            if (backColors == null || backColors!!.size != 1) {
                backColors = IntArray(1)
                hasNext = BooleanArray(1)
                hasPrevious = BooleanArray(1)
                selectedFlags = BooleanArray(1)
            }
            if (backColors != null) {
                if (lineInfo.parsedBackColor == null) {
                    // A null backColor falls back to black, and the parsed value is cached on
                    // lineInfo, so later items of the same line skip Color.parseColor.
                    val color = if (lineInfo.backColor != null) lineInfo.backColor else "#000000"
                    lineInfo.parsedBackColor = Color.parseColor(color)
                }
                backColors!![0] = lineInfo.parsedBackColor!!
            }
            if (hasNext != null) {
                hasNext!![0] = nextDeparture != null
            }
            if (hasPrevious != null) {
                hasPrevious!![0] = previousDeparture != null
            }
            if (selectedFlags != null) {
                selectedFlags!![0] = false
            }
            isFirst = position == 0
            isLast = position == departures.size - 1
        }
    }
}
