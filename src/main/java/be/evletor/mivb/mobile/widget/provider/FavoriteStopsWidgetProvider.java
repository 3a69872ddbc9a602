/*
 * Drives the favorite-stops widget. onUpdate builds the stops list layout for every widget id,
 * with a per-widget refresh button, add buttons, a last-update time and a remote adapter backed by
 * FavoriteStopsWidgetService. A progress bar shows while that service's static favoriteStops is
 * null, and a later data-fetched broadcast hides it. A row tap arrives as a custom broadcast; the
 * stop is looked up in StopRepository on a new thread, and StopDetailActivity opens in a fresh
 * task. onUpdate must set the shared context, remoteViews and appWidgetIds fields before the
 * helpers run.
 */
package be.evletor.mivb.mobile.widget.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.activity.FilteredSearchActivity;
import be.evletor.mivb.mobile.activity.StopDetailActivity;
import be.evletor.mivb.mobile.data.stop.StopRepository;
import be.evletor.mivb.mobile.model.stop.Stop;
import be.evletor.mivb.mobile.util.DateParser;
import be.evletor.mivb.mobile.util.analytics.EventTracker;
import be.evletor.mivb.mobile.widget.service.FavoriteStopsWidgetService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Date;
import java.util.concurrent.Executor;

public class FavoriteStopsWidgetProvider extends StopWidgetBase {

    /**
     * Resolves a tapped stop from its stop id and line id; when it is null, taps open nothing.
     */
    protected StopRepository stopRepository;

    private int[] appWidgetIds;
    private RemoteViews remoteViews;
    private Context context;

    /**
     * Runs on a worker thread. Only a stop that is found and has a line opens StopDetailActivity;
     * any other result drops the tap.
     */
    private void openStopDetail(final Intent intent, final Context context) {
        StopRepository repo = stopRepository;
        Stop stop = null != repo ? repo.getStop(intent.getStringExtra("EXTRA_STOP_ID"),
                intent.getStringExtra("EXTRA_LINE_ID")) : null;

        if (null != stop && null != stop.getLine()) {
            Intent itineraryIntent =  StopDetailActivity.Companion.newIntent(context, stop);
            itineraryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(itineraryIntent);
        }
    }

    private void setAddClickListeners() {
        // Opens the stop search in ADD_STOP mode from both the add icon and the empty-list button.
        // FLAG_UPDATE_CURRENT keeps the PendingIntent's extras in step with this intent.
        Intent addIntent = FilteredSearchActivity.createIntent(context, "ADD_STOP",true);
        addIntent.setAction("be.evletor.mivb.STOPS_ACTION");
        addIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent addPendingIntent = PendingIntent.getActivity(context, 0, addIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.add_image_button, addPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.empty_add_button, addPendingIntent);
    }

    private void setupListAdapter(int widgetId){
        Intent  adapter = new Intent(context, FavoriteStopsWidgetService.class);
        adapter.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The data URI makes adapter intents differ per widget id, since Intent.filterEquals
        // ignores extras.
        adapter.setData(Uri.parse(adapter.toUri(Intent.URI_INTENT_SCHEME)));
        remoteViews.setRemoteAdapter(R.id.favorite_stops_list_view, adapter);
        // empty_view replaces the list whenever the adapter reports no rows.
        remoteViews.setEmptyView(R.id.favorite_stops_list_view, R.id.empty_view);

        // Listen for clicks on the items.
        Intent  clickIntent = new Intent(context, FavoriteStopsWidgetProvider.class);
        // onReceive matches exactly this action, which differs from the one the lines and
        // addresses widgets use.
        clickIntent.setAction("be.evletor.mivb.ON_ITEM_STOP_WIDGET_CLICK_ACTION");
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Same data-URI step, so each widget's click template keeps its own id.
        clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, 0,
                clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setPendingIntentTemplate(R.id.favorite_stops_list_view, clickPendingIntent);
    }

    /**
     * Sets last_update_text_view to the current time as formatted by DateParser.formatTime.
     */
    private void updateLastUpdateText() {
        Date currentDate = new Date();
        remoteViews.setTextViewText(R.id.last_update_text_view, DateParser.formatTime(currentDate.getTime()));
    }

    /**
     * VISIBLE shows the progress bar and hides the stops container; any other value shows the
     * container.
     */
    private void setProgressVisibility(int visibility) {
        remoteViews.setViewVisibility(R.id.progress_bar, visibility);
        remoteViews.setViewVisibility(R.id.favorite_stops_container, visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Tapping refresh re-runs onUpdate for this widget. Each widget id gets its own PendingIntent,
     * and FLAG_UPDATE_CURRENT refreshes its extras on every call.
     */
    private void setRefreshClickIntent(int widgetId) {
        Intent intent = new Intent(context, FavoriteStopsWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] widgetIds = {widgetId};
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        // Example: widgets 3 and 7 get request codes 3 and 7, so each refresh button updates only
        // its own widget.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, widgetId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.refresh_image_button, pendingIntent);
    }

    /**
     * An explicit ACTION_APPWIDGET_UPDATE to this class, which super.onReceive routes to onUpdate.
     */
    private static void sendUpdateBroadcast(Context context, int[] appWidgetIds) {
        Intent intent = new Intent(context, FavoriteStopsWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.sendBroadcast(intent);
    }

    /**
     * Broadcasts an update for all placed instances. When none are placed nothing is sent, and
     * exceptions go to Crashlytics.
     */
    public static void refreshWidgets(Context context) {
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName widgetProvider = new ComponentName(context, FavoriteStopsWidgetProvider.class);
            int[] widgetIds = appWidgetManager.getAppWidgetIds(widgetProvider);
            if (null != widgetIds && widgetIds.length > 0) {
                sendUpdateBroadcast(context, widgetIds);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Builds and fully pushes a new RemoteViews for each widget id, wiring refresh, add, list and
     * timestamp. The progress bar is shown while favoriteStops is still null.
     */
    private void populateStops() {
        try {
            if (appWidgetIds != null) {
                for (int widgetId : appWidgetIds) {
                    remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_favorite_stops);
                    setRefreshClickIntent(widgetId);
                    setAddClickListeners();
                    setupListAdapter(widgetId);
                    updateLastUpdateText();
                    if (FavoriteStopsWidgetService.favoriteStops == null) {
                        setProgressVisibility(View.VISIBLE);
                    }
                    // Instruct the widget manager to update the widget
                    AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Logs widget_stops when the first instance is placed, after the base class's onEnabled.
        EventTracker.logEvent(context,"widget_stops");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super runs first, so an ACTION_APPWIDGET_UPDATE from the refresh buttons or from
        // refreshWidgets reaches onUpdate before the custom actions are checked.
        super.onReceive(context, intent);
        try {
             final String action = intent.getAction();
            if ("be.evletor.mivb.ON_ITEM_STOP_WIDGET_CLICK_ACTION".equals(action)) {
                // Look up the stop off the main thread
                ((Executor) runnable -> new Thread(runnable).start()).execute(() -> openStopDetail(intent, context));
            } else if ("be.evletor.mivb.STOPS_DATA_FETCHED_WIDGET_ACTION".equals(action)) {
                // A partial update carrying only visibility changes, so the list adapter and
                // clicks already set stay in place.
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_favorite_stops);
                setProgressVisibility(View.GONE);
                // Falls back to INVALID_APPWIDGET_ID when no id extra is present.
                int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                appWidgetManager.partiallyUpdateAppWidget(widgetId, remoteViews);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        try {
            this.appWidgetIds = appWidgetIds;
            this.context = context;
            // populateStops replaces this with a new RemoteViews for each widget.
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_favorite_stops);
            // The views are pushed first, and then every list is told to reload from
            // FavoriteStopsWidgetService.
            populateStops();

            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.favorite_stops_list_view);
            // Inside the try, so it is skipped if anything above throws.
            super.onUpdate(context, appWidgetManager, appWidgetIds);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
