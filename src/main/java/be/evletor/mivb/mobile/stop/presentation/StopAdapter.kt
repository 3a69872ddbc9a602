/*
 * Binds a list of stops to RecyclerView rows. Each row shows a line, its terminal name and a
 * favourite marker, and archived stops also show lift, escalator and PMR accessibility statuses.
 * ListAdapter diffs each new list with StopDiffCallback, so rows are matched by Stop equality and
 * rebound only when the statuses or flags it compares change. onCreateViewHolder inflates every
 * row from the same data-bound layout, and onBindViewHolder rewrites a recycled row's views from
 * the stop at that position. The PMR indicator is set last because it depends on the lift status
 * and escalator icons chosen earlier in the same bind.
 */
package be.evletor.mivb.mobile.stop.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.common.PMR
import be.evletor.mivb.mobile.stop.Stop
import app.ui2.StopItemBinding3
import diff.DiffUtilCallback
import dimension.dpToPx

class StopAdapter :
    ListAdapter<Stop, RecyclerView.ViewHolder>(StopDiffCallback()) {
    /**
     * Tells ListAdapter which rows are the same stop and whether a matched row must be rebound;
     * contents are only compared for pairs already judged to be the same item.
     */
    class StopDiffCallback : DiffUtilCallback<Stop>() {
        /**
         * A row is one stop's line in one direction: Stop.equals compares the stop ID, the line and
         * the terminal name.
         */
        override fun areItemsTheSame(oldItem: Stop, newItem: Stop): Boolean {
            return oldItem == newItem
        }

        /**
         * Contents are what the row shows besides its line and terminal: the lift, escalator down
         * and escalator up statuses, PMR, archived and favorite.
         */
        override fun areContentsTheSame(oldItem: Stop, newItem: Stop): Boolean {
            // All reads are nullable, so a stop with no extraInfo compares equal on escalators to
            // one whose down and up are both null, and a missing operatorInfo equals a null
            // status. Example: old down "OK" and new down "PANNE" give false, so the row is
            // rebound.
            val extraInfoOld = oldItem.extraInfo
            val extraInfoNew = newItem.extraInfo

            val operatorOld = oldItem.operatorInfo?.status
            val operatorNew = newItem.operatorInfo?.status

            return (operatorOld == operatorNew &&
                    extraInfoOld?.down == extraInfoNew?.down &&
                    extraInfoOld?.up == extraInfoNew?.up &&
                    oldItem.pmr == newItem.pmr && oldItem.archived == newItem.archived && oldItem.favorite == newItem.favorite)
        }
    }

    /**
     * Holds the generated binding so onBindViewHolder can reach the row's views without lookups.
     */
    class StopViewHolder(val binding: StopItemBinding3) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }
    }

    /**
     * The viewType is not read, so every row uses the item_equipment layout; attachToRoot is false
     * because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return StopViewHolder(
            DataBindingUtil
                .inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_equipment,
                    parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only StopViewHolder instances; any
        // other holder type would throw ClassCastException here.
        val holderInner = holder as StopViewHolder
        val stop = getItem(position)

        val extraInfo = stop.extraInfo
        val operatorInfo = stop.operatorInfo

        with(holderInner) {
            with(binding.root) {
                val pmrStatusView = binding.pmrStatusView
                val flexboxLayout = binding.flexboxLayout
                val titleView = binding.titleView
                val liftsStatusView = binding.equipmentStatusView
                val context = this.context

                // Set default header visibility
                binding.lineBoxView.setLine(stop.line)
                // The header shows the stop's line and terminal name for every stop, archived or
                // not.
                binding.timeView.text = stop.getTerminalName()
                // Archived stops show the footer and title and hide the second container, and
                // other stops get the reverse. Each of the three visibilities is set in both
                // branches, so a recycled row does not keep the previous stop's visibility.
                binding.footerContainer.visibility =
                    if (stop.archived) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                binding.secondContainer.visibility = if (stop.archived) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                titleView.visibility =
                    if (stop.archived) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                if (stop.archived) {
                    // AVAILABLE needs operatorInfo and extraInfo to be present and all three
                    // statuses to be non-null and neither "PANNE" nor "NO_DATA"; any other string
                    // counts as working. Example: lift "OK", down "OK" and up "NO_DATA" give
                    // UNAVAILABLE, and a missing extraInfo gives UNAVAILABLE too.
                    val status = when {
                            !stop.archived -> Stop.EquipmentStatus.NONE
                            operatorInfo != null && extraInfo != null -> {
                                val statusDown = extraInfo.down
                                val statusUp = extraInfo.up
                                // The Elevator Status is available and NOT in PANNES
                                if (operatorInfo.status != null
                                    && operatorInfo.status != "PANNE"
                                    && operatorInfo.status != "NO_DATA"
                                    && statusDown != null
                                    && statusDown != "PANNE"
                                    && statusDown != "NO_DATA"
                                    && statusUp != null
                                    && statusUp != "PANNE"
                                    && statusUp != "NO_DATA"){
                                    Stop.EquipmentStatus.AVAILABLE
                                } else {
                                    Stop.EquipmentStatus.UNAVAILABLE
                                }
                            }
                            else -> Stop.EquipmentStatus.UNAVAILABLE
                        }
                    when (status) {
                        Stop.EquipmentStatus.AVAILABLE -> {
                            titleView.text =
                                context.getString(R.string.equipments_general_status_available)
                            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                context.getDrawable(R.drawable.ico_check_16dp),
                                null,
                                null,
                                null
                            )
                        }
                        Stop.EquipmentStatus.UNAVAILABLE -> {
                            titleView.text =
                                context.getString(R.string.equipments_general_status_unavailable)
                            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                context.getDrawable(R.drawable.ico_warning_12dp),
                                null,
                                null,
                                null
                            )
                        }
                        else -> {}
                    }

                    // Icons are created on every bind, so the old ones are cleared first; without
                    // this a recycled row would pile up icons.
                    flexboxLayout.removeAllViews()
                    // When both escalators are "OK", a single combined escalators icon is shown.
                    // Otherwise two icons are added, up then down, each mapping "OK" to OK,
                    // "PANNE" to BREAKDOWN, any other string such as "NO_DATA" to UNKNOWN, and a
                    // null value to NONE.
                    if (extraInfo?.down == "OK" && extraInfo.up == "OK") {
                        val equipmentIcon = EquipmentStatusView(context).apply {
                            this.setType(EquipmentStatusView.EquipmentType.ESCALATORS)
                            this.setStatus(EquipmentStatusView.EquipmentStatus.OK)
                        }
                        flexboxLayout.addView(equipmentIcon)
                    } else {
                        val equipmentIconUp = EquipmentStatusView(context).apply {
                            setType(EquipmentStatusView.EquipmentType.ESCALATOR_UP)
                            extraInfo?.up
                                ?.let {
                                    setStatus(
                                        when (it) {
                                            "OK" -> EquipmentStatusView.EquipmentStatus.OK
                                            "PANNE" -> EquipmentStatusView.EquipmentStatus.BREAKDOWN
                                            else -> EquipmentStatusView.EquipmentStatus.UNKNOWN
                                        }
                                    )
                                } ?: setStatus(EquipmentStatusView.EquipmentStatus.NONE)
                        }
                        // Margins are set after addView because a new view only receives layout
                        // params when it is added; before that, the safe cast would find none and
                        // skip. setMargins takes left, top, right and bottom, so this gives 8dp
                        // left and top and keeps the right and bottom margins.
                        flexboxLayout.addView(equipmentIconUp)
                        (equipmentIconUp.layoutParams as? ViewGroup.MarginLayoutParams)
                            ?.let {
                                it.setMargins(
                                    8.dpToPx(context),
                                    8.dpToPx(context),
                                    it.rightMargin,
                                    it.bottomMargin
                                )
                            }

                        val equipmentIconDown = EquipmentStatusView(context).apply {
                            setType(EquipmentStatusView.EquipmentType.ESCALATOR_DOWN)
                            extraInfo?.down
                                ?.let {
                                    setStatus(
                                        when (it) {
                                            "OK" -> EquipmentStatusView.EquipmentStatus.OK
                                            "PANNE" -> EquipmentStatusView.EquipmentStatus.BREAKDOWN
                                            else -> EquipmentStatusView.EquipmentStatus.UNKNOWN
                                        }
                                    )
                                } ?: setStatus(EquipmentStatusView.EquipmentStatus.NONE)
                        }
                        flexboxLayout.addView(equipmentIconDown)
                        (equipmentIconDown.layoutParams as? ViewGroup.MarginLayoutParams)
                            ?.let {
                                it.setMargins(
                                    8.dpToPx(context),
                                    8.dpToPx(context),
                                    it.rightMargin,
                                    it.bottomMargin
                                )
                            }
                    }

                    // The lift view is always of type LIFT. Its status is NONE without
                    // operatorInfo, OK for "OK", BREAKDOWN for "PANNE", and UNKNOWN for a null or
                    // any other status.
                    if (operatorInfo != null) {
                        // Type is lift for all lifts
                        liftsStatusView.setType(EquipmentStatusView.EquipmentType.LIFT)
                        val operatorStatus = operatorInfo.status?.let {
                            when (it) {
                                "OK" -> EquipmentStatusView.EquipmentStatus.OK
                                "PANNE" -> EquipmentStatusView.EquipmentStatus.BREAKDOWN
                                else -> EquipmentStatusView.EquipmentStatus.UNKNOWN
                            }
                        } ?: EquipmentStatusView.EquipmentStatus.UNKNOWN
                        liftsStatusView.setStatus(operatorStatus)
                    } else {
                        liftsStatusView.setType(EquipmentStatusView.EquipmentType.LIFT)
                        liftsStatusView.setStatus(EquipmentStatusView.EquipmentStatus.NONE)
                    }
                }

                // This reads the lift status and icon count set just above, so it must stay after
                // that block. More than one child means the two separate escalator icons were
                // shown, which happens when the escalators were not both "OK". Example: an
                // archived stop with no operatorInfo and up "PANNE" gets lift NONE and two icons,
                // so PMR shows NONE. The archived check comes first, so an unarchived row never
                // acts on a lift status left from a previous bind.
                if (stop.archived
                    && (liftsStatusView.status == EquipmentStatusView.EquipmentStatus.NONE
                            || liftsStatusView.status == EquipmentStatusView.EquipmentStatus.BREAKDOWN)
                    && flexboxLayout.childCount > 1
                ) {
                    pmrStatusView.status = PMR.NONE
                } else {
                    // A null pmr shows NONE, as a new row does, and not a recycled row's status.
                    pmrStatusView.status = stop.pmr ?: PMR.NONE
                }

                // The first container is shown only for favourite stops.
                binding.firstContainer.visibility = if (stop.favorite) View.VISIBLE else View.GONE
                this.setOnClickListener { }
            }
        }
    }
}
