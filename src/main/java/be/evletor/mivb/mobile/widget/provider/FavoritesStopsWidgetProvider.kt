/*
 * Drives the favourite stops home-screen widget. onUpdate builds each widget's views: the add
 * buttons open the stop search, the list gets its rows from FavoritesStopsWidgetService, and a
 * broadcast template sends row taps back to this provider. onReceive turns such a tap into a stop
 * by matching its extras against the service's shared favorites list, then opens the stop detail
 * in MainActivity. Exceptions in either path are caught and logged to CrashReporter.
 */
package be.evletor.mivb.mobile.widget.provider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.stop.Stop
import be.evletor.mivb.mobile.stop.StopDetailFragment
import be.evletor.mivb.mobile.widget.service.FavoritesStopsWidgetService
import crash.CrashReporter
import app.core.common.ScreenViewTracker
import app.stop.StopRepository
import app.widget.FavoritesWidgetBase
import item.StopWidgetItem

/**
 * Home-screen widget listing the favourite stops; a row opens that stop, add opens the stop search.
 *
 * Analogous to FavoritesLinesWidgetProvider; FavoritesWidgetBase injects [repository].
 */
open class FavoritesStopsWidgetProvider : FavoritesWidgetBase(1) {
    @JvmField
    var repository: StopRepository? = null

    override fun onEnabled(context: Context) {
        ScreenViewTracker.trackScreenView(context, "widget_stops_screenviews", null)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Every broadcast goes to the base class first; only ITEM_CLICK_ACTION is handled below.
        super.onReceive(context, intent)
        try {
            if (ITEM_CLICK_ACTION == intent.action) {
                // The row's fill-in extras name the stop and its line, as the factory set them.
                val stopId = intent.getStringExtra("EXTRA_STOP_ID")
                val lineId = intent.getStringExtra("EXTRA_LINE_ID")
                // A row matches only when both its stop id and its line's id equal the extras, so
                // the same stop on two lines stays apart; a null list or no match opens nothing.
                val stop = FavoritesStopsWidgetService.favorites.orEmpty()
                    .map { (it as StopWidgetItem).stop }
                    .firstOrNull { it.stopId == stopId && it.line?.id == lineId } as? Stop
                if (stop != null) {
                    val open = Intent(context, MainActivity::class.java)
                        .putExtra("FRAGMENT_TO_DISPLAY", StopDetailFragment::class.java.name)
                        .putExtra("STOP", stop)
                        .putExtra("FromWidget", true)
                    // Starting an activity from a non-activity context needs NEW_TASK; CLEAR_TASK
                    // also drops what the app's task held, so the stop detail opens on its own.
                    open.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    context.startActivity(open)
                }
            }
        } catch (e: Exception) {
            CrashReporter.instance().logException(e)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        try {
            for (id in appWidgetIds) {
                val views = RemoteViews(context.packageName, R.layout.widget_favorite_stops)
                // Add (and the empty list's add button) opens the stop search in ADD_STOP mode.
                val add = PendingIntent.getActivity(
                    context, 2, MainActivity.createSearchIntent(context, "ADD_STOP"),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                views.setOnClickPendingIntent(R.id.add_image_button, add)
                views.setOnClickPendingIntent(R.id.empty_add_button, add)
                val adapter = Intent(context, FavoritesStopsWidgetService::class.java)
                adapter.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                // The data URI makes the adapter intent unique per widget id.
                adapter.data = Uri.parse(adapter.toUri(Intent.URI_INTENT_SCHEME))
                views.setRemoteAdapter(R.id.favorites_stops_list_view, adapter)
                views.setEmptyView(R.id.favorites_stops_list_view, R.id.empty_view)
                val click = Intent(context, FavoritesStopsWidgetProvider::class.java)
                click.action = ITEM_CLICK_ACTION
                click.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                // Pending intents that differ only in extras count as the same, so this unique
                // data keeps FLAG_UPDATE_CURRENT from giving every widget the last widget's id.
                click.data = Uri.parse(click.toUri(Intent.URI_INTENT_SCHEME))
                // FLAG_MUTABLE lets each row's fill-in intent add its stop extras.
                views.setPendingIntentTemplate(
                    R.id.favorites_stops_list_view,
                    PendingIntent.getBroadcast(context, 0, click, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                )
                appWidgetManager.updateAppWidget(id, views)
            }
            // Once all widgets are rebuilt, the list data of each id is marked stale so the
            // service's factory reloads the rows.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.favorites_stops_list_view)
        } catch (e: Exception) {
            CrashReporter.instance().logException(e)
        }
        // The base update runs last, even when building the views failed.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    companion object {
        /**
         * This one constant both tags the row-tap template and is checked in onReceive, so a tap
         * comes back under the action it is matched against.
         */
        const val ITEM_CLICK_ACTION = "be.evletor.mivb.ON_ITEM_STOP_WIDGET_CLICK_ACTION"
    }
}
