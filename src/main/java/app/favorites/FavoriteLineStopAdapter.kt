/*
 * Shows favorite lines and stops as one RecyclerView list in two sections, lines first, each with
 * a header, its items and an add button. getItemViewType derives one of six type codes from a
 * position and the sizes of lines and stops. onCreateViewHolder inflates a binding per type and
 * records the context, and onBindViewHolder picks its branch by holder class, then uses the
 * position to tell the two headers and the two buttons apart. Deleting a line or stop removes it,
 * redraws the list, then calls onDeleteClicked.
 */
package app.favorites

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ActionCallback
import app.callbacks.CardActions
import app.ui.viewholders.ActionViewHolder
import app.ui.viewholders.TextViewHolder
import app.ui2.ActionTextBindingBase
import app.ui2.LineRowBaseBinding
import app.ui2.SingleButtonBinding2
import app.ui2.StopItemBindingBase
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.stop.Stop

class FavoriteLineStopAdapter (
    val onFavoriteClicked: CardActions,
    val onDeleteClicked: CardActions,
    val onAddLineClicked: ActionCallback,
    val onAddStopClicked: ActionCallback,
    @JvmField val onReorder: CardActions
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only while binding; true hides each row's delete button and shows its move controls,
     * and a change appears only once rows are bound again.
     */
    var reorderEnabled = false

    /**
     * Set from the parent in each onCreateViewHolder; getContext before any holder exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    @JvmField val lines = ArrayList<Line>()
    @JvmField val stops = ArrayList<Stop>()

    /**
     * These are the same list objects as lines and stops, not copies, so a removal through one is
     * seen through the other.
     */
    @JvmField val lineItems = lines
    val stopItems = stops

    fun getContext() = context

    override fun getItemCount(): Int {
        // Two headers and two buttons around the items, so lines.size + stops.size + 4: 2 lines
        // and 3 stops give 9 rows, and both lists empty give 4.
        return 1 + lines.size + 1 + 2 + stops.size
    }

    /**
     * For 2 lines and 3 stops: 0 header, 1..2 lines, 3 add-line, 4 stops header, 5..7 stops, 8
     * add-stop. With no lines the range 1..0 is empty and position 1 is the add-line button.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> HEADER_TYPE // lines header
        in 1..lines.size -> LINE_TYPE // line items
        lines.size + 1 -> ADD_LINE_TYPE // add line button
        lines.size + 2 -> STOP_HEADER_TYPE // stops header
        in (lines.size + 3)..(lines.size + 2 + stops.size) -> STOP_TYPE // stop items
        else -> ADD_STOP_TYPE // add stop button
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        when {
            holder is ActionViewHolder -> {
                // Both headers share ActionViewHolder, so the position picks the title: only 0 is
                // the lines header.
                when (pos) {
                    0 -> {
                        ActionViewHolder.bind(holder, context.getString(R.string.favorites_section_lines_title))
                    }
                    else -> {
                        ActionViewHolder.bind(holder, context.getString(R.string.favorites_section_stops_title))
                    }
                }
            }

            holder is TextViewHolder -> {
                when (pos) {
                    // The add-line button sits right after the last line; any other button
                    // position is the add-stop one.
                    1 + lineItems.size -> {
                        holder.bind(context.getString(R.string.widgets_add_line), onAddLineClicked)
                    }
                    else -> {
                        holder.bind(context.getString(R.string.widgets_add_stop), onAddStopClicked)
                    }
                }
            }

            holder is LineViewHolder -> {
                // Minus one skips the lines header.
                val line: Line = lineItems[pos - 1]
                with(holder.binding) {
                    lineBox.line = line
                    second.text = line.originName
                    first.text = line.destinationName
                    arrowButton.visibility = if (reorderEnabled) View.GONE else View.VISIBLE
                    stopsBox.visibility = if (reorderEnabled) View.VISIBLE else View.GONE
                    // Listeners are reassigned on every bind so a recycled holder never acts on
                    // the item it showed before. A delete takes the row out, then hands it on to be saved.
                    root.setOnClickListener { onFavoriteClicked.invoke(line) }
                    // notifyDataSetChanged rather than a single-item notice, since every later
                    // row's position and type shift by one; remove drops the first element equal
                    // to line.
                    arrowButton.setOnClickListener { lines.remove(line); notifyDataSetChanged(); onDeleteClicked.invoke(line) }
                    updateButton.setOnClickListener(MoveLineClickListener(holder, this@FavoriteLineStopAdapter, 0))
                    favoriteButton.setOnClickListener(MoveLineClickListener(holder, this@FavoriteLineStopAdapter, 1))
                }
            }

            holder is StopViewHolder -> {
                // Skips the lines header, the lines, the add-line button and the stops header:
                // with 2 lines, position 5 gives 5 - 1 - 2 - 2 = index 0.
                val stop: Stop = stopItems[pos - 1 - lineItems.size - 2]
                with(holder.binding) {
                    lineBox.line = stop.line
                    stopNameTextView.text = stop.name
                    destinationTextView.text = context.getString(R.string.format_location_to, stop.terminalName)
                    deleteButton.visibility = if (reorderEnabled) View.GONE else View.VISIBLE
                    reorderLayout.visibility = if (reorderEnabled) View.VISIBLE else View.GONE
                    root.setOnClickListener { onFavoriteClicked.invoke(stop) }
                    deleteButton.setOnClickListener { stops.remove(stop); notifyDataSetChanged(); onDeleteClicked.invoke(stop) }

                    // Stop rows use MoveSectionClickListener where line rows use
                    // MoveLineClickListener; the last argument is 0 for upButton and updateButton,
                    // 1 for downButton and favoriteButton.
                    upButton.setOnClickListener(MoveSectionClickListener(holder, this@FavoriteLineStopAdapter, 0))
                    downButton.setOnClickListener(MoveSectionClickListener(holder, this@FavoriteLineStopAdapter, 1))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        // The two header types share one layout and holder, as do ADD_LINE_TYPE and ADD_STOP_TYPE
        // in the else branch; onBindViewHolder tells them apart by position.
        when (viewType) {
            HEADER_TYPE -> {
                val binding = ActionTextBindingBase.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ActionViewHolder(binding)
            }
            LINE_TYPE -> {
                val binding = LineRowBaseBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return LineViewHolder(binding)
            }
            STOP_HEADER_TYPE -> {
                val binding = ActionTextBindingBase.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ActionViewHolder(binding)
            }
            STOP_TYPE -> {
                val binding = StopItemBindingBase.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return StopViewHolder(binding)
            }
            else -> {
                val binding = SingleButtonBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return TextViewHolder(binding)
            }

        }
    }

    companion object {
        const val HEADER_TYPE = 0
        const val LINE_TYPE = 1
        const val ADD_LINE_TYPE = 2
        const val STOP_HEADER_TYPE = 3
        const val STOP_TYPE = 4
        const val ADD_STOP_TYPE = 5
    }

    inner class LineViewHolder(val binding: LineRowBaseBinding) : RecyclerView.ViewHolder(binding.root)

    inner class StopViewHolder(val binding: StopItemBindingBase) : RecyclerView.ViewHolder(binding.root)
}
