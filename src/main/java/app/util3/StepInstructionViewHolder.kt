/*
 * Holds one row's ItineraryBinding2, using its root as the item view.
 */
package app.util3

import androidx.recyclerview.widget.RecyclerView
import app.ui2.ItineraryBinding2

class StepInstructionViewHolder(val binding: ItineraryBinding2) : RecyclerView.ViewHolder(binding.root)
