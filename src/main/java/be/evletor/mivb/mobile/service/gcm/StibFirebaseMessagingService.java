/*
 * Receives Firebase push messages and rebroadcasts each one inside the app as a
 * "NOTIFICATION_ACTION" intent that carries the RemoteMessage under "MESSAGE". The overridden r
 * callback calls its parent and then, when the application is an ApplicationController, asks it to
 * refresh the push registration.
 */
package be.evletor.mivb.mobile.service.gcm;

import android.content.Intent;
import android.util.Log;

import be.evletor.mivb.mobile.ApplicationController;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class StibFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {

        Log.d("StibFirebaseMsgService", "Remote message received");

        Intent broadcastIntent = new Intent("NOTIFICATION_ACTION");
        // Setting the package limits the broadcast to receivers in this app.
        broadcastIntent.setPackage(getPackageName());
        broadcastIntent.putExtra("MESSAGE", message);
        sendBroadcast(broadcastIntent);
    }

    @Override
    public void r(String s) {
        super.r(s);

        if (getApplication() instanceof ApplicationController) {
            ((ApplicationController) getApplication()).refreshPushRegistration();
        }
    }
}
