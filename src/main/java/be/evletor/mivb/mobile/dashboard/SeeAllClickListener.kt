/*
 * Each click flips the nearby list between short and extended and refetches nearby places from the
 * last stored location. It then relabels the card button to match and sends a SeeAll analytics
 * event when a context is attached.
 */
package be.evletor.mivb.mobile.dashboard

import android.view.View
import be.evletor.mivb.mobile.R
import app.core.common.AnalyticsEvents

class SeeAllClickListener(private val fragment: DefaultPanelFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val viewModel = fragment.getPanelViewModel()
        val expanded = !viewModel.seeAllExpanded
        viewModel.seeAllExpanded = expanded
        // With no stored location, fetchNearbyPlace does nothing, but the flag and the button text
        // still change.
        viewModel.fetchNearbyPlace(viewModel.lastLocation, expanded)
        fragment.binding.seeAllNearbyCard.setButtonText(
            fragment.getString(
                if (fragment.getPanelViewModel().seeAllExpanded) R.string.Gen_Card_Button_ShowLess
                else R.string.general_see_more_button
            )
        )
        fragment.context?.let {
            AnalyticsEvents.sendEvent(
                it,
                "SeeAll",
                null
            )
        }
    }

}
