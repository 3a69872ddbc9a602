/*
 * Runs the favourite-lines widget. onUpdate builds one RemoteViews per widget id, wires the
 * empty-state add button to the line search screen and the list to FavoritesLinesWidgetService,
 * then asks every list to reload. The context and views fields are shared state: onUpdate sets
 * them, and bindEmptyAddButton and bindListAdapter read them, so those two work only after
 * onUpdate has run on this instance. A list item tap comes back as a
 * be.evletor.mivb.ON_ITEM_CLICK_ACTION broadcast, and onReceive matches it against the service's
 * favourites to open that line's detail in MainActivity.
 */
package be.evletor.mivb.mobile.widget.provider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews
import androidx.navigation.NavDeepLinkBuilder
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.widget.service.FavoritesLinesWidgetService
import crash.CrashReporter
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.line.LineDetailFragment
import item.LineWidgetItem
import linedata.LineRepository
import app.core.common.ScreenViewTracker
import app.widget.FavoritesWidgetBase

/**
 * Implementation of App Widget functionality.
 *
 * An analogous class is FavoritesAddressesWidgetProvider.
 */
open class FavoritesLinesWidgetProvider : FavoritesWidgetBase(0) {
    /**
     * Holds the ids from the most recent onUpdate call.
     */
    var appWidgetIds: IntArray? = null
    lateinit var context: Context
    /**
     * Replaced for each widget id in onUpdate and on every onReceive; the bind methods write into
     * whichever instance is stored here at the time.
     */
    lateinit var views: RemoteViews
    var widgetState: LineRepository? = null

    //when widget is added
    override fun onEnabled(context: Context) {
        ScreenViewTracker.trackScreenView(context, "widget_lines_screenviews", null)
    }

    override fun onDisabled(context: Context) {}
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        views = RemoteViews(context.packageName, R.layout.widget_favorite_lines)
        try {
            if ("be.evletor.mivb.ON_ITEM_CLICK_ACTION" == intent.action) {
                // The item click is handled on a separate thread rather than on the thread that
                // runs onReceive.
                // The row's fill-in extras name the line and its direction, as the factory
                // set them, and MainActivity opens that line's detail.
                Thread {
                    val lineId = intent.getStringExtra("EXTRA_LINE_ID")
                    val directionId = intent.getStringExtra("EXTRA_LINE_DIRECTION_ID")
                    // A null favourites list becomes empty, so no activity is opened. Each entry
                    // is cast to LineWidgetItem, and both id and direction must match, so the same
                    // line saved in two directions stays two separate targets.
                    val line = FavoritesLinesWidgetService.favorites.orEmpty()
                        .map { (it as LineWidgetItem).line }
                        .firstOrNull { it.id == lineId && it.direction == directionId }
                    if (line != null) {
                        val open = Intent(context, MainActivity::class.java)
                            .putExtra("FRAGMENT_TO_DISPLAY", LineDetailFragment::class.java.name)
                            .putExtra("line", line)
                            .putExtra("FromWidget", true)
                        open.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        context.startActivity(open)
                    }
                }.start()
            }
        } catch (e: Exception) {
            CrashReporter.instance().logException(e)
        }
    }

    /**
     * Reads the lateinit context and views fields, so calling it before onUpdate has set them
     * throws UninitializedPropertyAccessException.
     */
    fun bindEmptyAddButton() {
        //open search
        val assignStopFromWidget = Bundle()
        assignStopFromWidget.putString(
            "searchMode",
            "SEARCH_LINE"
        )
        // The pending intent opens filteredSearchFragment in nav_graph with searchMode set to
        // SEARCH_LINE, so the empty-state button lands on line search.
        val pendingIntent = NavDeepLinkBuilder(context)
            .setGraph(R.navigation.nav_graph)
            .setDestination(R.id.filteredSearchFragment)
            .setArguments(assignStopFromWidget)
            .createPendingIntent()
        views.setOnClickPendingIntent(
            R.id.empty_add_button,
            pendingIntent
        )
    }

    fun bindListAdapter(id: Int) {
        // Set up the collection
        val intent = Intent(context, FavoritesLinesWidgetService::class.java)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // Intent equality ignores extras, so putting the encoded intent, widget id included, into
        // its data keeps each widget's service intent distinct.
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        views.setRemoteAdapter(R.id.favorites_lines_list_view, intent)
        // While the list is empty, empty_view is shown in its place.
        views.setEmptyView(R.id.favorites_lines_list_view, R.id.empty_view)
        // Trigger click
        val itemClickIntent = Intent(context, FavoritesLinesWidgetProvider::class.java)
        itemClickIntent.action = "be.evletor.mivb.ON_ITEM_CLICK_ACTION"
        itemClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        itemClickIntent.data = Uri.parse(itemClickIntent.toUri(Intent.URI_INTENT_SCHEME))
        // FLAG_MUTABLE lets each row's fill-in intent add its line and direction extras to this
        // template before the broadcast is sent.
        val itemClickPendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            itemClickIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        views.setPendingIntentTemplate(R.id.favorites_lines_list_view, itemClickPendingIntent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        try {
            this.appWidgetIds = appWidgetIds
            this.context = context
            views = RemoteViews(context.packageName, R.layout.widget_favorite_lines)
            try {
                if (this.appWidgetIds != null) {
                    for (i in this.appWidgetIds!!) {
                        // A fresh RemoteViews for each id keeps one widget's adapter intent, which
                        // carries its id, from being reused for the next widget.
                        views = RemoteViews(context.packageName, R.layout.widget_favorite_lines)
                        bindEmptyAddButton()
                        bindListAdapter(i)
                        // Update widget
                        appWidgetManager.updateAppWidget(i, views)
                    }
                }
            } catch (e: Exception) {
                // A binding failure is logged, and the data change notice below still runs.
                CrashReporter.instance().logException(e)
            }
            // Runs even after a binding failure and makes the service reload the list items of
            // every id passed in.
            appWidgetManager.notifyAppWidgetViewDataChanged(
                appWidgetIds,
                R.id.favorites_lines_list_view
            )
        } catch (e: Exception) {
            CrashReporter.instance().logException(e)
        }
        // The superclass update runs last, after this provider has already pushed its views for
        // every id.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }
}
