/*
 * Holds one nearby-stop row binding plus the click callback that the adapter passes in. It fills a
 * flexbox with one transport-mode icon followed by one badge per line.
 */
package app.stop

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui2.AbstractStopDetailBinding
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.line.LineBadgeView
import be.evletor.mivb.mobile.line.TransportModeView
import com.google.android.flexbox.FlexboxLayout

class NearbyStopViewHolder(val binding: AbstractStopDetailBinding, val onNearbyStopItemClickListener: (Place) -> Unit) : RecyclerView.ViewHolder(binding.getRoot()) {
    fun addLineViews(layout: FlexboxLayout, lines: ArrayList<Line?>) {
        // Views from an earlier bind are dropped first, because rows are recycled and would
        // otherwise keep their old badges.
        layout.removeAllViews()
        if (lines.isEmpty()) {
            layout.visibility = View.GONE
            return
        }

        layout.visibility = View.VISIBLE

        // The mode icon comes from the first line only; a null line, or any mode other than TRAM
        // or METRO, shows as BUS.
        val mode = when (lines[0]?.mode) {
            ("TRAM") -> {
                "TRAM"
            }
            ("METRO") -> {
                "METRO"
            }
            else -> {
                "BUS"
            }
        }
        layout.addView(TransportModeView(binding.getRoot().context).apply {
            setTransportMode(mode)
        })

        for (line in lines) {
            layout.addView(LineBadgeView(binding.getRoot().context).apply {
                // A null entry still adds a badge, just without calling setLine.
                line?.let { setLine(it) }
            })
        }

        // Summary text of the mode and its lines; it is not used further
        var s = "${mode}, "
        for (line in lines) {
            s += "${binding.root.context.getString(R.string.lines_detail_label_title)}${line?.name}, "
        }
    }
}
