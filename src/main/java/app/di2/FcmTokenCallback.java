/*
 * Receives the result of a Firebase Cloud Messaging token request. On success, and only if
 * notifications are enabled for the app, it registers the token through the controller's
 * deviceApi, passing a PushRegistrationCallback to handle the reply. A failed task only adds a log
 * line in Crashlytics; a successful task with notifications off drops the token without logging.
 * The kind field picks a branch, but both branches do the same work.
 */
package app.di2;

import android.os.Build;

import be.evletor.mivb.mobile.ApplicationController;

import app.core.common.PushPlatformInfo;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class FcmTokenCallback implements OnCompleteListener<String> {
    public final int kind;
    public final ApplicationController controller;

    public FcmTokenCallback(ApplicationController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onComplete(Task<String> task) {
        int mode = this.kind;
        ApplicationController applicationController = this.controller;
        switch (mode) {
            case 0: {
                // getResult is read only after isSuccessful returns true, so a failed task never
                // reaches it.
                if (!task.isSuccessful()) {
                    FirebaseCrashlytics.getInstance().log("Fetching FCM registration token failed");
                } else {
                    String token = task.getResult();
                    // Register the token only when push is enabled
                    if (NotificationManagerCompat.from(applicationController).areNotificationsEnabled()) {
                        // The platform info carries the token, the fixed label ANDROID and the
                        // device API level as text; for example, SDK_INT 34 becomes "34".
                        applicationController.deviceApi.registerDevice(new PushPlatformInfo(token, "ANDROID", String.valueOf(Build.VERSION.SDK_INT))).enqueue(new PushRegistrationCallback(token));
                    }
                }
                return;
            }
            // Any kind other than 0 lands here and behaves as case 0.
            default: {
                if (!task.isSuccessful()) {
                    FirebaseCrashlytics.getInstance().log("Fetching FCM registration token failed");
                } else {
                    String token = task.getResult();
                    if (NotificationManagerCompat.from(applicationController).areNotificationsEnabled()) {
                        applicationController.deviceApi.registerDevice(new PushPlatformInfo(token, "ANDROID", String.valueOf(Build.VERSION.SDK_INT))).enqueue(new PushRegistrationCallback(token));
                    }
                }
                return;
            }
        }
    }
}
