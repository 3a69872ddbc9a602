/*
 * Handles clicks for the stop info screen, where type picks the action. Type 0 opens the
 * attendance info URL, and every other type navigates to the equipments info screen.
 */
package app.stopinfo

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.stop.presentation.StopInfoFragment
import tensor.UrlOpener

class StopInfoClickListener(
    val fragment: StopInfoFragment,
    val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            // The URL is opened only while the fragment is attached; a null context makes the
            // click do nothing.
            0 -> {val ctx = fragment.context
                if (ctx != null)
                    UrlOpener.openUrl(ctx, fragment.getString(R.string.attendance_info_url))
            }
            else -> fragment.findNavController().navigate(
                ActionOnlyNavDirections(R.id.action_stopDetailFragment_to_equipmentsInfoFragment))
        }
    }
}
