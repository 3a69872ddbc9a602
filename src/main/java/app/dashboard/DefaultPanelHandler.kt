/*
 * Applies values emitted to the dashboard to its views, and the kind integer picks which stream
 * this instance handles. Kinds 0, 2 and 4 act only on Success results and update the addresses
 * list, the disruptions view and the nearby stops list. Kind 3 submits favorite stops directly.
 * Kind 1 turns a tapped nearby place into a stop and navigates to its detail. Any other kind shows
 * the value as a message. Each branch casts the untyped input, so a value of another type throws
 * ClassCastException.
 */
package app.dashboard

import address.AddressRepository
import android.view.ViewGroup
import androidx.core.view.isVisible
import be.evletor.mivb.mobile.core.data.remote.Type
import be.evletor.mivb.mobile.dashboard.DefaultPanelFragment
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.line.domain.Direction
import be.evletor.mivb.mobile.line.domain.TransportMode
import be.evletor.mivb.mobile.line.domain.Line as DomainLine
import be.evletor.mivb.mobile.stop.domain.model.Stop
import com.google.firebase.analytics.FirebaseAnalytics
import app.account.user.AnalyticsEvent
import app.account.user.EventParam
import favorite.FavoritesStopsAdapter
import app.analytics.FirebaseAnalyticsTracker
import message.MessageView
import nearby.NearbyStopsAdapter
import user.model.Success
import app.di2.StopDetailNavAction

class DefaultPanelHandler internal constructor(
    private val fragment: DefaultPanelFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    // The kind selects which of the dashboard's observers this instance acts as
    override fun invoke(cardState: Any?) {
        when (kind) {
            // Anything other than a Success is ignored, and the list keeps its previous contents.
            0 -> if (cardState is Success<*>) {
                (cardState.value as List<AddressRepository>).run {
                    val noAddresses = isEmpty()
                    // Only an explicit true counts as logged in. A null value is treated as logged
                    // out.
                    val isLoggedIn = fragment.userViewModel.value.isLoggedIn.value == true
                    (fragment.binding.addressesRecyclerView.adapter as? AddressAdapter)?.let { adapter ->
                        adapter.addresses = this
                        // The whole list is replaced, so a full data-set refresh is needed.
                        adapter.notifyDataSetChanged()
                    }
                    // The empty-state button shows only for a logged-in user with no addresses. A
                    // logged-out user with no addresses instead sees the list, which then holds
                    // only the manage row.
                    fragment.binding.emptyAddressesButton.isVisible = noAddresses && isLoggedIn
                    fragment.binding.addressesRecyclerView.isVisible = !noAddresses || !isLoggedIn
                    // This is skipped when the fragment has no context. The property stores the
                    // count as text, such as "3".
                    fragment.context?.let {
                        FirebaseAnalytics.getInstance(it).setUserProperty("Favourite_Addresses", size.toString())
                    }
                }
            }

            1 -> {
                val place = cardState as Place
                val model = fragment.viewModel
                // The place id is logged as StopId before navigation is requested.
                val placeId = place.id
                (model.analyticsTracker as FirebaseAnalyticsTracker).track(
                    AnalyticsEvent("Nearby_Stop", Type.EVENT, listOf(EventParam("StopId", placeId)))
                )
                // Each connection becomes a domain line, with mode and direction parsed from their
                // string forms.
                val connections = place.connections.map { line ->
                    DomainLine(
                        line?.id,
                        TransportMode.fromString(line?.mode),
                        line?.frontColor,
                        line?.backColor,
                        line.terminalA?.name,
                        line.terminalB?.name,
                        Direction.fromString(line.direction)
                    )
                }
                // The stop carries only the place id as alias, the name and the mapped
                // connections.
                val stop = Stop(alias = place.id, name = place.name, connections = connections)
                fragment.onNavigationRequest(StopDetailNavAction(stop))
            }

            2 -> if (cardState is Success<*>) {
                fragment.binding.disruptionsView.setDisruptions(cardState.value as Iterable<Nothing>)
            }

            3 -> {
                val favoriteStops = cardState as List<Nothing>
                (fragment.binding.favoriteStopsRecyclerView.adapter as FavoritesStopsAdapter).submitList(favoriteStops)
            }

            4 -> if (cardState is Success<*>) {
                val nearbyStops = cardState.value
                // The header button and the empty text are driven by the same emptiness check in
                // opposite ways: an empty list hides the button and shows the text.
                fragment.binding.nearbyStopsHeader.setButtonVisibility(!(nearbyStops as Collection<*>).isEmpty())
                val nearbyStopList = nearbyStops as List<Nothing>
                fragment.binding.emptyNearbyStopsTextView.isVisible = nearbyStopList.isEmpty()
                (fragment.binding.nearbyStopsRecyclerView.adapter as NearbyStopsAdapter).submitList(nearbyStopList)
            }

            else -> {
                // The fallback branch expects a String and shows it over the fragment's root view.
                val message = cardState as String
                MessageView.show(
                    fragment.activity,
                    fragment.layoutInflater,
                    message,
                    fragment.binding.root as ViewGroup
                )
            }
        }
    }
}
