/*
 * Handles the favorites screen's callbacks as one function whose behaviour is picked by kind:
 * opening a favorite line or stop, saving after a removal, saving after a reorder, loading the
 * line and stop lists into the adapter, and toggling reorder mode. Each branch reaches the
 * FavoriteLineStopAdapter through the fragment's recycler view and casts its argument to the type
 * its kind expects. Changes are written back by pushing the adapter's lineItems or stopItems into
 * the view model's mutable lists and then calling getCombinedFavorites. The removal branch also
 * observes that result to log analytics and refresh the widgets.
 */
package app.favorite

import android.content.ContextWrapper

import androidx.navigation.fragment.findNavController

import app.core.common.AnalyticsEvents
import app.di2.StopDetailNavAction
import app.core.common.StatusResult
import androidx.lifecycle.Observer
import be.evletor.mivb.mobile.common.Status
import widget.update.WidgetUpdater

import be.evletor.mivb.mobile.favorite.FavoritesLineStopFragment
import app.favorites.FavoriteLineStopAdapter as FavoritesLinesStopsAdapter
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.line.domain.Direction
import be.evletor.mivb.mobile.line.domain.TransportMode
import be.evletor.mivb.mobile.stop.Stop
import be.evletor.mivb.mobile.stop.domain.model.Departure

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * kind selects the branch in invoke: 0 navigates, 1 removes, 2 reorders, 3 and 4 load lines and
 * stops, and any other value sets reorder mode.
 */
class FavoritesLineStopAction(
    val fragment: FavoritesLineStopFragment,
    val kind: Int,
) : (Any?) -> Unit {
    /** On a saved removal: its analytics event (a Line or a Stop) and the line and stop widgets' refresh, while the fragment has a context. */
    private fun removed(removed: Any?, result: StatusResult) {
        val context = fragment.context
        if (result.status == Status.SUCCESS && context != null) {
            if (removed is Line) {
                AnalyticsEvents.sendEvent(context as ContextWrapper, "RemoveLineAsFavourite", hashMapOf<String, String>("LineID" to removed.id))
            } else if (removed is Stop) {
                AnalyticsEvents.sendEvent(context as ContextWrapper, "RemoveStopAsFavourite",
                    hashMapOf<String, String>("Screenname" to "Fav_Favourites", "StopID" to removed.stopId))
            }
            WidgetUpdater.updateLinesWidget(context)
            WidgetUpdater.updateStopsWidget(context)
        }
    }

    /**
     * A wrong argument type throws ClassCastException in kinds 2, 3, 4 and the default branch, and
     * the list casts only check that p is a List. Kind 0 ignores values that are neither a Line
     * nor a Stop.
     */
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val type = p

                when (type) {
                    is Line -> {
                        fragment.context?.let { AnalyticsEvents.logLineButton(it as ContextWrapper, type.id, true) }
                        // The favorite Line is rebuilt as a domain Line for the detail screen:
                        // TransportMode and Direction are parsed from their string fields, and the
                        // terminals are reduced to their names.
                        fragment.findNavController().navigate(
                            ActionFavoritesToLineDetail(
                                be.evletor.mivb.mobile.line.domain.Line(
                                    id = type.id,
                                    transportMode = TransportMode.fromString(type.mode),
                                    textColor = type.frontColor,
                                    backgroundColor = type.backColor,
                                    terminalA = type.terminalA?.name,
                                    terminalB = type.terminalB?.name,
                                    direction = Direction.fromString(type.direction),
                                ),
                            ),
                        )
                    }
                    is Stop -> {
                        fragment.context?.let {
                            AnalyticsEvents.logFavouriteStop(
                                it,
                                type,
                                "Fav_Favourites",
                            )
                        }
                        val stop = type
                        // The favorite Stop is converted to a domain Stop for its detail screen,
                        // with its own line, its connecting lines and its next departures each
                        // mapped to domain types. If stop.line is null, its domain Line is still
                        // built, from null values.
                        fragment.findNavController().navigate(
                            StopDetailNavAction(
                                be.evletor.mivb.mobile.stop.domain.model.Stop(
                                    stop.stopId,
                                    stop.alias,
                                    stop.name,
                                    be.evletor.mivb.mobile.line.domain.Line(
                                        stop.line?.id,
                                        TransportMode.fromString(stop.line?.mode),
                                        stop.line?.frontColor,
                                        stop.line?.backColor,
                                        stop.line?.terminalA?.name,
                                        stop.line?.terminalB?.name,
                                        Direction.fromString(
                                            stop.line?.direction,
                                        ),
                                    ),
                                    connections = stop.lines?.map {
                                        // Each connecting line is mapped the same way as the
                                        // stop's own line, and a null stop.lines gives an empty
                                        // connections list.
                                        be.evletor.mivb.mobile.line.domain.Line(
                                            it.id,
                                            TransportMode.fromString(it.mode),
                                            it.frontColor,
                                            it.backColor,
                                            it.terminalA?.name,
                                            it.terminalB?.name,
                                            Direction.fromString(
                                                it.direction,
                                            ),
                                        )
                                    } ?: emptyList(),
                                    direction = stop.direction,
                                    departures = stop.nextDepartures.map {
                                        Departure(
                                            it.arrivalTime,
                                            it.message,
                                            it.direction,
                                        )
                                    },
                                ),
                            ),
                        )
                    }
                }
            }

            // p is handed to removed as the removed item. The section matching its type is saved
            // first, then the combined favorites result is observed so that removed can log and
            // refresh the widgets on success.
            1 -> {
                val it = p

                // Anything that is not a Line, null included, is treated as a stop.
                when (it) {
                    is Line -> {
                        (fragment.binding.favoritesRecyclerView.adapter as FavoritesLinesStopsAdapter).lineItems.let {
                            fragment.viewModel.mutableLines.setValue(it)
                        }
                    }
                    else -> {
                        (fragment.binding.favoritesRecyclerView.adapter as FavoritesLinesStopsAdapter).stopItems.let {
                            fragment.viewModel.mutableStops.setValue(it)
                        }
                    }
                }

                // The observer is tied to viewLifecycleOwner, so it stops receiving results once
                // the fragment's view is destroyed. Each call registers a new observer.
                fragment.viewModel.getCombinedFavorites().observe(
                    fragment.viewLifecycleOwner,
                    Observer<StatusResult> { result -> removed(it, result) },
                )
            }

            // p selects the section: 1 saves the lines, and any other Int saves the stops. The
            // combined favorites are then reloaded and the reorder is logged.
            2 -> {
                val intValue = p as Int
                val adapter: FavoritesLinesStopsAdapter =
                    (fragment.binding.favoritesRecyclerView.adapter as FavoritesLinesStopsAdapter)
                if (intValue == 1) {
                    adapter.lineItems.let {
                        fragment.viewModel.mutableLines.setValue(it)
                    }
                    fragment.viewModel.getCombinedFavorites()
                } else {
                    adapter.stopItems.let {
                        fragment.viewModel.mutableStops.setValue(it)
                    }
                    fragment.viewModel.getCombinedFavorites()
                }
                fragment.context?.let {
                    AnalyticsEvents.logReorderFavourite(
                        it,
                        "Fav_Favourites",
                        if (intValue == 1) "Line" else "Stop",
                    )
                }
            }

            // Fills the line section from p only while the adapter's lineItems is empty, replacing
            // lines as a whole and recording the count as the Favourite_Lines user property. Later
            // lists are ignored once items exist.
            3 -> {
                val list = p as List<Line>
                val adapter: FavoritesLinesStopsAdapter =
                    (fragment.binding.favoritesRecyclerView.adapter as FavoritesLinesStopsAdapter)
                if (adapter.lineItems.isEmpty()) {
                    adapter.lines.clear()
                    adapter.lines.addAll(list)
                    adapter.notifyDataSetChanged()
                    fragment.context?.let {
                        FirebaseAnalytics.getInstance(
                            it,
                        ).setUserProperty("Favourite_Lines", list.size.toString())
                    }
                }
            }

            4 -> {
                // Works like kind 3 for stops, guarded by stopItems and reported as
                // Favourite_Stops.
                val list = p as List<Stop>
                val adapter: FavoritesLinesStopsAdapter =
                    (fragment.binding.favoritesRecyclerView.adapter as FavoritesLinesStopsAdapter)
                if (adapter.stopItems.isEmpty()) {
                    adapter.stops.clear()
                    adapter.stops.addAll(list)
                    adapter.notifyDataSetChanged()
                    fragment.context?.let {
                        FirebaseAnalytics.getInstance(
                            it,
                        ).setUserProperty("Favourite_Stops", list.size.toString())
                    }
                }
            }

            else -> {
                // The default kind takes a Boolean that turns reorder mode on or off.
                val it = p as Boolean
                val adapter: FavoritesLinesStopsAdapter =
                    fragment.binding.favoritesRecyclerView.adapter as FavoritesLinesStopsAdapter
                // The flag is set before the range refreshes so that rebound rows read the new
                // state. Lines span positions 1 to lines.size and stops start at 3 + lines.size,
                // so with 4 lines the stops start at 7.
                adapter.reorderEnabled = it

                /*Forces the update of both sections' lists so their items reflect the new reorder state*/
                adapter.notifyItemRangeChanged(
                    1,
                    adapter.lines.size,
                    null,
                )
                adapter.notifyItemRangeChanged(
                    3 + adapter.lines.size,
                    adapter.stops.size,
                    null,
                )

                // Attaching the touch helper enables dragging, and passing null detaches it, so
                // rows cannot be dragged outside reorder mode.
                if (it) {
                    fragment.itemTouchHelper.attachToRecyclerView(fragment.binding.favoritesRecyclerView)
                } else {
                    fragment.itemTouchHelper.attachToRecyclerView(null)
                }
            }
        }
    }
}
