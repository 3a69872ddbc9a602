/*
 * Runs as a foreground service that turns one itinerary into Play Services geofences and reacts
 * when the device enters them. A bound client calls startMonitoring through LocalBinder. That call
 * stops any earlier run, posts a foreground notification, replaces the registered geofences and
 * schedules a timeout on a HandlerThread. The system delivers transitions to
 * RegionTransitionIntentService, which rebroadcasts them inside the app. GeofenceReceiver maps
 * each triggered ID to an instruction, then notifies and starts line monitoring or place lookups.
 * stopMonitoring, reached by cancel, timeout, the last instruction or onDestroy, removes the
 * geofences and leaves the foreground.
 */
package be.evletor.mivb.mobile.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Process;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.activity.StepActivity;
import be.evletor.mivb.mobile.data.line.LinesRepository;
import be.evletor.mivb.mobile.data.place.PlaceLoader;
import be.evletor.mivb.mobile.data.user.UserRepository;
import be.evletor.mivb.mobile.model.error.network.response.ServiceErrorMessageResponse;
import be.evletor.mivb.mobile.model.itinerary.Itinerary;
import be.evletor.mivb.mobile.model.itinerary.ItineraryInstruction;
import be.evletor.mivb.mobile.model.itinerary.Step;
import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.model.line.OperatorDefinition;
import be.evletor.mivb.mobile.model.place.Place;
import be.evletor.mivb.mobile.util.geofence.GeofenceFactory;
import be.evletor.mivb.mobile.util.list.ParcelableList;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Foreground service that monitors the geofences of an itinerary.
 */
@SuppressWarnings("ALL")
public class RegionMonitorService extends BaseService {

    private static final String TAG = RegionMonitorService.class.getSimpleName();

    /**
     * These four are dereferenced without null checks in onDestroy and in the receiver. They must
     * be assigned before a broadcast arrives or the service is destroyed.
     */
    protected LinesRepository lineMonitor;
    protected NotificationHelper notifications;
    protected UserRepository settings;
    protected PlaceLoader placeLoader;

    /**
     * Used only when the service first enters the foreground. startMonitoring switches to an ID
     * taken from its own notification.
     */
    private static final int FOREGROUND_SERVICE_ID = 2;

    // Thread that runs the monitoring timeout.
    private HandlerThread handlerThread = null;
    // The geofencing client from the Google Play Services API.
    private GeofencingClient geofencingClient;
    /**
     * Rebuilt by each startMonitoring call. buildGeofencingRequest and logAddedGeofences read this
     * field later, from asynchronous callbacks.
     */
    private List<Geofence> geofences;

    /**
     * Guards stopMonitoring so the thread is quit and the geofences removed once per run. It is
     * set only after the permission check passes.
     */
    private boolean monitoring = false;

    // Binder given to clients.
    private final IBinder binder = new LocalBinder();
    // Used to receive broadcasts.
    private GeofenceReceiver receiver;
    private List<Itinerary> itineraries;
    /**
     * The current run's itinerary, which the receiver uses to map geofence IDs to instructions. It
     * is replaced even when geofencing is disabled or permission is missing.
     */
    private Itinerary itinerary;

    // Receives geofence trigger and cancel broadcasts.
    private class GeofenceReceiver extends BroadcastReceiver {

        final String tag = RegionMonitorService.class.getSimpleName();

        @Override
        public void onReceive(Context context, Intent intent) {
            // A cancel broadcast, sent by the notification's cancel PendingIntent, ends the run
            // without reading any extras.
            if (intent.getAction() != null && intent.getAction().equals("be.evletor.mivb.mobile.Geofence.CANCEL")) {
                stopMonitoring();
                return;
            }
            final Bundle extras = intent.getExtras();
            if (extras == null)
                return;
            // Defaults to -1 when the extra is absent. That matches neither enter branch in
            // handleInstruction, so nothing is notified.
            int transition = extras.getInt("GEOFENCE_TRANSITION", -1);
            List<String> triggeredList = extras.getStringArrayList("GEOFENCE_TRIGGER_LIST");
            if (triggeredList == null) {
                triggeredList = new ArrayList<>();
            }
            if (triggeredList == null)
                return;
            // Becomes true when any triggered ID maps to the last instruction. For example, with 4
            // instructions, an ID for index 3 ends the run.
            boolean allTriggered = false;
            for (String geofenceId : triggeredList) {
                try {
                    int pos = GeofenceFactory.parseInstructionIndex(geofenceId);
                    ItineraryInstruction instruction = null;
                    if (itinerary.getInstructions() != null) {
                        // index -1 marks the starting region and uses the first instruction
                        instruction = (ItineraryInstruction) itinerary.getInstructions().get(Math.max(0, pos));
                    }
                    handleInstruction(transition, pos, instruction);
                    // Compared with the raw position, so for a non-empty instruction list the
                    // starting region's -1 never counts as the last instruction.
                    allTriggered |= (pos == itinerary.getInstructions().size() - 1);
                } catch (Exception e) {
                    // A failure for one ID, such as an index past the end of the list, is printed
                    // and skipped. The remaining IDs in the same broadcast are still processed.
                    e.printStackTrace();
                }
            }
            // remove the monitored geofences
            geofencingClient.removeGeofences(triggeredList).addOnSuccessListener(obj -> {
            });
            // if the last geofence triggered stop monitoring
            if (allTriggered) {
                // removeGeofences above only requests removal asynchronously. stopMonitoring then
                // removes all geofences tied to the cached PendingIntent.
                stopMonitoring();
            }
        }

        /**
         * Acts only on enter transitions, and only while geofencing is enabled in settings. WALK
         * steps trigger just a place lookup, and other step types are ignored.
         */
        private void handleInstruction(int transition, int pos,
                final ItineraryInstruction instruction) {
            if (instruction != null && instruction.getStep() != null) {
                final Step step = instruction.getStep();
                // Unknown type strings make parse return null and end handling here. A switch on a
                // null enum would otherwise throw NullPointerException.
                Step.Type type = Step.Type.parse(step.getType());
                if (type == null)
                    return;
                switch (type) {
                    case WALK:
                        if (transition == Geofence.GEOFENCE_TRANSITION_ENTER && settings.isGeofencingEnabled()) {
                            lookupPlace(pos, step);
                        }
                        break;
                    case ROUTE:
                        if (transition == Geofence.GEOFENCE_TRANSITION_ENTER && settings.isGeofencingEnabled()) {
                            // On entering a ROUTE region, the stop notification is posted first.
                            // Line monitoring follows, but only for real instructions (positions
                            // above -1), and the place lookup comes last.
                            notifyStopReached(transition, pos, instruction);
                            if(pos > -1) {
                               monitorLine(step.getLine(), pos);
                            }
                            lookupPlace(pos, step);
                        }
                        break;
                    default:
                        break;
                }
            }

        }

        /**
         * Monitors only lines whose operator equals the STIB_MIVB code, and only while line
         * monitoring is enabled. The callback handed to lineMonitor rebuilds the step intent for
         * this position.
         */
        private void monitorLine(Line line, int pos) {
            if (settings.isLineMonitoringEnabled() &&
                    line != null &&
                    line.getOperator().equals(OperatorDefinition.STIB_MIVB.code)) {
                lineMonitor.monitor(line.getId(), () -> buildStepIntent(pos));

            }
        }

        /**
         * Gated on the line-monitoring setting. The starting region (-1) loads the step's origin,
         * and every other position loads its destination. Places without coordinates are skipped,
         * and loader errors are only logged.
         */
        private void lookupPlace(int pos, Step step) {
            if (settings.isLineMonitoringEnabled()) {
                Place place;
                if (pos == -1) {
                    place = step.getFrom();
                } else {
                    place = step.getDestination();
                }
                if (place != null && place.getLatLng() != null) {
                    placeLoader.loadPlace(place.getName(),
                            place.getReference(), place.getType(), place.getLatLng(), (r) -> logError(r));
                }
            }
        }

        private void buildStepIntent(int pos) {
            Intent intent = StepActivity.createIntent(RegionMonitorService.this, itinerary, pos, true);
            PendingIntent activity = PendingIntent.getActivity(RegionMonitorService.this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        private void logError(final ServiceErrorMessageResponse r) {
            Log.i(tag, "Error: " + r.getErrorCode());
        }
    }

    /**
     * Each call takes a fresh request code from the shared notification counter, so PendingIntents
     * for different stops do not overwrite each other under FLAG_UPDATE_CURRENT. The body text
     * needs a non-null step destination.
     */
    private void notifyStopReached(int transition, int pos, final ItineraryInstruction instruction) {
        if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
            Intent intent = StepActivity.createIntent(RegionMonitorService.this, itinerary, pos,
                    true);
            PendingIntent notOpenMapIntent = PendingIntent.getActivity(RegionMonitorService.this, notifications.getNotificationCounter().getAndIncrement(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            notifications.showNotification(getString(R.string.notification_stop_reached_title),
                    getString(R.string.notification_stop_reached_body,
                            instruction.getStep().getDestination().getName()), notOpenMapIntent);
        }
    }

    // Gets a PendingIntent to send with the request to add or remove Geofences.
    private PendingIntent geofencePendingIntent;
    /**
     * Created once and cached, so every add and remove call passes the same PendingIntent. Removal
     * by intent then matches exactly the geofences registered with it.
     */
    private PendingIntent getGeofencePendingIntent() {

        if (geofencePendingIntent != null) {
            return geofencePendingIntent;
        }
        // Targets RegionTransitionIntentService, which Play Services starts with each geofencing
        // event.
        Intent intent = new Intent(this, RegionTransitionIntentService.class);
        return geofencePendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    // Specifies options for geofence requests
    private GeofencingRequest buildGeofencingRequest() {
        // Build and return a GeofencingRequest
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // Makes Play Services fire an enter event right away for any geofence the device is
        // already inside, such as the starting region.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofences(geofences);
        return builder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        geofencingClient = LocationServices.getGeofencingClient(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("be.evletor.mivb.mobile.Geofence.TRIGGER");
        filter.addAction("be.evletor.mivb.mobile.Geofence.CANCEL");
        this.receiver = new GeofenceReceiver();
        // Registered as not exported, so only broadcasts from this app reach it. Both senders set
        // the package explicitly, and onDestroy unregisters it.
        ContextCompat.registerReceiver(this, this.receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        itineraries = new ParcelableList<>();
        // From API 26 a notification channel must exist before startForeground. Older versions
        // start with a bare Notification under ID 1.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundWithChannel();
        } else {
            // Pre-O behavior.
            Notification notification = new Notification();
            startForeground(1, notification);
        }
    }

    /**
     * Releases the place loader and the line monitor, removes the receiver, then ends any active
     * run. stopMonitoring does nothing if no run is active.
     */
    @Override
    public void onDestroy() {
        placeLoader.release();
        lineMonitor.stop();

        unregisterReceiver(this.receiver);
        stopMonitoring();
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, final int flags, final int startId) {
        // The system does not recreate the service after killing it, and the start intent is
        // ignored. Monitoring begins only through startMonitoring on the binder.
        return START_NOT_STICKY;
    }

    /**
     * Attached as a complete listener, so it logs the IDs in the current geofences field whether
     * or not the add succeeded.
     */
    private void logAddedGeofences(Task task) {
        for (Geofence geofence : geofences) {
            Log.i(TAG, "Added geofence with id: " + geofence.getRequestId());
        }
    }

    // Adds the geofences once the previous ones have been removed.
    private void addGeofences(final PendingIntent pendingIntent, Void result) {
        // Called only after the earlier removal succeeded, so old and new geofences of the same
        // PendingIntent are never registered together.
        geofencingClient.addGeofences(buildGeofencingRequest(), pendingIntent)
                .addOnCompleteListener(result1 -> logAddedGeofences(result1))
                .d(e -> Log.e(TAG, "Unable to add geofences"));
    }

  // called when untracking itinerary
    private void stopForegroundService(Void result) {
        // Passing true also removes the foreground notification.
        stopForeground(true);
    }

    /**
     * Does nothing unless a run is active. Quitting the thread drops the pending timeout, and
     * removal clears every geofence of the cached PendingIntent. The service leaves the foreground
     * only if that removal succeeds.
     */
    private void stopMonitoring() {
        if (monitoring) {
            handlerThread.quit();
            monitoring = false;
            PendingIntent pendingIntent = getGeofencePendingIntent();
            geofencingClient.removeGeofences(pendingIntent)
                    .addOnSuccessListener(result -> stopForegroundService(result));
            }
    }

    /**
     * Recreates the thread that runs the monitoring timeout.
     */
    private void restartHandlerThread() {
        // Quits any live earlier thread first, so a leftover timeout from a previous run cannot
        // fire. The new thread runs at background priority.
        if (this.handlerThread != null && this.handlerThread.isAlive()) {
            handlerThread.quit();
        }
        final String workerThreadName = "RegionMonitorServiceHandlerThread";
        this.handlerThread = new HandlerThread(workerThreadName, Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
    }

    /**
     * Registers a notification channel and starts the service in the foreground.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startForegroundWithChannel() {

        // The channel uses IMPORTANCE_NONE, so notifications posted on it stay hidden. Creating a
        // channel with an existing ID again is allowed and does not fail.
        String channelId = "be.evletor.mivb.mobile";

        String channelName = "startForegroundAfter8_1";
        int importance = NotificationManager.IMPORTANCE_NONE;
        NotificationChannel chan = new NotificationChannel(channelId, channelName, importance);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(chan);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        Notification notification = notificationBuilder.u(true)
                .x(R.drawable.ic_notification)
                .j(ContextCompat.getColor(getApplication(), R.color.color_notification_blue))
                .m(getApplication().getString(R.string.background_notification_title))
                .v(1)
                .h(Notification.CATEGORY_SERVICE)
                .c();

        startForeground(FOREGROUND_SERVICE_ID, notification);
    }

    /**
     * Always stops the previous run first, which clears its geofences, timeout and flag. If
     * geofencing is disabled, or neither location permission is granted, the method returns after
     * storing the itinerary and nothing is monitored.
     */
    public void startMonitoring(Itinerary itinerary) {

        // always stop monitoring first
        stopMonitoring();
        this.itinerary = itinerary;

        if(settings.isGeofencingEnabled()) {
            // Either the fine or the coarse permission is enough. The method returns only when
            // both are denied.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // not allowed to monitor location. cannot do anything
                return;
            }

            monitoring = true;
            restartHandlerThread();

            int pendingIntentFlagUpdateCurrent = PendingIntent.FLAG_UPDATE_CURRENT;
            // Opens StepActivity at step 0 of this itinerary, using request code 0.
            PendingIntent openMapIntent = PendingIntent.getActivity(this, 0, StepActivity.createIntent(this, itinerary, 0, true), pendingIntentFlagUpdateCurrent);
            Intent cancelBroadcast = new Intent("be.evletor.mivb.mobile.Geofence.CANCEL");
            cancelBroadcast.setPackage(getPackageName());
            // Request code 5 with FLAG_CANCEL_CURRENT replaces any earlier cancel intent. The
            // package set above lets the unexported receiver accept the broadcast.
            PendingIntent cancelIntent = PendingIntent.getBroadcast(this, 5, cancelBroadcast, PendingIntent.FLAG_CANCEL_CURRENT);
            NotificationCompat.Action cancelAction = new NotificationCompat.Action.Builder(R.drawable.ic_close,
                    getString(R.string.notification_itinerary_cancel),
                    cancelIntent).build();
            String channelId = "be.evletor.mivb.mobile.NOTIFICATION_CHANNEL_FOREGROUND_SERVICE";
            final NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(this, channelId)
                            .m(getString(R.string.notification_title_itinerary))
                            .l(getString(R.string.notification_body_itinerary))
                            .x(R.drawable.ic_notification)
                            .j(ContextCompat.getColor(getApplication(), R.color.color_notification_blue))
                            .k(openMapIntent)
                            .b(cancelAction);
            Notification foregroundNotification = builder.c();
            // The notification's hashCode is used as the foreground ID instead of
            // FOREGROUND_SERVICE_ID.
            startForeground(foregroundNotification.hashCode(), foregroundNotification);

            // An empty list skips both registration and the timeout, leaving monitoring true until
            // a cancel, onDestroy or a new run.
            geofences = new GeofenceFactory(this.itinerary).createGeofences();

            // timeout geofencing
            if(!geofences.isEmpty()) {
                // Passed to postDelayed, which takes the value as milliseconds.
                long expirationDuration = GeofenceFactory.getExpirationDuration(this.itinerary);
                PendingIntent pendingIntent = getGeofencePendingIntent();
                // Removes the old geofences of the cached PendingIntent and adds the new ones only
                // in the success callback. If removal fails, nothing is added.
                geofencingClient.removeGeofences(pendingIntent)
                        .addOnSuccessListener(result -> addGeofences(pendingIntent, result));

                if (handlerThread != null) {
                    Handler handler = new Handler(handlerThread.getLooper());
                    // The timeout runs stopMonitoring on the handler thread. Quitting that thread,
                    // in stopMonitoring or restartHandlerThread, discards the pending timeout.
                    handler.postDelayed(() -> stopMonitoring(), expirationDuration);
                }
            }
        }
    }

    /**
     * Binder that gives clients access to the service.
     */
    public class LocalBinder extends Binder {
        /**
         * Returns the running instance, so a bound client in the same process can call
         * startMonitoring directly.
         */
        public RegionMonitorService getService() {
            return RegionMonitorService.this;
        }
    }
}
