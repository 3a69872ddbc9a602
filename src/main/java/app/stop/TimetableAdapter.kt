/*
 * Shows a timetable as a RecyclerView list. Position 0 is always a header, followed by one row per
 * hour that has departures, or a single no-data item when no row has any. setTimetable is the
 * entry point: it drops empty rows, takes the route colour from the timetable type, picks the next
 * departure from the device clock and refreshes the list. Binding then builds minute cells for
 * each row and highlights the current one. The header builds tappable note chips whose selection
 * lives in the header view model's dataLiveData, which the header observes while it is attached.
 */
package app.stop

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.ui2.AbstractLabelBinding
import app.ui2.DisruptionBindingBase
import app.ui2.FlexLinesBinding
import app.ui2.RadioLineBinding
import app.ui2.RelativeBindingBase
import app.core.common.AnalyticsEvents
import app.core.common.ViewCopier
import app.stopinfo.DrawableViewHolder
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.stop.Timetable
import be.evletor.mivb.mobile.stop.TimetableItem
import be.evletor.mivb.mobile.stop.TimetableNote
import be.evletor.mivb.mobile.stop.TimetableRow
import java.util.Calendar

/**
 * A [androidx.recyclerview.widget.RecyclerView.Adapter] that displays time table items
 */
class TimetableAdapter(
    private val context: Application, line: Line?, hasLoaded: Boolean, observer: TimetableCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only rows that have at least one item, in timetable order. Adapter position p maps to
     * rows[p - 1] because of the header.
     */
    private val rows = ArrayList<TimetableRow>()
    private var timetable = Timetable()
    /**
     * These hold the hour (rowIndex) of the next departure and its index within that row. Both
     * stay -1 while no departure is found.
     */
    private var selectedRowIndex = -1
    private var selectedItemIndex = -1
    /**
     * Colour parsed from the timetable type. It stays 0 until a timetable with a type arrives.
     */
    private var routeColor: Int = 0
    /**
     * Built once while routeColor is still 0. The header later gets the route colour through
     * directionId on each header bind.
     */
    val headerViewModel: TimetableViewModel3 =
        TimetableViewModel3(context, line, routeColor, hasLoaded, observer)

    /**
     * Return the item view type for a given position.
     */
    override fun getItemViewType(position: Int): Int {
        /**
         * 0: header item
         */
        if (position == 0) {
            return 0
        }
        /**
         * 1: timetable item
         */
        return if (rows.size != 0) {
            1
        } else {
            // With no rows, getItemCount is 2, so only position 1 reaches this branch, as the
            // no-data item.
            2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types follow getItemViewType: 0 is the header, 1 is a timetable row, and any other
        // value is the no-data item.
        when (viewType) {
            0 -> {
                return TimetableHeaderViewHolder(
                    DataBindingUtil.inflate<RadioLineBinding>(
                        LayoutInflater.from(parent.context), R.layout.layout_header_timetable, parent, false
                    )!!
                )
            }
            1 -> {
                return DrawableViewHolder(
                    DataBindingUtil.inflate<FlexLinesBinding>(
                        LayoutInflater.from(parent.context), R.layout.layout_listitem_timetable, parent, false
                    )!!
                )
            }
            else -> {
                return NoDataViewHolder(
                    DataBindingUtil.inflate<DisruptionBindingBase>(
                            LayoutInflater.from(parent.context), R.layout.layout_nodata_timetable, parent, false
                    )!!
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DrawableViewHolder) {
            val binding = holder.binding
            // A fresh row view model is built on each bind, carrying the current selection and
            // colour. The position - 1 skips the header.
            val viewModel = TimetableRowViewModel(
                context, selectedRowIndex, selectedItemIndex, routeColor, rows[position - 1]
            )
            binding.setFlexData(viewModel)

            val vm = binding.mViewModel
            val view = binding.root

            if (vm != null) {
                val currentRowIndex = vm.hour
                val row = vm.row


                val rowItems = row.items as List<TimetableItem>
                val context = view.context
                val itemsLayout = binding.mLinesLayout

                // A row counts as current when the view model's hour equals its rowIndex. That
                // turns on black minute text and the row background colour below.
                val isCurrentRow = currentRowIndex == row.rowIndex

                // remove all children
                itemsLayout.removeAllViews()

                // generates a new view for each item
                val inflater = LayoutInflater.from(context)
                // Inflated once per bind and never attached. Each item gets a copy of this root
                // instead, so there is no data-binding inflate per minute.
                val minuteBinding = DataBindingUtil.inflate<RelativeBindingBase>(
                    inflater, R.layout.layout_timetables_minute, itemsLayout, false
                )!!

                rowItems.forEach { item ->
                    // create a copy of minute layout
                    val layout = ViewCopier.copyView(minuteBinding.root as RelativeLayout) as RelativeLayout

                    val textView = layout.findViewById<TextView>(R.id.text_view)
                    textView?.let {
                        // Items with a note get an outlined, tinted cell, and the note id is
                        // appended to the minute. For example, minute 7 with note id b reads 7b.
                        if (!TextUtils.isEmpty(item.getNoteId())) {
                            holder.setTintedBackground(textView, R.drawable.rectangle_white_stroke_radius_16dp)
                        }
                        // highlight current time for today
                        vm.let {
                            val selectedItem = vm.minute
                            textView.text = StringBuilder().apply {
                                append(item.getMinute())
                                if (!TextUtils.isEmpty(item.getNoteId())) {
                                    append(item.getNoteId())
                                }
                            }.toString()
                            if (isCurrentRow) {
                                // The bounds check keeps the selected index inside this row. A
                                // cell is shaded when its minute equals the selected item's
                                // minute, so repeated equal minutes in a row are all shaded.
                                if (selectedItem < rowItems.size) {
                                    val currentItem = rowItems[selectedItem]
                                    if (currentItem.getMinute() == item.getMinute()) {
                                        layout.setBackgroundColor(view.context.getColor(R.color.TransparentAlpha10))
                                    }
                                }
                            }
                        }
                        textView.setTextColor(
                            context.getColor(
                            if (isCurrentRow) android.R.color.black else R.color.Grey700
                        )
                        )
                    }

                    // tag the copy like an inflated minute layout
                    layout.tag = "layout/layout_timetables_minute_0"
                    layout.getChildAt(0).tag = "binding_1"

                    itemsLayout.addView(layout)
                }

                // highlight current row
                val container = binding.mContainer
                // On the current row the container takes vm.position as its colour; every other
                // row is transparent.
                container.setBackgroundColor(
                    when (currentRowIndex) {
                        row.rowIndex -> vm.position
                        else -> view.context.getColor(android.R.color.transparent)
                    }
                )
            }
            holder.setTintedBackground(binding.mTitle, R.drawable.rectangle_radius_4dp)
            // Applies the new row view model immediately rather than on the next frame, so a
            // recycled row does not briefly show the previous row's data.
            binding.executePendingBindings()
        } else if (holder is TimetableHeaderViewHolder) {
            val binding = holder.binding
            // The same header view model is reused on every bind, so the timetable is reassigned
            // here. Visibility is forced to GONE when lineName is null and otherwise left as it
            // was.
            headerViewModel.timetable = timetable
            headerViewModel.visibility.let { visibility ->
                visibility.set(
                    if (timetable.lineName == null) View.GONE else visibility.get()
                )
            }
            // directionId carries the route colour that setTintedBackground tints with, so it must
            // be set before the chips below are styled.
            headerViewModel.directionId = routeColor
            binding.viewModel = headerViewModel
            holder.context = context

            // populate the draw notes
            val notesLayout = binding.firstLayout
            notesLayout.removeAllViews()
            // reset selected note
            binding.viewModel.dataLiveData.value = null
            val notes = binding.viewModel.timetable.notes
            if (notes != null) {
                for (note in notes) {
                    // One chip is inflated per note into notesLayout, but it is attached only
                    // after its click listener is set.
                    val noteBinding = DataBindingUtil.inflate<AbstractLabelBinding>(LayoutInflater.from(binding.root.context), R.layout.layout_timetable_note, notesLayout, false)!!
                    val textView = noteBinding.labelTextView
                    textView.text = note.code
                    val selectedNote = binding.viewModel.dataLiveData
                        .value
                    if (selectedNote != null && note.code.equals(selectedNote.code, true)) {
                        holder.setTintedBackground(textView, R.drawable.oval)
                        textView.setTextColor(binding.root.context.getColor(android.R.color.black))
                        binding.viewModel.dataLiveData.value = note
                    } else {
                        holder.setTintedBackground(textView, R.drawable.oval_transparent_warning400_stroke)
                        textView.setTextColor(binding.root.context.getColor(R.color.Grey700))
                    }
                    textView.setOnClickListener {
                        // Each tap logs a ViewTimetableNote event before the selection changes.
                        AnalyticsEvents.sendEvent(holder.context.applicationContext, "ViewTimetableNote", null)
                        val selected = binding.viewModel.dataLiveData.value
                        // While a note is selected, every chip is reset to grey text with the warning outline
                        // before the new choice is applied.
                        if (selected != null) {
                            for (i in 0 until notesLayout.childCount) {
                                val chip = notesLayout.getChildAt(i).findViewById<TextView>(R.id.text_view)
                                chip.setTextColor(binding.root.context.getColor(R.color.Grey700))
                                holder.setTintedBackground(chip, R.drawable.oval_transparent_warning400_stroke)
                            }
                        }
                        // Clicking the selected note again clears the selection (codes compare case-insensitively).
                        if (selected == null || !note.code.equals(selected.code, ignoreCase = true)) {
                            binding.viewModel.dataLiveData.value = note
                            textView.setTextColor(binding.root.context.getColor(android.R.color.black))
                            holder.setTintedBackground(textView, R.drawable.oval)
                        } else {
                            // Deselecting leaves this chip as the reset loop above left it, with
                            // grey text and the warning outline, because that loop ran whenever a
                            // note was selected.
                            binding.viewModel.dataLiveData.value = null
                        }
                    }
                    notesLayout.addView(noteBinding.root)
                }
            }
            binding.executePendingBindings()
        } else if (holder is NoDataViewHolder) {
            val binding = holder.binding
            // The no-data item gets a view model built from the current timetable.
            binding.disruption = TimetableViewModel2(context, timetable)
            binding.executePendingBindings()
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is TimetableHeaderViewHolder) {
            // A new observer is made on every attach and kept on the holder, so detach can pass
            // back the same instance.
            // The header rebinds, so it shows the selected note's text.
            holder.observer = Observer { holder.binding.invalidateAll() }
            // Because observeForever has no lifecycle, the removal in onViewDetachedFromWindow is
            // what stops the view model from holding and invalidating a detached header.
            holder.binding.viewModel.dataLiveData.observeForever(holder.observer!!)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is TimetableHeaderViewHolder) {
            // Removes the exact instance created at attach; a different observer instance would
            // not be removed.
            holder.binding.viewModel.dataLiveData.removeObserver(holder.observer!!)
        }
    }

    override fun getItemCount(): Int {
        // The count is the header plus the rows, or the header plus the no-data item. For example,
        // 0 rows gives 2 and 5 rows give 6.
        return if (rows.size == 0) 2 else rows.size + 1
    }

    fun setTimetable(timetable: Timetable) {
        this.timetable = timetable
        headerViewModel.timetable = timetable
        headerViewModel.visibility.let { visibility ->
            visibility.set(
                if (timetable.lineName == null) View.GONE else visibility.get()
            )
        }
        // Empty rows are dropped here, so no position ever shows an hour without departures.
        rows.clear()
        this.timetable.rows.forEach {
            if (it.items.isNotEmpty()) {
                rows.add(it)
            }
        }
        // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse.
        // When the type is null, the previous routeColor stays in place.
        this.timetable.type?.let { type ->
            routeColor = Color.parseColor(type.color)
        }

        // The clock is read only at this call, so the highlighted departure does not move forward
        // until setTimetable runs again.
        val currentTime = Calendar.getInstance()
        val currentHour = currentTime.get(Calendar.HOUR_OF_DAY)
        val currentMinute = currentTime.get(Calendar.MINUTE)

        selectedRowIndex = -1
        selectedItemIndex = -1
        var previousRow = -1
        // Rows for hours before the current hour are skipped, as are empty rows. In the first row
        // at or after the current hour, the first item strictly later than the current minute is
        // chosen. If that row has none, the next non-empty row's first item is taken. When no row
        // qualifies, both indexes stay -1.
        for (row in this.timetable.rows) {
            val rowItems = row.items as List<TimetableItem>
            val rowIndex = row.rowIndex
            if (rowItems.isEmpty()) {
                continue
            }
            // Worked example at 14:30. If row 14 holds minutes 10 and 40, index 1 is picked. If
            // row 14 holds only 10 and 20, previousRow becomes 14 and the next non-empty row is
            // selected here with index 0.
            if (previousRow >= currentHour) {
                selectedRowIndex = rowIndex
                selectedItemIndex = 0
                break
            }
            if (currentHour <= rowIndex) {
                for (index in rowItems.indices) {
                    val item = rowItems[index]
                    val minute = item.getMinute()
                    // The comparison is strict, so a departure at exactly the current minute is
                    // not chosen.
                    if (rowIndex > currentHour || minute > currentMinute) {
                        selectedRowIndex = rowIndex
                        selectedItemIndex = index
                        break
                    }
                }
                if (selectedRowIndex > -1)
                    break
                previousRow = rowIndex
            }
        }

        // A full refresh is used because the row count, the view types and the header can all
        // change.
        notifyDataSetChanged()
    }

    /**
     * A [RecyclerView.ViewHolder] that displays content header for the [TimetableAdapter]
     */
    class TimetableHeaderViewHolder(val binding: RadioLineBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the observer made in onViewAttachedToWindow so that detach removes that same
         * instance.
         */
        var observer: Observer<TimetableNote?>? = null
        /**
         * Set to the adapter's Application on each header bind and used when logging chip taps.
         */
        lateinit var context: Context

        /**
         * mutate gives this view its own drawable state, so tinting one chip does not recolour
         * other views that share the drawable. The tint is the header view model's directionId,
         * which holds the route colour.
         */
        fun setTintedBackground(view: View, drawable: Int) {
            view.context.getDrawable(drawable)?.let {
                val tinted = it.mutate()
                tinted.setTint(binding.viewModel.directionId)
                view.background = tinted
            }
        }
    }

    /**
     * A [androidx.recyclerview.widget.RecyclerView.ViewHolder] that displays 'No data available'
     */
    class NoDataViewHolder(val binding: DisruptionBindingBase) :
        RecyclerView.ViewHolder(binding.root)
}
