/*
 * Drives the favorite-addresses home-screen widget. For each widget id, onUpdate picks one of four
 * layouts (error, list, sign-in, no connection) from network state, the service's error flag and
 * the login state, wires that layout's buttons, and pushes it to AppWidgetManager. The list layout
 * gets its rows from FavoriteAddressesWidgetService through a remote adapter, and shows a progress
 * bar while that service's static favoritePlaces is null. onReceive handles two custom broadcasts:
 * a row tap, which opens itinerary results for the tapped place, and a data-fetched signal, which
 * hides the progress bar in place. The helpers share the context, remoteViews and appWidgetIds
 * fields, so onUpdate must set them before calling any helper.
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
import be.evletor.mivb.mobile.activity.ItineraryResultsActivity;
import be.evletor.mivb.mobile.activity.LoginActivity;
import be.evletor.mivb.mobile.activity.SignupActivity;
import be.evletor.mivb.mobile.data.user.UserRepository;
import be.evletor.mivb.mobile.model.favorites.FavoritePlace;
import be.evletor.mivb.mobile.model.line.LatLng;
import be.evletor.mivb.mobile.model.place.Place;
import be.evletor.mivb.mobile.util.NetworkUtils;
import be.evletor.mivb.mobile.util.analytics.EventTracker;
import be.evletor.mivb.mobile.widget.service.FavoriteAddressesWidgetService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import javax.inject.Inject;

public class FavoriteAddressesWidgetProvider extends AddressWidgetBase {

    @Inject
    protected UserRepository connectionMonitor;

    /**
     * Set by onUpdate to a one-element array holding the widget being drawn, so the helper loops
     * cover just that widget.
     */
    private int[] appWidgetIds;
    /**
     * The layout being built; every helper writes into it, and onUpdate or onReceive replaces it
     * before each widget is drawn.
     */
    private RemoteViews remoteViews;
    private Context context;

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Records the widget_address event when the first instance of this widget is placed, after
        // the base class's own handling.
        EventTracker.logEvent(context,"widget_address");
    }

    /**
     * onReceive passes INVISIBLE rather than GONE for an empty list, which hides the icon but
     * keeps its space in the layout.
     */
    private void setAddImageVisible(int visibility){
        remoteViews.setViewVisibility(R.id.image_add_address, visibility);
    }

    /**
     * Both the add icon and the add button open the place search. NEW_TASK is required to start an
     * activity from a receiver context, and CLEAR_TASK drops whatever that task already held.
     */
    private void setAddClickListeners() {
        Intent addIntent = FilteredSearchActivity.createIntent(context, "SEARCH_PLACE", true);
        addIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with no flags, so an existing matching PendingIntent is reused as it
        // stands.
        PendingIntent addPendingIntent = PendingIntent.getActivity(context, 0, addIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.image_add_address, addPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.button_add_address, addPendingIntent);
    }

    /**
     * The login and signup intents carry the same REQUEST_ACCOUNT_PAGE extra and task flags; only
     * the target activity and the button differ.
     */
    private void setSignInClick(){
        Intent loginIntent = LoginActivity.Companion.newIntent(context);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        loginIntent.putExtra("REQUEST_ACCOUNT_PAGE", true);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, loginIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.sign_in_button, pendingIntent);
    }

    private void setSignUpClick(){
        Intent signUpIntent = SignupActivity.Companion.newIntent(context);
        signUpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        signUpIntent.putExtra("REQUEST_ACCOUNT_PAGE", true);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, signUpIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.sign_up_button, pendingIntent);
    }

    /**
     * Sends an explicit ACTION_APPWIDGET_UPDATE to this provider, which
     * AppWidgetProvider.onReceive turns into an onUpdate call for the given ids.
     */
    private static void sendUpdateBroadcast(Context context, int[] appWidgetIds) {
        Intent intent = new Intent(context, FavoriteAddressesWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.sendBroadcast(intent);
    }

    /**
     * Redraws every placed instance of this widget. With no instances nothing is sent, and any
     * exception is reported to Crashlytics rather than thrown.
     */
    public static void refreshWidgets(Context context) {
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName widgetProvider = new ComponentName(context, FavoriteAddressesWidgetProvider.class);
            int[] widgetIds = appWidgetManager.getAppWidgetIds(widgetProvider);
            if (null != widgetIds && widgetIds.length > 0) {
                sendUpdateBroadcast(context, widgetIds);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Tapping retry re-runs onUpdate for this widget alone. Each widget id gets its own
     * PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras on every call.
     */
    private void setCheckConnectionClick(int widgetId) {
        Intent intent = new Intent(context, FavoriteAddressesWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] widgetIds = {widgetId};
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        // The widget id is the request code, which keeps widgets apart: ids 5 and 9 give two
        // PendingIntents, each carrying only its own id.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, widgetId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.button_check_connection, pendingIntent);
    }

    /**
     * Points the list at FavoriteAddressesWidgetService and installs a click template for its
     * rows.
     */
    private void setupListAdapter(int widgetId){
        Intent adapter = new Intent(context, FavoriteAddressesWidgetService.class);
        adapter.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Writing the intent into its own data URI makes intents for different widget ids unequal
        // under Intent.filterEquals, which ignores extras. Without it, the adapter intents of
        // different widgets would compare equal.
        adapter.setData(Uri.parse(adapter.toUri(Intent.URI_INTENT_SCHEME)));
        remoteViews.setRemoteAdapter(R.id.list_favorite_addresses, adapter);
        // When the adapter reports no rows, layout_empty_addresses is shown in place of the list.
        remoteViews.setEmptyView(R.id.list_favorite_addresses, R.id.layout_empty_addresses);

        // Listen for clicks on the items.
        Intent clickIntent = new Intent(context, FavoriteAddressesWidgetProvider.class);
        clickIntent.setAction("be.evletor.mivb.ON_ITEM_CLICK_ACTION");
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Same data-URI step, so each widget keeps its own click template carrying its own id.
        clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));
        // Rows supply only fill-in extras; this template delivers them to onReceive as
        // ON_ITEM_CLICK_ACTION broadcasts.
        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, 0,
                clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setPendingIntentTemplate(R.id.list_favorite_addresses, clickPendingIntent);
    }

    /**
     * Wires the list and the add buttons for the widget held in appWidgetIds. It shows the
     * progress bar while the service's favoritePlaces is still null.
     */
    private void populateAddresses() {
        try {
            if (appWidgetIds != null) {
                for (int widgetId : appWidgetIds) {
                    setupListAdapter(widgetId);
                    setAddClickListeners();
                    if (FavoriteAddressesWidgetService.favoritePlaces == null) {
                        setProgressVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shows the progress bar and the list container in turn. VISIBLE gives progress on and the
     * list GONE; GONE or INVISIBLE gives progress off and the list VISIBLE.
     */
    private void setProgressVisibility(int visibility) {
        remoteViews.setViewVisibility(R.id.progress_addresses, visibility);
        remoteViews.setViewVisibility(R.id.layout_favorite_addresses, visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void bindAuthButtons(){
        setSignInClick();
        setSignUpClick();
    }

    /**
     * Adds a retry click for each id. onUpdate sets one id at a time, so this binds the button of
     * one widget.
     */
    private void bindRefreshClicks() {
        if (appWidgetIds != null) {
            for (int widgetId : appWidgetIds) {
                setCheckConnectionClick(widgetId);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            final String action = intent.getAction();
            if ("be.evletor.mivb.ON_ITEM_CLICK_ACTION".equals(action)) {
                // These extras come from the tapped row's fill-in intent merged into the click
                // template. A missing coordinate reads as 0.
                String addressName = intent.getStringExtra("EXTRA_ADDRESS_NAME");
                String addressType = intent.getStringExtra("EXTRA_ADDRESS_TYPE");
                String addressRef = intent.getStringExtra("EXTRA_ADDRESS_REFERENCE");
                double latitude = intent.getDoubleExtra("EXTRA_ADDRESS_LAT", 0);
                double longitude = intent.getDoubleExtra("EXTRA_ADDRESS_LNG", 0);
                LatLng latLng = new LatLng(latitude, longitude);
                Place place = new Place(addressName, addressType, addressRef, latLng);
                //Begin a new task with the root activity ItineraryResultsActivity
                Intent itineraryIntent = ItineraryResultsActivity.createWidgetIntent(context, place, true);
                itineraryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(itineraryIntent);
            } else if ("be.evletor.mivb.ADDRESS_DATA_FETCHED_WIDGET_ACTION".equals(action)) {
                // A fresh RemoteViews holding only these visibility changes.
                // partiallyUpdateAppWidget merges them into the current views instead of replacing
                // the whole layout.
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_favorite_addresses);
                setProgressVisibility(View.GONE);
                List<FavoritePlace> favoritePlaces = FavoriteAddressesWidgetService.favoritePlaces;
                // Example: three favorites make the add icon visible; a null or empty list makes
                // it invisible.
                if (favoritePlaces != null && favoritePlaces.size() > 0) {
                    setAddImageVisible(View.VISIBLE);
                } else {
                    setAddImageVisible(View.INVISIBLE);
                }
                // Without an id extra this is INVALID_APPWIDGET_ID.
                int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                appWidgetManager.partiallyUpdateAppWidget(widgetId, remoteViews);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        try {
            this.context = context;
            for (int widgetId : appWidgetIds) {
                // A one-element array, so populateAddresses and bindRefreshClicks act on this
                // widget only.
                this.appWidgetIds = new int[]{widgetId};

               if (NetworkUtils.isNetworkAvailable(context)) {
                    // Order of checks: no network wins over everything, and a service error wins
                    // over login state.
                    if (FavoriteAddressesWidgetService.hasError) {
                        remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_favorite_adresses_error);
                        bindRefreshClicks();
                    } else if(connectionMonitor.isLoggedIn()){
                        remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_favorite_addresses);
                        populateAddresses();
                        // Uses the full appWidgetIds argument, so each pass asks the list of every
                        // widget in this batch to reload its rows.
                        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.list_favorite_addresses);
                    } else{
                         remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_connect_addresses);
                         bindAuthButtons();
                    }
                } else {
                    remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_favorite_adresses_no_connection);
                    bindRefreshClicks();
                }
                // Instruct the widget manager to update the widget
                appWidgetManager.updateAppWidget(widgetId, remoteViews);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
