/*
 * Handles a click on the ticket-info dialog in one of two ways, chosen by mode. Mode 0 calls the
 * fragment's j0. Any other mode logs a More_Info analytics event for the Wal_GalvinorExplained
 * screen and then opens the know-more link read from the fragment's resources.
 */
package app.galvinor.callbacks

import android.view.View

import analytics.Analytics
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.ui.GalvinorPurchaseTicketInfoDialogFragment
import links.LinkOpener

import java.util.HashMap

class GalvinorInfoClickListener(private val fragment: GalvinorPurchaseTicketInfoDialogFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                fragment.j0()
            }
            else -> {
                val context = fragment.context
                // Without a context, neither the event nor the link can go out, so the click does
                // nothing.
                if (context != null) {
                    val onMoreInfoClick = HashMap<String, String>()
                    onMoreInfoClick.put("Screenname", "Wal_GalvinorExplained")
                    Analytics.logEvent(context, "More_Info", onMoreInfoClick)
                    val url = fragment.getString(R.string.Wal_order_galvinor_know_more_url)
                    LinkOpener.openUrl(context, url)
                }
            }
        }
    }
}
