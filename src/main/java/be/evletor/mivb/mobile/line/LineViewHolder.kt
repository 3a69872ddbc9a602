/*
 * Holds one RecyclerView row's LineDetailBaseBinding, using its root as the item view.
 */
package be.evletor.mivb.mobile.line

import androidx.recyclerview.widget.RecyclerView
import app.ui2.LineDetailBaseBinding

class LineViewHolder(val binding: LineDetailBaseBinding) : RecyclerView.ViewHolder(binding.root)
