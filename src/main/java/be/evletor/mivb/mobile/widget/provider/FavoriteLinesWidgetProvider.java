/*
 * Drives the favorite-lines widget. onUpdate builds the list layout for each widget id, backed by
 * FavoriteLinesWidgetService through a remote adapter, and shows a progress bar while the
 * service's static favoriteLines is null. onReceive handles a row tap by looking the line up in
 * LinesRepository on a new thread and opening its detail screen. It handles a data-fetched
 * broadcast by hiding the progress bar. The context, remoteViews and appWidgetIds fields carry
 * state from onUpdate into the helpers, so onUpdate must set them first.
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
import be.evletor.mivb.mobile.activity.LineDetailActivity;
import be.evletor.mivb.mobile.data.line.LinesRepository;
import be.evletor.mivb.mobile.model.line.Direction;
import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.util.DateParser;
import be.evletor.mivb.mobile.util.analytics.EventTracker;
import be.evletor.mivb.mobile.widget.service.FavoriteLinesWidgetService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Date;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class FavoriteLinesWidgetProvider extends LineWidgetBase {

    @Inject
    protected LinesRepository lineRepository;

    private int[] appWidgetIds;
    private RemoteViews remoteViews;
    private Context context;

    @Override
    public void onEnabled(Context context) {
        // Records the widget_lines event when the first widget instance is placed.
        EventTracker.logEvent(context, "widget_lines");
    }

    @Override
    public void onDisabled(Context context) {

    }

    /**
     * Runs on a worker thread. It opens LineDetailActivity, tagged WIDGET, only when the
     * repository returns a line with a non-null id; otherwise the tap is dropped without notice.
     */
    private void openLineDetail(Intent intent, Context context) {
        LinesRepository lineRepo = lineRepository;
        Line line = null != lineRepo ? lineRepo.getLineById(intent.getStringExtra("EXTRA_LINE_ID")) : null;

        if (null != line && null != line.getId()) {
            // The direction id and name come from the tapped row's extras and are stored on the
            // line before it is handed to the activity.
            Direction direction = new Direction(intent.getStringExtra("EXTRA_LINE_DIRECTION_ID"),
                    intent.getStringExtra("EXTRA_LINE_DIRECTION_NAME"));
            line.setDirection(direction);
            //Begin a new task with the root activity LineDetailActivity
            Intent itineraryIntent = LineDetailActivity.createIntent(context, line,"WIDGET");
            itineraryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(itineraryIntent);
        }
    }

    private void setAddClickListeners() {
        // The add icon and the empty-list button share one intent that opens line search in a new,
        // cleared task. Its action takes part in PendingIntent matching, unlike its extras.
        Intent addIntent = FilteredSearchActivity.createIntent(context, "SEARCH_LINE",true);
        addIntent.setAction("be.evletor.mivb.LINE_ACTION");
        addIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent addPendingIntent = PendingIntent.getActivity(context, 0, addIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.add_image_button, addPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.empty_add_button, addPendingIntent);
    }

    private void setupListAdapter(int widgetId){
        Intent adapter = new Intent(context, FavoriteLinesWidgetService.class);
        adapter.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Encoding the intent into its data URI makes each widget id's intent unique, since
        // Intent.filterEquals ignores extras.
        adapter.setData(Uri.parse(adapter.toUri(Intent.URI_INTENT_SCHEME)));
        remoteViews.setRemoteAdapter(R.id.favorite_lines_list_view, adapter);
        remoteViews.setEmptyView(R.id.favorite_lines_list_view, R.id.empty_view);

        // Listen for clicks on the items.
        Intent clickIntent = new Intent(context, FavoriteLinesWidgetProvider.class);
        clickIntent.setAction("be.evletor.mivb.ON_ITEM_CLICK_ACTION");
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Same data-URI step, so each widget keeps a click template carrying its own id.
        clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, 0,
                clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Rows fill in the line and direction extras; a tap reaches onReceive as
        // ON_ITEM_CLICK_ACTION.
        remoteViews.setPendingIntentTemplate(R.id.favorite_lines_list_view, clickPendingIntent);
    }

    /**
     * Sets last_update_text_view to the time the views were rebuilt, formatted by
     * DateParser.formatTime.
     */
    private void updateLastUpdateText() {
        Date currentDate = new Date();
        remoteViews.setTextViewText(R.id.last_update_text_view, DateParser.formatTime(currentDate.getTime()));
    }

    private static void sendUpdateBroadcast(Context context, int[] appWidgetIds) {
        Intent intent = new Intent(context, FavoriteLinesWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.sendBroadcast(intent);
    }

    /**
     * Broadcasts an update for every placed instance so that onUpdate rebuilds them. Nothing is
     * sent when there are none, and failures go to Crashlytics.
     */
    public static void refreshWidgets(Context context) {
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName widgetProvider = new ComponentName(context, FavoriteLinesWidgetProvider.class);
            int[] widgetIds = appWidgetManager.getAppWidgetIds(widgetProvider);
            if (null != widgetIds && widgetIds.length > 0) {
                sendUpdateBroadcast(context, widgetIds);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * VISIBLE shows the progress bar and hides favorite_stops_container; any other value does the
     * reverse.
     */
    private void setProgressVisibility(int visibility) {
        remoteViews.setViewVisibility(R.id.progress_bar, visibility);
        remoteViews.setViewVisibility(R.id.favorite_stops_container, visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds a new RemoteViews for each widget, so wiring from one widget does not carry over to
     * the next, and then pushes it with a full updateAppWidget.
     */
    private void populateLines() {
        try {
            if (appWidgetIds != null) {
                for (int widgetId : appWidgetIds) {
                    remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_favorite_lines);
                    setAddClickListeners();
                    setupListAdapter(widgetId);
                    updateLastUpdateText();
                    // Null means the service has no list; the progress bar then stays until the
                    // data-fetched broadcast hides it.
                    if (FavoriteLinesWidgetService.favoriteLines == null) {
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
    public void onReceive(Context context, Intent intent) {
        // super runs first, so ACTION_APPWIDGET_UPDATE reaches onUpdate before the custom actions
        // are checked.
        super.onReceive(context, intent);
        try {
            final String action = intent.getAction();
            if ("be.evletor.mivb.ON_ITEM_CLICK_ACTION".equals(action)) {
                // Look up the line off the main thread
                ((Executor) runnable -> new Thread(runnable).start()).execute(() -> openLineDetail(intent, context));
            } else if ("be.evletor.mivb.LINE_DATA_FETCHED_WIDGET_ACTION".equals(action)) {
                // Only the progress and container visibility are sent, so partiallyUpdateAppWidget
                // keeps the adapter and clicks set by populateLines.
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_favorite_lines);
                setProgressVisibility(View.GONE);
                // A missing id falls back to INVALID_APPWIDGET_ID.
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
            // Stored for populateLines, which loops over all the ids passed in.
            this.appWidgetIds = appWidgetIds;
            this.context = context;

            // populateLines replaces this with a new RemoteViews for each widget.
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_favorite_lines);
            // Asks every widget's list to re-query FavoriteLinesWidgetService before the views are
            // rebuilt.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.favorite_lines_list_view);
            populateLines();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Called outside the try, so it runs even when building the views threw.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

}
