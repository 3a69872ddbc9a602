/*
 * Feeds a RecyclerView with an itinerary drawn as a timeline: one row per instruction, then an
 * arrival row built again from the last instruction, then a start button. getItemViewType combines
 * a marker value from TimeLineView with a bit chosen from the step type. onCreateViewHolder reads
 * those bits back to pick a layout and holder. onBindViewHolder gives each holder a view model
 * built from the current and previous instruction plus the shared start and end places. Route rows
 * keep their view model in the item view's tag, so a recycled row can drop its old observers
 * before it is bound again.
 */
package app.util3

import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.InstructionListener
import adapter.ItineraryCallback
import androidx.recyclerview.widget.RecyclerView
import app.core.common.AnalyticsEvents
import app.itinerary2.OccupancyInstruction
import app.ui2.ButtonBinding
import app.ui2.TimeLineItemBindingBase
import app.ui2.TimelineStepBinding
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.disruption.ItineraryDisruption
import be.evletor.mivb.mobile.itinerary.Itinerary
import be.evletor.mivb.mobile.itinerary.ItineraryInstruction
import be.evletor.mivb.mobile.itinerary.ItineraryStepViewModel2
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.Step
import be.evletor.mivb.mobile.itinerary.StepUtils
import be.evletor.mivb.mobile.line.TimeLineView

/**
 * A null itinerary gives an empty list. Activity, messages and callback are handed unchanged to
 * every row's view model, while listener is used only by route rows.
 */
class ItineraryAdapter(
    val activity: androidx.appcompat.app.AppCompatActivity,
    val itinerary: Itinerary?,
    val messages: List<ItineraryDisruption>,
    val callback: ItineraryCallback,
    val listener: InstructionListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Snapshot of the itinerary's instructions, filled in init, and every row indexes into it, so
     * later changes to the itinerary's own list are not shown. Entries may be null, and binding
     * dereferences them with !!.
     */
    val instructions =
        ArrayList<ItineraryInstruction?>()

    /**
     * Ids equal positions; this only works as a stable id while the list keeps the contents it got
     * in init.
     */
    override fun getItemId(position: Int): Long {
        return position
            .toLong()
    }

    override fun getItemCount(): Int {
        // There are two rows beyond the instructions: the arrival row at index size and the start
        // button at size + 1. With 3 instructions that gives 5 rows, positions 0 to 4.
        return if (itinerary == null) 0 else instructions.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is the start button. START_VIEW_TYPE is 256, a bit apart from the step
        // bits 8 and 16.
        if (position == instructions.size + 1) {
            return ItineraryAdapter.START_VIEW_TYPE
        }


        val stepType: Int

        // The button position has already returned, so the first branch is reachable only beyond
        // getItemCount. In practice only the arrival row at position == size is shifted, so that
        // it reuses the last instruction. With 3 instructions, positions 0, 1 and 2 map to
        // themselves and position 3 maps to index 2.
        val index = if (position >= instructions.size + 1) {
            position
        } else {
            if (position >= instructions.size) position - 1 else position

        }
        // A step type with no Step.Type match keeps the plain marker value. onCreateViewHolder
        // turns that into a DetailViewHolder unless the marker itself has bit 8 or 16 set.
        val type = Step.Type.fromValue(instructions[index]!!.step.type)
        if (type == null) {
            return TimeLineView.markerTypeFor(position, instructions.size)
        } else {
            // The step type picks the layout: 16 for a detail entry, 8 for a walking route
            stepType = when (type.ordinal) {
                1 -> 1 shl 4
                2 -> 1 shl 3
                else -> 0
            }
        }

        // The marker value and the step bit are OR-ed, so a type with ordinal 2 and marker value m
        // gives the view type m or 8.
        return TimeLineView.markerTypeFor(position, instructions.size) or stepType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Button rows are fully set up when they are created and take no binding.
        if (itinerary == null || holder is ButtonViewHolder) {
            return
        }

        // Every non-button position is below size + 1, so each row that reaches this test passes
        // it.
        if (position < instructions.size + 1) {
            // A recycled route row still carries the view model from its previous bind in its tag.
            // Its observers are removed first; otherwise the old live data would keep opening
            // share dialogs for a step this row no longer shows.
            if (holder is RouteViewHolder) {
                (holder.itemView.tag as? OccupancyInstruction)?.liveData?.removeObservers(activity)
                val occupancyInstruction: OccupancyInstruction
                if (position < instructions.size) {
                    // Regular rows pass the current instruction and the one before it; the first
                    // row has no previous instruction and gets null.
                    occupancyInstruction = OccupancyInstruction(
                        activity,
                        TimeLineView.markerTypeFor(position, instructions.size),
                        start,
                        end,
                        instructions[position], if (position > 0) instructions[position - 1] else null,
                        messages,
                        position, callback
                    )
                    holder.binding.setViewModel(occupancyInstruction)
                    // selectedPlace is observed for the activity's lifecycle, and the callable
                    // carries this row's position.
                    // The row's disruption message opens the share dialog for this step's destination.
                    occupancyInstruction.liveData.observe(activity) { message ->
                        instructions[position]?.let { listener?.showShareDialog(message as String, it.step.destination.name) }
                    }
                } else {
                    // The arrival row at position == size passes the last instruction as both the
                    // current and the previous one.
                    occupancyInstruction = OccupancyInstruction(
                        activity,
                        TimeLineView.markerTypeFor(position, instructions.size),
                        start,
                        end,
                        instructions[position - 1],
                        instructions[position - 1],
                        messages,
                        position, callback
                    )
                    holder.binding.setViewModel(occupancyInstruction)
                    // The message is shared for the itinerary's last destination.
                    occupancyInstruction.liveData.observe(activity) { message ->
                        if (instructions.isNotEmpty()) {
                            listener?.showShareDialog(message as String, instructions.last()!!.step.destination.name)
                        }
                    }
                }
                // Stored so that the next bind of this holder can find these observers and detach
                // them.
                holder.itemView.tag = occupancyInstruction
                // Evaluates the new bindings at once rather than on the next frame, so a recycled
                // row is not drawn with old values.
                holder.binding.executePendingBindings()
            } else if (holder is EntryViewHolder) {
                val stepViewModel: ItineraryStepViewModel2
                if (position < instructions.size) {
                    // Entry rows use the same view model class as detail rows, with the fixed
                    // value 16, which detail rows pass as well.
                    stepViewModel = ItineraryStepViewModel2(
                        activity,
                        16,
                        TimeLineView.markerTypeFor(position, instructions.size),
                        start,
                        end,
                        instructions[position],
                        if (position > 0) instructions[position - 1] else null,
                        position,
                        messages,
                        callback
                    )
                    holder.binding.setItinerary(stepViewModel)
                    val durationTime = StepUtils.getDurationMinutes(
                        instructions[position]!!.step
                    )

                    // The spoken description joins the location name, the formatted time and a
                    // walking-minutes string built from this step's duration, separated by commas.
                    holder.binding.root.contentDescription = stepViewModel.locationName + ", " +
                            stepViewModel.formatTime() + ", " + activity.getString(
                        R.string.accessibility_label_minutes_walking,
                        durationTime
                    )
                } else {
                    stepViewModel = ItineraryStepViewModel2(
                        activity,
                        16,
                        TimeLineView.markerTypeFor(position, instructions.size),
                        start,
                        end,
                        instructions[position - 1],
                        instructions[position - 1],
                        position,
                        messages,
                        callback
                    )
                    holder.binding.setItinerary(stepViewModel)
                    val durationTime = StepUtils.getDurationMinutes(
                        instructions[position - 1]!!.step
                    )
                    val label = activity.getString(
                        R.string.accessibility_label_minutes_walking,
                        durationTime
                    )
                    // The arrival row builds the same description from the last instruction's
                    // duration, separated by spaces instead of commas.
                    holder.binding.root.contentDescription = stepViewModel.locationName + " " +
                            stepViewModel.formatTime() + " " + label
                }


                holder.binding.executePendingBindings()
            } else {
                // Any holder that is neither a button, a route nor an entry is cast to
                // DetailViewHolder; the cast fails for any other class.
                if (position < instructions.size) {
                    (holder as DetailViewHolder).binding.setItinerary(
                        ItineraryStepViewModel2(
                            activity,
                            16,
                            TimeLineView.markerTypeFor(position, instructions.size),
                            start,
                            end,
                            instructions[position], if (position > 0) instructions[position - 1] else null,
                            position,
                            messages,
                            callback
                        )
                    )
                } else {
                    (holder as DetailViewHolder).binding.setItinerary(
                        ItineraryStepViewModel2(
                            activity,
                            16,
                            TimeLineView.markerTypeFor(position, instructions.size),
                            start,
                            end,
                            instructions[position - 1],
                            instructions[position - 1],
                            position,
                            messages,
                            callback
                        )
                    )
                }
                (holder as DetailViewHolder).binding.executePendingBindings()
            }
        }
    }

    /**
     * The view type is tested in a fixed order: an exact match with START_VIEW_TYPE first, then
     * bit 8 for a route, then bit 16 for an entry. For example, 24 (8 or 16) gives a route row and
     * 0 gives a detail row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == START_VIEW_TYPE) {
            val view = androidx.databinding.DataBindingUtil.inflate<ButtonBinding>(
                LayoutInflater.from(parent.context),
                R.layout.button_itinerary_start,
                parent,
                false
            )
            view.actionButton.setText(R.string.button_start_itinerary)
            return ButtonViewHolder(view)
        } else if ((viewType and (1 shl 3)) == (1 shl 3)) {
            val view = androidx.databinding.DataBindingUtil.inflate<TimelineStepBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_itinerary_route,
                parent,
                false
            )
            // The walk icon is tinted Grey800; if getDrawable returns null, the image view is
            // given null.
            val icon = activity.getDrawable(R.drawable.ico_walk)
            if (icon != null) {
                icon.setTint(activity.getColor(R.color.Grey800))
            }
            view.lineIcon.setImageDrawable(
                icon
            )
            return RouteViewHolder(view)
        } else if ((viewType and (1 shl 4)) == (1 shl 4)) {
            val view = androidx.databinding.DataBindingUtil.inflate<TimeLineItemBindingBase>(
                LayoutInflater.from(parent.context),
                R.layout.layout_itinerary_detail_entry,
                parent,
                false
            )
            return EntryViewHolder(view)
        }
        // Entries and plain details inflate the same layout. Only the holder class differs, and
        // that decides which branch of onBindViewHolder fills the row.
        val view = androidx.databinding.DataBindingUtil.inflate<TimeLineItemBindingBase>(
            LayoutInflater.from(parent.context),
            R.layout.layout_itinerary_detail_entry,
            parent,
            false
        )

        return DetailViewHolder(view)
    }

    /**
     * Start and end are read each time a row is bound, so they must be set before binding or be
     * followed by a rebind. Until then, the view models receive null.
     */
    var start: Place? = null
    var end: Place? = null


    class DetailViewHolder(val binding: TimeLineItemBindingBase) :
        RecyclerView.ViewHolder(
            binding.root)


    class RouteViewHolder(val binding: TimelineStepBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    class EntryViewHolder(val binding: TimeLineItemBindingBase) :
        RecyclerView.ViewHolder(
            binding.root
        )

    /**
     * Declared inner so that the click handler can reach activity, callback and itinerary.
     */
    inner class ButtonViewHolder(binding: ButtonBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        init {
            // The start button opens the first step with tracking.
            binding.root.setOnClickListener {
                AnalyticsEvents.sendEvent(activity.application, "StartItinerary", null)
                // getOrNull passes null instead of throwing when the itinerary has no
                // instructions.
                callback.openStep(0, true, itinerary?.instructions?.getOrNull(0))
            }
        }
    }

    companion object {
        const val START_VIEW_TYPE: Int = 1 shl 8
    }

    init {
        // Called in init, before any observer can register, because RecyclerView throws if stable
        // ids are changed once the adapter has observers.
        setHasStableIds(true)
        itinerary?.instructions?.let { instructions.addAll(it) }
    }
}
