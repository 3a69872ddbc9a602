/*
 * Shows a list of favourite stops, each as a card with its name, an optional line badge and
 * upcoming departures, and builds a spoken description of the card for accessibility. ListAdapter
 * hands each Stop to onBindViewHolder. That method clears the card's departure container, sets
 * visibilities from the stop's flags and adds one DepartureView per departure. Taps on the card
 * and on the disruption icon go to the two CardActions given to the constructor. StopDiffCallback
 * decides which rows are the same stop and which must be rebound when a new list is submitted.
 */
package app.favorite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CardActions
import app.core.common.AnalyticsEvents
import app.ui2.LineBoxBindingBase as ItemStopDeparturesBinding
import diff.DiffUtilCallback
import app.stop.DepartureView
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.stop.Stop

/**
 * Both callbacks are invoked from click listeners set during binding: the first receives the Stop,
 * and the second a single string of joined disruption titles.
 */
class StopDeparturesAdapter(
    val favoriteStopItemClickListener: CardActions,
    val disruptionClickListener: CardActions
) : ListAdapter<Stop, StopDeparturesAdapter.StopViewHolder>(StopDiffCallback()) {

    /**
     * Keeps the root view's context for string lookups and for the DepartureView instances created
     * while binding.
     */
    inner class StopViewHolder(val binding: ItemStopDeparturesBinding) : RecyclerView.ViewHolder(binding.root) {
        val context = binding.root.context
    }

    override fun onBindViewHolder(holder: StopViewHolder, position: Int) {
        val stopEntity = getItem(position)

        with(holder) {
            with(binding) {
                // Starts with the stop name, or nothing when it is null; the line and each
                // departure are appended to it below.
                val accessibilityContentDescriptionStringBuilder = StringBuilder().apply { append(stopEntity.name ?: "") }

                if (stopEntity.line != null) {
                    accessibilityContentDescriptionStringBuilder.append(", ")
                    accessibilityContentDescriptionStringBuilder.append(stopEntity.line?.mode)
                    accessibilityContentDescriptionStringBuilder.append(", ")
                    accessibilityContentDescriptionStringBuilder.append(context.getString(R.string.lines_label_title))
                    accessibilityContentDescriptionStringBuilder.append(" ")
                    accessibilityContentDescriptionStringBuilder.append(stopEntity.line?.id)
                }

                // Holders are recycled, so views added for the previous stop must be cleared here
                // or departures would pile up across binds.
                departuresFlexbox.removeAllViews()

                // The builder itself is assigned here, before the departure phrases are appended
                // to it in the loop below.
                root.contentDescription = accessibilityContentDescriptionStringBuilder

                stopNameTextView.text = stopEntity.name
                lineBoxStopDeparture.setLine(stopEntity.line)
                // The badge shows only when the stop has a line.
                lineBoxStopDeparture.visibility = stopEntity.line?.run { View.VISIBLE } ?: View.GONE
                disruptionImageView.visibility = if (stopEntity.hasLiveData) View.VISIBLE else View.GONE
                // Example: no alert and an empty departure list shows this text; an alert shows
                // the terminus text instead, whatever the departures.
                noRealtimeTextView.visibility = if (stopEntity.hasAlert.not() && stopEntity.nextDepartures.isEmpty()) View.VISIBLE else View.GONE
                terminusTextView.visibility = if (stopEntity.hasAlert) View.VISIBLE else View.GONE
                // True only when both texts above are gone, that is no alert and at least one
                // departure; departure views are added only in that case.
                departuresFlexbox.visibility = if ((terminusTextView.visibility == View.VISIBLE).not() && (noRealtimeTextView.visibility == View.VISIBLE).not()) View.VISIBLE else View.GONE

                stopEntity.nextDepartures.forEachIndexed { index, stopNextDeparture ->

                    val direction = stopNextDeparture.direction
                    val departureTime = stopNextDeparture.arrivalTime

                    if (departuresFlexbox.visibility == View.VISIBLE) {
                        DepartureView(context).apply {
                            // A null time stays null, "0" becomes the "now" string, and any other
                            // value, such as "5", is formatted into the first-departure string.
                            arrivalTime = when (departureTime) {
                                null -> null
                                "0" -> context.getString(R.string.general_now)
                                else -> context.getString(R.string.stop_area_first_time_departure, departureTime)
                            }
                            this.message = stopNextDeparture.message
                            this.direction = direction
                            visibility = View.VISIBLE
                            departuresFlexbox.addView(this)
                        }

                        when {
                            // An imminent departure is announced as such at any index; otherwise
                            // the first departure uses the departure-in phrase and later ones the
                            // next-departure phrase.
                            departureTime == "0" -> {
                                accessibilityContentDescriptionStringBuilder.append(", ")
                                accessibilityContentDescriptionStringBuilder.append(
                                    context.getString(
                                        R.string.accessibility_content_description_imminent_arrival
                                    )
                                )
                            }
                            index == 0 -> {
                                accessibilityContentDescriptionStringBuilder.append(", ")
                                accessibilityContentDescriptionStringBuilder.append(
                                    context.getString(
                                        R.string.accessibility_content_description_departure_in,
                                        departureTime
                                    )
                                )
                            }
                            else -> {
                                accessibilityContentDescriptionStringBuilder.append(", ")
                                accessibilityContentDescriptionStringBuilder.append(
                                    context.getString(
                                        R.string.accessibility_content_description_next_departure_in,
                                        departureTime
                                    )
                                )
                            }
                        }

                    }

                    // The direction phrase is appended for every departure whenever the stop has a
                    // line, even when the departure container is hidden.
                    if (stopEntity.line != null) {
                        accessibilityContentDescriptionStringBuilder.append(" ")
                        accessibilityContentDescriptionStringBuilder.append(
                            context.getString(R.string.accessibility_content_description_line_destination, direction)
                        )
                    }
                }

                // A new listener is built on each bind so that it carries the stop now shown, not
                // the one shown before recycling.
                // A tap opens the stop; the disruption icon hands the stop's disruption titles, a blank
                // line apart, to its listener.
                root.setOnClickListener { favoriteStopItemClickListener.invoke(stopEntity) }
                disruptionImageView.setOnClickListener {
                    val disruptions = stopEntity.disruptions
                    if (!disruptions.isNullOrEmpty()) {
                        // Only the first disruption's title is logged, though all the titles are
                        // passed to the listener.
                        AnalyticsEvents.logViewDisruptionModal(holder.context, stopEntity.stopId, disruptions[0].title)
                        disruptionClickListener.invoke(disruptions.joinToString("\n\n") { it.title })
                    }
                }
            }
        }
    }

    /**
     * Rows are matched by stop id, and a matched row is rebound only when a field shown on the
     * card differs.
     */
    class StopDiffCallback : DiffUtilCallback<Stop>() {
        override fun areContentsTheSame(oldItem: Stop, newItem: Stop): Boolean {
            // Only true when both lists have the same size, at least one departure, and all departures match
            val nextDepartureChanged =
                if (oldItem.nextDepartures.size != newItem.nextDepartures.size) {
                    false
                } else {
                    // Starts false, so two empty lists leave it false. Example: old times "3","7"
                    // and new "2","7" break at index 0 with false, so the row is rebound.
                    var nextDepartureIsTheSame = false
                    for (index in 0 until oldItem.nextDepartures.size) {
                        val previousDeparture = oldItem.nextDepartures[index]
                        val currentDeparture = newItem.nextDepartures[index]
                        if (previousDeparture.arrivalTime != currentDeparture.arrivalTime) {
                            nextDepartureIsTheSame = false
                            break
                        } else if (previousDeparture.message != currentDeparture.message) {
                            nextDepartureIsTheSame = false
                            break
                        } else if (previousDeparture.direction != currentDeparture.direction) {
                            nextDepartureIsTheSame = false
                            break
                        }
                        nextDepartureIsTheSame = true
                    }
                    nextDepartureIsTheSame
                }

            // Line ids match when both are null or both are equal; the departures, the name and
            // both flags must also match.
            return ((oldItem.line?.id == null && newItem.line?.id == null) ||
                oldItem.line?.id?.run { this == newItem.line?.id } == true) &&
                nextDepartureChanged &&
                oldItem.name == newItem.name &&
                oldItem.hasLiveData == newItem.hasLiveData &&
                oldItem.hasAlert == newItem.hasAlert
        }

        override fun areItemsTheSame(oldItem: Stop, newItem: Stop): Boolean =
            oldItem.stopId == newItem.stopId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the item view itself.
        val binding = ItemStopDeparturesBinding.inflate(inflater, parent, false)
        return StopViewHolder(binding)
    }
}
