package be.evletor.mivb.mobile.core

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import be.evletor.mivb.mobile.ApplicationController
import analytics.AnalyticsTracker
import app.account.user.AnalyticsEvent
import app.analytics.FirebaseAnalyticsTracker
import be.evletor.mivb.mobile.core.data.remote.Type
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.di2.FcmTokenCallback

class MessagingService : FirebaseMessagingService() {

    private val analyticsTracker: AnalyticsTracker by lazy {
        FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this))
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Without notification permission the message is ignored entirely, including analytics.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            // Analytics is logged only when the message carries a notification, whether it arrived
            // with one or was built from the data bundle (gcm.n.* keys).
            message.notification?.let {
                analyticsTracker.track(AnalyticsEvent("Sta_PushNotification_CLick", Type.EVENT))
            }
        }
    }

    override fun onNewToken(token: String) {
        (application as? ApplicationController)?.let { controller ->
            // The token is fetched again from FirebaseMessaging; the listener then hands the
            // result to the controller.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenCallback(controller, 1))
        }
    }
}
