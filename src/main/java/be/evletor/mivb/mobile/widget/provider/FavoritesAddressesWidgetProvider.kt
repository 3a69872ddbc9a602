/*
 * Runs the favourite-addresses home-screen widget. It picks a layout by widget width, wires the
 * buttons and the favourites grid to intents, and turns a tap on a grid item into a MainActivity
 * launch. onUpdate and onAppWidgetOptionsChanged both build RemoteViews and pass them through
 * bindWidgetViews before handing them to AppWidgetManager, so every layout carries the same click
 * targets and collection adapter. On Android 12 and later, onUpdate supplies all three layouts at
 * once, keyed by size. On older versions, onUpdate installs the full layout and
 * onAppWidgetOptionsChanged swaps it when the widget is resized. Grid taps come back as an
 * ON_ITEM_CLICK_ACTION broadcast, which onReceive rebuilds into a Place.
 */
package be.evletor.mivb.mobile.widget.provider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.SizeF
import android.widget.RemoteViews
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.common.LatLng
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.ui.itinerarysearch.ItinerarySearchFragment
import be.evletor.mivb.mobile.widget.service.FavoritesAddressesWidgetService
import app.core.common.ScreenViewTracker
import app.widget.AddressesWidgetBase
import app.widget.WidgetHelper

class FavoritesAddressesWidgetProvider : AddressesWidgetBase() {
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // On Android 12 and later the size-keyed views from onUpdate already cover resizing, so
        // only older versions rebuild the layout here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            //only apply to devices < android 12
            val width = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
            val height = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
            // The minimum width is in dp. A width of 150 falls in 66..199 and gets the two-cell
            // layout, 65 or less gets one cell, and 200 or more gets the full layout. Because
            // width is an Int, the three branches cover every value.
            if (width <= 65) {
                val remoteViews = RemoteViews(
                    context.packageName,
                    R.layout.widget_favorites_addresses_one_cell
                )
                // A freshly inflated RemoteViews has no click handlers or adapter, so it must be
                // bound again or the new layout's buttons and grid would do nothing.
                bindWidgetViews(
                    intArrayOf(appWidgetId), context, remoteViews
                )
                // Update the widget layout with a RemoteViews object
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
            } else if (width in 66..199) {
                val remoteViews = RemoteViews(
                    context.packageName,
                    R.layout.widget_favorites_addresses_two_cells
                )
                bindWidgetViews(
                    intArrayOf(appWidgetId), context, remoteViews
                )
                // Update the widget layout with a RemoteViews object
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
            } else if (width >= 200) {
                val remoteViews = RemoteViews(
                    context.packageName,
                    R.layout.widget_favorites_addresses
                )
                bindWidgetViews(
                    intArrayOf(appWidgetId), context, remoteViews
                )
                // Update the widget layout with a RemoteViews object
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
            }
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // onEnabled runs when the first instance of this widget is placed, so this records a
        // widget being added, not each update.
        ScreenViewTracker.trackScreenView(context, "widget_address_screenviews", null)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super dispatches the standard widget broadcasts such as update, options change and
        // enable before the custom action is checked.
        super.onReceive(context, intent)

        // This action string must match the one set on the grid's pending intent template in
        // bindWidgetViews; the extras read below arrive from the tapped item's fill-in intent.
        if (intent.action == "ON_ITEM_CLICK_ACTION") {
            // get the detail of which provider was clicked in here
            val name = intent.getStringExtra("EXTRA_ADDRESS_NAME")
            val type = intent.getStringExtra("EXTRA_ADDRESS_TYPE")
            val reference =
                intent.getStringExtra("EXTRA_ADDRESS_REFERENCE")
            // Missing coordinates default to 0.0, and missing string extras reach Place as null.
            val lat = intent.getDoubleExtra("EXTRA_ADDRESS_LAT", 0.0);
            val lng = intent.getDoubleExtra("EXTRA_ADDRESS_LNG", 0.0)

            val address = Place(
                name, type, reference, LatLng(lat, lng)
            )
            val startMainActivityIntent = Intent(context, MainActivity::class.java)
            startMainActivityIntent.putExtra(
                "FRAGMENT_TO_DISPLAY",
                ItinerarySearchFragment::class.java.name
            )
            startMainActivityIntent.putExtra("PLACE", address)
            startMainActivityIntent.putExtra("FromWidget", true)
            startMainActivityIntent.putExtra("fromAddress", true)
            // NEW_TASK is required to start an activity from a receiver's context, and CLEAR_TASK
            // drops any existing task so MainActivity starts fresh with this itinerary request.
            startMainActivityIntent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(startMainActivityIntent)

        }
    }

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            for (appWidgetId in appWidgetIds) {
                val oneCellWidget = RemoteViews(
                    context.packageName, R.layout.widget_favorites_addresses_one_cell
                )
                val twoCellWidget = RemoteViews(
                    context.packageName, R.layout.widget_favorites_addresses_two_cells
                )
                val defaultCellWidget = RemoteViews(
                    context.packageName, R.layout.widget_favorites_addresses
                )

                // All heights are 1, so the three entries differ only by width, running from the
                // one-cell layout at 1 up to the full layout at 180.
                val viewMapping: Map<SizeF, RemoteViews> = mapOf(
                    SizeF(1f, 1f) to oneCellWidget,
                    SizeF(130f, 1f) to twoCellWidget,
                    SizeF(180f, 1f) to defaultCellWidget,
                )

                // Every variant is bound, because whichever one ends up on screen needs the same
                // click targets and grid adapter.
                for (views in viewMapping.values) {
                    bindWidgetViews(intArrayOf(appWidgetId), context, views)
                }

                appWidgetManager.updateAppWidget(appWidgetId, WidgetHelper.createRemoteViews(viewMapping))
            }
        } else {
            // Before Android 12 each widget starts with the full layout, and
            // onAppWidgetOptionsChanged replaces it after a resize.
            for (appWidgetId in appWidgetIds) {
                val views = RemoteViews(
                    context.packageName, R.layout.widget_favorites_addresses
                )

                bindWidgetViews(intArrayOf(appWidgetId), context, views)

                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
        }
    }

    companion object {
        /** Link the appWidgetId to the correct widget items.  */
        fun bindWidgetViews(
            appWidgetIds: IntArray, context: Context, views: RemoteViews
        ) {
            // Each pass writes into the same views object, so callers here pass one id at a time
            // together with that widget's own RemoteViews.
            for (appWidgetId in appWidgetIds) {
                val startMainActivityIntent = Intent(context, MainActivity::class.java)
                startMainActivityIntent.putExtra(
                    "FRAGMENT_TO_DISPLAY",
                    ItinerarySearchFragment::class.java.name
                )
                startMainActivityIntent.putExtra("FromWidget", true)
                // Request code 0 here and 1 for the search intent keep the two activity
                // PendingIntents apart, so FLAG_UPDATE_CURRENT on one cannot overwrite the other's
                // extras even if their intents compare equal.
                val startMainActivityPendingIntent = PendingIntent.getActivity(
                    context, 0, startMainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // set the texts of the itinerary and add address buttons
                views.setTextViewText(
                    R.id.start_itinerary_text_view,
                    context.getString(R.string.onboarding_agenda_label_search)
                )
                views.setTextViewText(
                    R.id.add_address_button,
                    context.getString(R.string.favorite_address_empty_button)
                )

                views.setOnClickPendingIntent(
                    R.id.start_itinerary_text_view, startMainActivityPendingIntent
                )

                views.setOnClickPendingIntent(
                    R.id.start_itinerary_button, startMainActivityPendingIntent
                )

                // link the add_address_button to the correct onClickIntent
                val searchMainActivityIntent =
                    MainActivity.SearchIntents.createSearchIntent(context, "SEARCH_PLACE")
                val searchMainActivityPendingIntent = PendingIntent.getActivity(
                    context, 1, searchMainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // add the onClickIntent to the add_address_button
                views.setOnClickPendingIntent(
                    R.id.add_address_button, searchMainActivityPendingIntent
                )

                // Set up the collection
                val intent = Intent(context, FavoritesAddressesWidgetService::class.java)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // Intent equality ignores extras but compares data, so encoding the intent, widget
                // id included, into its own data URI keeps each widget's adapter intent distinct.
                intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))

                views.setRemoteAdapter(
                    R.id.favorites_addresses_grid_view, intent
                )

                // While the grid has no favourites, the add-address button is shown in its place.
                views.setEmptyView(
                    R.id.favorites_addresses_grid_view, R.id.add_address_button
                )

                // Set up the onClickIntent for the collection
                val itemClickIntent = Intent(context, FavoritesAddressesWidgetProvider::class.java)
                itemClickIntent.action = "ON_ITEM_CLICK_ACTION"
                itemClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // The same data-URI encoding gives each widget its own broadcast PendingIntent
                // instead of one shared across widgets.
                itemClickIntent.data = Uri.parse(itemClickIntent.toUri(Intent.URI_INTENT_SCHEME))
                // FLAG_MUTABLE lets each grid item's fill-in intent merge its address extras into
                // this template; an immutable template would deliver the broadcast without them.
                val itemClickPendingIntent = PendingIntent.getBroadcast(
                    context, 0, itemClickIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                views.setPendingIntentTemplate(
                    R.id.favorites_addresses_grid_view, itemClickPendingIntent
                )
            }
        }
    }
}
