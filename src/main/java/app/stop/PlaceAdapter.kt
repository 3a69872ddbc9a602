/*
 * Feeds a RecyclerView of nearby stops through ListAdapter diffing, with a NearbyStopViewHolder
 * for each row. Binding splits the place's lines by transport mode into metro, tram and bus
 * flexboxes. It also wires the row click to the callback given to the constructor, which the
 * holder carries.
 */
package app.stop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui2.AbstractStopDetailBinding
import app.util2.getNearbyText
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.line.Line

class PlaceAdapter(private val onNearbyStopItemClickListener: (Place) -> Unit) : ListAdapter<Place, RecyclerView.ViewHolder>(PlaceDiffCallback()) {
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only NearbyStopViewHolder instances.
        val nearbyStopViewHolder = viewHolder as NearbyStopViewHolder
        val place = getItem(position)!!
        nearbyStopViewHolder.binding.apply {
            val metroLines = ArrayList<Line?>()
            val bus = ArrayList<Line?>()
            // A line whose mode is not exactly BUS, TRAM or METRO goes into no list and is not
            // shown.
            val trams = ArrayList<Line?>()
            (place.lines as List<Line>).forEach { line ->
                when (line.mode) {
                    "BUS" -> bus.add(line)
                    "TRAM" -> trams.add(line)
                    "METRO" -> metroLines.add(line)
                }
            }

            stopNameTextView.text = place.name
            distanceTextView.apply {
                text = getNearbyText(context, place.distance)
            }

            // Each call clears its flexbox and hides it when the list is empty, so a stop served
            // only by buses shows just the bus row.
            nearbyStopViewHolder.addLineViews(metroFlexboxLayout, metroLines)
            nearbyStopViewHolder.addLineViews(tramFlexboxLayout, trams)
            nearbyStopViewHolder.addLineViews(busFlexboxLayout, bus)

            // The listener is replaced on every bind, so it captures the place that this row now
            // shows.
            root.setOnClickListener {
                nearbyStopViewHolder.onNearbyStopItemClickListener(place)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<AbstractStopDetailBinding>(LayoutInflater.from(parent.context), R.layout.item_stop_line, parent, false)
        return NearbyStopViewHolder(binding, onNearbyStopItemClickListener)
    }

    class PlaceDiffCallback : DiffUtil.ItemCallback<Place>() {
        override fun areItemsTheSame(oldItem: Place, newItem: Place): Boolean {
            // Address is the identity key: two places with the same address count as one item that
            // moved or changed.
            return oldItem.address == newItem.address
        }

        override fun areContentsTheSame(oldItem: Place, newItem: Place): Boolean {
            return oldItem.name == newItem.name && oldItem.distance == newItem.distance && oldItem.lines == newItem.lines
        }
    }
}
