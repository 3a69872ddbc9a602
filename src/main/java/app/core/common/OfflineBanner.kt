/*
 * Sets the text of the activity's offline message and the visibility of its internet banner, based
 * on the shared isOffline flag.
 */
package app.core.common

import android.app.Activity
import android.view.View
import android.widget.TextView
import be.evletor.mivb.mobile.R

class OfflineBanner {
    companion object {
        @JvmField
        var isOffline = false

        @JvmStatic
        fun updateOfflineBanner(activity: Activity) {
            isOffline = false
            // Safe calls skip any view missing from the activity's layout, so the method also runs
            // on screens that have no banner.
            val message: TextView? = activity.findViewById(R.id.message_offline)
            message?.text = activity.getText(R.string.general_offline_label)
            val internetMessage: View? = activity.findViewById(R.id.cl_internet_message)

            if(isOffline) {
                internetMessage?.visibility = View.GONE
            } else {
                internetMessage?.visibility = View.VISIBLE
            }
        }
    }
}
