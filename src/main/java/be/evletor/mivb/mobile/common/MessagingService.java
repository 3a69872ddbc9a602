/*
 * Turns incoming Firebase push messages into system notifications and forwards the
 * deleted-messages callback to the application. Only messages with a notification payload are
 * shown: mNotificationManager builds the notification from its title and body, and a "type" key in
 * the data also attaches a tap intent to MainActivity that carries every data entry as an extra.
 * Each notification is posted under the package name as tag with a random id, either straight
 * through the helper's notificationManager or queued to the shared SideChannelManager when the
 * notification's extras ask for the side channel.
 */
package be.evletor.mivb.mobile.common;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import be.evletor.mivb.mobile.ApplicationController;
import be.evletor.mivb.mobile.MainActivity;
import be.evletor.mivb.mobile.R;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import compat.Colors;
import compat.Contexts;

import java.security.SecureRandom;

import notifications.NotificationBuilder;
import notifications.NotificationManagerHelper;
import notifications.NotifyTask;
import notifications.SideChannelManager;

import util.Analytics;

public class MessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        Notification notification;
        // Data-only messages have no notification payload and are dropped here, so nothing is
        // logged or posted for them.
        boolean showNotification =  message.getNotification() != null;

        if (showNotification) {
            Analytics.logEvent(this, "Sta_PushNotification_CLick", null);
            PendingIntent pendingIntent = null;
            // Without a "type" key pendingIntent stays null, so the notification gets no content
            // intent.
            if (message.getData().containsKey("type")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                for (String key : message.getData().keySet()) {
                    intent.putExtra(key, message.getData().get(key));
                }
                // A random request code gives each message its own PendingIntent, so each
                // notification keeps the extras of its own message.
                pendingIntent = PendingIntent.getActivity(this, new SecureRandom().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            NotificationBuilder builder = mNotificationManager(this, message, pendingIntent);

            notification = builder.build();
            // FLAG_AUTO_CANCEL makes the notification go away when the user taps it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // The notification is built first, but when the permission check does not report
            // granted the method returns before anything is posted.
            if (Contexts.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Context context = getApplicationContext();
            // The id is drawn from 0 up to but not including 2147473647; together with the tag it
            // identifies the notification, so two messages that drew the same id would share one
            // tag and id pair.
            int id = new SecureRandom().nextInt(2147473647);

            NotificationManagerHelper notificationManager = new NotificationManagerHelper(context);
            String notificationTag = getApplicationContext().getPackageName();
            BaseBundle extras = notification.extras;
            // Side-channel path: the task goes to the handler of a single SideChannelManager,
            // which is created lazily under sideChannelLock so concurrent messages cannot create
            // two.
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                NotifyTask task = new NotifyTask(context.getPackageName(), id, notificationTag, notification);
                synchronized (NotificationManagerHelper.sideChannelLock) {
                    if (NotificationManagerHelper.sideChannelManager == null) {
                        NotificationManagerHelper.sideChannelManager = new SideChannelManager(context.getApplicationContext());
                    }
                    NotificationManagerHelper.sideChannelManager.handler.obtainMessage(0, task).sendToTarget();
                }
                notificationManager.notificationManager.cancel(notificationTag, id);
            } else {
                notificationManager.notificationManager.notify(notificationTag, id, notification);
            }
        }
    }

    @Override
    public final void onDeletedMessages() {
        // The cast is guarded, so an application of any other type simply ignores the callback.
        if (getApplication() instanceof ApplicationController) {
            ApplicationController applicationController = (ApplicationController) getApplication();
            applicationController.handleDeletedMessages();
        }
    }

    /**
     * Assumes message.getNotification() is non-null, which the only caller checks first; title and
     * body both pass through limitLength before being set on the builder.
     */
    private NotificationBuilder mNotificationManager(Context context, RemoteMessage message, PendingIntent pendingIntent) {

        NotificationBuilder builder = new NotificationBuilder(context, "be.evletor.mivb.mobile.NOTIFICATION_CHANNEL_FOREGROUND_SERVICE");
        builder.contentTitle = NotificationBuilder.limitLength(message.getNotification().getTitle());
        builder.contentText = NotificationBuilder.limitLength(message.getNotification().getBody());
        builder.notification.icon = R.drawable.ic_bell;
        Object lock = Contexts.lock;
        builder.color = Colors.getColor(context, 2131034155);
        builder.contentIntent = pendingIntent;

        return builder;
    }

}
