package be.evletor.mivb.mobile.core

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.ContextCompat
import be.evletor.mivb.mobile.ApplicationController
import bo.v_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.camera.DispatchRunnable
import app.di2.FcmTokenCallback
import app.notification.NotificationInfo

class MessagingService : FirebaseMessagingService() {

    private lateinit var analyticsTracker: AnalyticsTracker

    override fun onMessageReceived(message: RemoteMessage) {
        // Without notification permission the message is ignored entirely, including analytics.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            val data = message.a
            // Builds the notification from the data bundle when none has been built yet
            if (null == message.b && v_2.k(data)) {
                val notificationParams = v_2(data)
                val notification = NotificationInfo(3)
                notificationParams.i("gcm.n.title")
                notificationParams.f("gcm.n.title")
                val titleLocArgs = notificationParams.e("gcm.n.title")
                if (titleLocArgs != null) {
                    Array(
                        titleLocArgs.size
                    ) {
                        titleLocArgs[it].toString()
                    }
                }
                notificationParams.i("gcm.n.body")
                notificationParams.f("gcm.n.body")
                val bodyLocArgs = notificationParams.e("gcm.n.body")
                if (bodyLocArgs != null) {
                    Array(
                        bodyLocArgs.size
                    ) {
                        bodyLocArgs[it].toString()
                    }
                }
                notificationParams.i("gcm.n.icon")
                // gcm.n.sound2 takes precedence; gcm.n.sound is read only when sound2 is null or
                // empty.
                if (TextUtils.isEmpty(notificationParams.i("gcm.n.sound2"))) {
                    notificationParams.i("gcm.n.sound")
                }
                notificationParams.i("gcm.n.tag")
                notificationParams.i("gcm.n.color")
                notificationParams.i("gcm.n.click_action")
                notificationParams.i("gcm.n.android_channel_id")

                // The Android-specific link wins. The generic link is the fallback when it is null
                // or empty.
                var link = notificationParams.i("gcm.n.link_android")
                if (TextUtils.isEmpty(link)) {
                    link = notificationParams.i("gcm.n.link")
                }

                if (!TextUtils.isEmpty(link)) {
                    Uri.parse(link)
                }

                notificationParams.i("gcm.n.image")
                notificationParams.i("gcm.n.ticker")

                notificationParams.b("gcm.n.notification_priority")
                notificationParams.b("gcm.n.visibility")
                notificationParams.b("gcm.n.notification_count")

                notificationParams.a("gcm.n.sticky")
                notificationParams.a("gcm.n.local_only")
                notificationParams.a("gcm.n.default_sound")
                notificationParams.a("gcm.n.default_vibrate_timings")
                notificationParams.a("gcm.n.default_light_settings")
                notificationParams.g()
                notificationParams.d()
                notificationParams.j()
                // The built notification is stored on the message, so the step below sees it.
                message.b = notification
            }
            // Analytics is logged only when the message carries a notification, whether it arrived
            // with one or was just built.
            message.b?.let {
                analyticsTracker.logNotificationReceived(it)
            }
        }
    }

    override fun onNewToken(token: String) {
        (application as? ApplicationController)?.let { controller ->
            val instance = synchronized(FirebaseMessaging::class.java) {
                FirebaseMessaging.getInstance(FirebaseApp.getInstance())
            }
            val taskSource = TaskCompletionSource<String>()
            // The fetch runs on the instance's executor and completes taskSource. The listener
            // then hands the result to the controller.
            instance.f.execute(DispatchRunnable(11, instance, taskSource))
            taskSource.task.addOnCompleteListener(FcmTokenCallback(controller, 1))
        }
    }
}
