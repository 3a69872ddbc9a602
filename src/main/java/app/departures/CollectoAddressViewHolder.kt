/*
 * RecyclerView holder that exposes a SimpleTextBinding2 whose root is the row view.
 */
package app.departures

import androidx.recyclerview.widget.RecyclerView
import app.ui2.SimpleTextBinding2

class CollectoAddressViewHolder(val binding: SimpleTextBinding2) : RecyclerView.ViewHolder(binding.root)
