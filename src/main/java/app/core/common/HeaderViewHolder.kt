/*
 * A RecyclerView holder that looks up the header TextView once, when the holder is created.
 */
package app.core.common

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import be.evletor.mivb.mobile.R

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.general_header_tv)
}
