/*
 * Holds an ImageBaseBinding and hands its root view to RecyclerView.
 */
package app.departures

import androidx.recyclerview.widget.RecyclerView
import app.ui2.ImageBaseBinding

class BindingViewHolder(val binding: ImageBaseBinding) : RecyclerView.ViewHolder(binding.root)
