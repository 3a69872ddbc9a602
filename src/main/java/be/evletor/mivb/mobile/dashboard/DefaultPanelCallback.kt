/*
 * Handles a panel callback in one of two modes picked by kind. With kind 0 the parameter is a
 * location that switches between the nearby-stops list and its empty message. Any other kind
 * starts setupObservers6 in the fragment's view lifecycle scope.
 */
package be.evletor.mivb.mobile.dashboard

import android.location.Location
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dashboard.PanelComposables
import kotlinx.coroutines.launch

class DefaultPanelCallback(private val fragment: DefaultPanelFragment, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val location = param as Location?
                fragment.binding.composeView.setContent(PanelComposables.content)
                // A null location means there is no fix, so the list is hidden and the empty text
                // is shown instead.
                if (location != null) {
                    fragment.binding.nearbyStopsRecyclerView.visibility = View.VISIBLE
                    fragment.binding.emptyNearbyStopsTextView.visibility = View.GONE
                    fragment.getPanelViewModel().also {
                        // The location is stored before the fetch so that SeeAllClickListener can
                        // fetch again from it later. The current seeAllExpanded picks the short or
                        // the extended list.
                        it.lastLocation = location
                        it.fetchNearbyPlace(location, it.seeAllExpanded)
                    }
                } else {
                    fragment.binding.nearbyStopsRecyclerView.visibility = View.GONE
                    fragment.binding.emptyNearbyStopsTextView.visibility = View.VISIBLE
                }
            }
            else -> fragment.viewLifecycleOwner.lifecycleScope.launch {
                setupObservers6(fragment)
            }
        }
    }
}
