/*
 * Routes a click to one branch chosen by the integer kind given at construction, with primary and
 * secondary holding the objects that branch needs. Each branch casts the two values to the types
 * it expects, so a caller must pair kind with matching objects or the cast throws
 * ClassCastException. Most branches forward the click to an adapter, fragment, view model or view
 * holder callback; others log an analytics event, open a URL, navigate up or open disruption
 * details. Kinds 0 to 12 have their own branches, and every other value takes the disruption
 * branch at the end.
 */
package app.banner

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.recyclerview.widget.RecyclerView
import app.core.common.AnalyticsEvents
import app.di2.DisruptionDetailArgs
import app.dashboard.AddressAdapter
import app.favorites.FavoriteAddressAdapter
import app.favorites.FavoriteLineStopAdapter
import app.favorite.StopDeparturesAdapter
import app.location.LastLocationCallback
import onboarding.OnBoardingPagerAdapter
import app.payment.events.TicketListEvent
import app.stop.NearbyStopViewHolder
import app.address.AddressRepository
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.models.PurchaseHistory
import be.evletor.mivb.mobile.galvinor.ui.PurchaseHistoryFragment
import be.evletor.mivb.mobile.dashboard.HeaderPanelView
import be.evletor.mivb.mobile.disruption.Disruption
import be.evletor.mivb.mobile.disruption.DisruptionHighPriorityView
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.marketing.EventPanelFragment
import be.evletor.mivb.mobile.marketing.data.model.EventProperties
import be.evletor.mivb.mobile.onboarding.OnBoardingFragment
import be.evletor.mivb.mobile.setting.LostAndFoundFragment
import be.evletor.mivb.mobile.stop.Stop
import com.google.android.material.bottomsheet.BottomSheetDialog
import tensor.UrlOpener

/** Click listener shared by several screens; [kind] selects the action performed. */
class ClickDispatcher2(
        private val kind: Int,
        private val primary: Any?,
        private val secondary: Any?
    ) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val history = primary as PurchaseHistory
                val fragment = secondary as PurchaseHistoryFragment
                // The download request is sent only when the purchase has an id; a null id makes
                // the click do nothing.
                history.id?.let {
                    fragment.viewModel.send(TicketListEvent.DownloadClicked(it))
                }
            }
            1 -> {
                val adapter = primary as StopDeparturesAdapter
                val stop = secondary as Stop
                adapter.favoriteStopItemClickListener.invoke(stop)
            }
            2 -> {
                val fragment = primary as OnBoardingFragment
                val adapter = secondary as OnBoardingPagerAdapter
                val position = fragment.binding.pager.currentItem
                // Maps the visible onboarding page to the screen name sent with the analytics
                // event, e.g. page 2 gives Onb_Favourites and any page past 4 reports Onb_Account.
                val screen = when (position) {
                    0 -> "Onb_DigitalTicket"
                    1 -> "Onb_Realtime"
                    2 -> "Onb_Favourites"
                    3 -> "Onb_Timetables"
                    4 -> "Onb_ScanNFC"
                    else -> "Onb_Account"
                }
                AnalyticsEvents.sendEvent(
                    v.context,
                    "Ignore_Button",
                    hashMapOf("Screenname" to screen)
                )
                // On a first launch the button skips to the last page instead of leaving, e.g.
                // with pageCount 6 and page 2 showing it scrolls to page 5; once on the last page,
                // or when it is not a first launch, it hands over to handleNavigation(1).
                if (fragment.navArgs.isFirstLaunch &&
                    fragment.binding.pager.currentItem < (adapter.pageCount-1)
                ) {
                    fragment.binding.pager.setCurrentItem(adapter.pageCount-1, true)
                } else {
                    fragment.handleNavigation(1)
                }
            }
            3 -> {
                val navController = primary as NavController
                val appBarConfiguration = secondary as AppBarConfiguration
                navController.currentDestination
                // navigateUp returns false when there is nothing to go back to, and only then is
                // the app bar configuration's fallback listener called, if one is set.
                if (!navController.navigateUp()) {
                    appBarConfiguration.fallbackOnNavigateUpListener?.onNavigateUp()
                }
            }
            4 -> {
                val adapter = primary as FavoriteAddressAdapter
                val address = secondary as AddressRepository
                adapter.onAddressClicked(address)
            }
            5 -> {
                val adapter = primary as FavoriteLineStopAdapter
                val item = secondary as Line
                adapter.onFavoriteClicked(item)
            }
            6 -> {
                val adapter = primary as FavoriteLineStopAdapter
                val item = secondary as Stop
                adapter.onFavoriteClicked(item)
            }
            7 -> {
                val fragment = primary as LastLocationCallback
                val dialog = secondary as BottomSheetDialog
                val lostAndFoundFragment = fragment.fragment as LostAndFoundFragment
                // The web form opens only while the fragment still has a context, but the dialog
                // below is dismissed in either case.
                lostAndFoundFragment.context?.let {
                    UrlOpener.open(it, lostAndFoundFragment.getString(R.string.lost_and_found_web_form_url))
                }
                dialog.dismiss()
            }
            8 -> {
                val adapter = primary as AddressAdapter
                val address = secondary as AddressRepository
                adapter.onAddressClickListener(address)
            }
            9 -> {
                val panel = primary as HeaderPanelView
                val context = secondary as Context
                val listener = panel.cancelListener
                // Without a cancel listener the click is ignored and no analytics event is logged;
                // with one, the event is sent before the listener runs.
                if (listener != null) {
                    AnalyticsEvents.sendEvent(
                        context.applicationContext,
                        "CloseNewMapPanel",
                        null
                    )
                    listener.onCancel()
                }
            }
            10 -> {
                // Cast to a nullable type so a null primary is allowed; a URL opens only when the
                // properties, their event URL and the fragment's context are all present.
                val eventProperty = primary as EventProperties?
                val fragment = secondary as EventPanelFragment
                if (eventProperty != null) {
                    eventProperty.eventUrl?.let { url ->
                        fragment.context?.let {
                            UrlOpener.open(
                                it,
                                url
                            )
                        }
                    }
                }
            }
            11 -> {
                val holder = primary as RecyclerView.ViewHolder
                val eventHook = secondary as ps.c_2
                // The adapter reference is read from the item view's tag under
                // fastadapter_item_adapter; if the tag is missing or of another type the click is
                // dropped.
                val fastAdapterTag = holder.itemView.getTag(R.id.fastadapter_item_adapter)
                val adapter = if (fastAdapterTag is ls.b_2) fastAdapterTag else null
                if (adapter != null) {
                    val position = holder.c()
                    // Only a value from holder.c() other than RecyclerView.NO_POSITION is passed
                    // on, so no event fires with that marker as its position.
                    if (position != RecyclerView.NO_POSITION) {
                        // The hook is called only when ls.b_2.a(holder) yields a non-null value,
                        // which is handed over together with the clicked view, the position and
                        // the adapter.
                        ls.b_2.a(holder)?.let {
                            (eventHook as ps.a_2).c(v, position, adapter, it)
                        }
                    }
                }
            }
            12 -> {
                val viewHolder = primary as NearbyStopViewHolder
                val place = secondary as Place
                viewHolder.onItemClickListener.invoke(place)
            }
            else -> {
                // Any kind without its own branch lands here and expects a high priority
                // disruption view and its disruption.
                val disruptionView = primary as DisruptionHighPriorityView
                val disruption = secondary as Disruption
                // The detail arguments are marked with isMainMessage set to true before
                // navigating.
                val action = DisruptionDetailArgs(disruption).apply {
                    arguments.put("isMainMessage", true)
                }
                val fragment = disruptionView.findFragment<Fragment>()
                // Navigation goes through the enclosing fragment's view; when that fragment has no
                // view the click does nothing.
                fragment.view?.let { Navigation.findNavController(it).navigate(action) }
            }
        }
    }
}
