/*
 * Receives geofencing events from Play Services through the PendingIntent that
 * RegionMonitorService registers. It collects the request IDs of the triggered geofences and
 * rebroadcasts them inside the app as a TRIGGER intent for GeofenceReceiver. IntentService runs
 * onHandleIntent on its worker thread, one intent at a time.
 */
package be.evletor.mivb.mobile.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;

public class RegionTransitionIntentService extends IntentService {

    private static final String TAG = RegionTransitionIntentService.class.getSimpleName();

    public RegionTransitionIntentService() {
        super("RegionTransitionIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        if (event.hasError()) {
            Log.e(TAG, "Region monitor error: " + event.b());
            return;
        }
        // A null list ends handling. An empty list still broadcasts, and the receiver then finds
        // no IDs to act on.
        List<Geofence> triggered = event.getTriggeringGeofences();
        if (triggered == null)
            return;
        ArrayList<String> triggeredList = new ArrayList<>();
        for (Geofence geo : triggered) {
            triggeredList.add(geo.getRequestId());
        }
        Intent notify = new Intent("be.evletor.mivb.mobile.Geofence.TRIGGER");
        // Restricted to this package, so the unexported receiver in RegionMonitorService accepts
        // the broadcast.
        notify.setPackage(getPackageName());
        notify.putExtra("GEOFENCE_TRANSITION", event.c());
        notify.putStringArrayListExtra("GEOFENCE_TRIGGER_LIST", triggeredList);
        sendBroadcast(notify);
    }
}
