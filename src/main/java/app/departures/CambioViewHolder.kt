/*
 * RecyclerView holder that keeps a TextPairBaseBinding so rows can rebind its views.
 */
package app.departures

import androidx.recyclerview.widget.RecyclerView
import app.ui2.TextPairBaseBinding

class CambioViewHolder(val binding: TextPairBaseBinding): RecyclerView.ViewHolder(binding.root)
