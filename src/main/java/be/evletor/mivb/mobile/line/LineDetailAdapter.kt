/*
 * Feeds a RecyclerView with one row per stop of a line. Each row is data-bound to a
 * LineDetailViewModel2 built from the stop, its neighbours, the kept lines, the step, the
 * disruptions and the callbacks. After binding, the view model's lines grouped by mode become a
 * mode marker plus badges in one of three flexboxes: metro in the destinations one, tram in the
 * footer one and bus in the lines one. showDisruptions, lineWidth and disruptions are read at bind
 * time, so a change shows on the next bind.
 */
package be.evletor.mivb.mobile.line

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.Step
import com.google.android.flexbox.FlexboxLayout
import app.ui2.LineDetailBaseBinding
import app.disruption.Callback2
import be.evletor.mivb.mobile.disruption.LineDetailDisruption

class LineDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

private val activity: Activity
var line: Line?
var lines: List<Line>
var step: Step? = null
private val callback: StopCallback
val onDisruptionClickListener: Callback2

@JvmField var showDisruptions = true
@JvmField var lineWidth = 0f

var disruptions: List<LineDetailDisruption>? = null

private lateinit var binding: LineDetailBaseBinding

constructor(
        activity: Activity,
        line: Line,
        lines: List<Line>?,
        callback: StopCallback,
        onDisruptionClickListener: Callback2) : super() {
    setHasStableIds(true)
    this.activity = activity
    this.line = line
    // This constructor keeps every line given, and a null list becomes empty.
    this.lines = lines ?: ArrayList()
    this.callback = callback
    this.onDisruptionClickListener = onDisruptionClickListener
}

constructor(
        activity: Activity,
        line: Line?,
        lines: List<Line>?,
        step: Step?,
        callback: StopCallback,
        onDisruptionClickListener: Callback2) : super() {
    setHasStableIds(true)
    this.activity = activity
    this.line = line
    // Only the first four lines are kept
    val firstLines = ArrayList<Line>()
    if (lines != null) {
        // min bounds the copy: with 6 lines indices 0 to 3 are copied, with 2 lines both are.
        for (index in 0 until Math.min(lines.size, 4)) {
            firstLines.add(lines[index])
        }
    }
    this.lines = firstLines
    this.callback = callback
    this.step = step
    this.onDisruptionClickListener = onDisruptionClickListener
}

override fun getItemCount(): Int {
    // A null line or null stop list gives no rows.
    return line?.stops?.size ?: 0
}

/**
 * Ids are positions and each position is its own view type, so a holder is only reused for the row
 * at the same position.
 */
override fun getItemId(position: Int): Long {
    return position.toLong()
}

override fun getItemViewType(position: Int): Int {
    return position
}

override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Without stops the bind does nothing.
    val stops = line?.stops ?: return
    // The first row has no previous stop and the last has no next one; with a single stop both are
    // null.
    val previousStop = if (position == 0) null else stops[position - 1]
    val nextStop = if (position == stops.size - 1) null else stops[position + 1]

    val lineDetailViewModel2 = LineDetailViewModel2(
            activity.application,
            lines,
            stops[position],
            lineWidth,
            showDisruptions,
            line,
            previousStop, nextStop, step, position, callback, disruptions, onDisruptionClickListener)
    val binding = (holder as LineViewHolder).binding
    binding.setLineDetail(lineDetailViewModel2)

    val middleFlexBox = binding.destinationsFlexbox
    // The flexboxes are emptied first because a holder can be bound again, which would otherwise
    // add duplicate badges.
    middleFlexBox.removeAllViews()
    val bottomFlexBox = binding.footerFlexbox
    bottomFlexBox.removeAllViews()
    val topFlexBox = binding.linesFlexbox
    topFlexBox.removeAllViews()
    val linesByMode = lineDetailViewModel2.linesByMode
    // Modes other than these three get no flexbox and are not shown.
    for ((key, value) in linesByMode) {
        // Define in which flexbox we need to add the lines
        when (key) {
            "METRO" -> {
                addModeLines(middleFlexBox, key, value)
            }
            "TRAM" -> {
                addModeLines(bottomFlexBox, key, value)
            }
            "BUS" -> {
                addModeLines(topFlexBox, key, value)
            }
        }
    }
    // Applies the new view model to the views now rather than at the next frame.
    binding.executePendingBindings()
}

override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    binding = androidx.databinding.DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_line_detail_entry,
            parent,
            false
    )
    return LineViewHolder(binding)
}

fun getLineHeight(): Float {
    // Uses one more than the kept lines, e.g. four kept lines gives computeWidth(5, activity).
    return LineDetailEntryView.computeWidth(lines.size + 1, activity)
}

companion object {

    fun addModeLines(parent: FlexboxLayout?, mode: String, lines: List<Line>) {
        // A null parent is ignored, and an empty list hides the flexbox instead of leaving a blank
        // area.
        if (parent == null) return

        if (lines.isEmpty()) {
            parent.visibility =  View.GONE
            return
        }

        // The mode marker goes first, then one badge per line in list order.
        val transportModeView = TransportModeView(parent.context)
        transportModeView.setTransportMode(mode)

        parent.visibility =  View.VISIBLE
        parent?.addView(transportModeView)
        for (line in lines) {
            val lineBadgeView = LineBadgeView(parent.context)
            lineBadgeView.setLine(line)
            parent?.addView(lineBadgeView)
        }
    }

}
}
