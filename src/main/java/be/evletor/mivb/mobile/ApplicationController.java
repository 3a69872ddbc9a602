package be.evletor.mivb.mobile;

import app.camera.DispatchRunnable;

import am.g_2;

import android.os.Bundle;

import androidx.lifecycle.k0_2;

import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.y1_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mapbox.common.MapboxOptions;

import java.util.EnumMap;

import version.UserPreferences;

import app.remote.DeviceApi;

import wj.k;

import xs.a_2;
import xs.c_2;

import app.di2.FcmTokenCallback;
import app.di2.InjectingApplication;

public class ApplicationController extends InjectingApplication {
    public static final a_2 logger = c_2.a(ApplicationController.class.getName());
    /**
     * Null until onCreate finishes; assigned under the class lock.
     */
    public static ApplicationController instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        g_2.f(this);
        // An analytics instance already present is reused.
        if (this.analytics == null) {
            this.analytics = FirebaseAnalytics.getInstance(this);
        }
        // All four consent types are granted, then copied into the bundle under their string keys.
        EnumMap consentMap = new EnumMap(FirebaseAnalytics.ConsentType.class);
        consentMap.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
        consentMap.put(FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
        consentMap.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, FirebaseAnalytics.ConsentStatus.GRANTED);
        consentMap.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, FirebaseAnalytics.ConsentStatus.GRANTED);
        Bundle consentBundle = new Bundle();
        // putConsent skips null statuses, so a type missing from the map leaves its key out.
        putConsent(consentBundle, "ad_storage", (FirebaseAnalytics.ConsentStatus) consentMap.get(FirebaseAnalytics.ConsentType.AD_STORAGE));
        putConsent(consentBundle, "analytics_storage", (FirebaseAnalytics.ConsentStatus) consentMap.get(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE));
        putConsent(consentBundle, "ad_user_data", (FirebaseAnalytics.ConsentStatus) consentMap.get(FirebaseAnalytics.ConsentType.AD_USER_DATA));
        putConsent(consentBundle, "ad_personalization", (FirebaseAnalytics.ConsentStatus) consentMap.get(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION));
        y1_2 measurement = this.analytics.a;
        measurement.c(new k1_2(measurement, consentBundle, 1));
        FirebaseMessaging messaging;
        // getInstance is called while holding the FirebaseMessaging class lock.
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(g_2.c());
        }
        // The runnable on the messaging executor completes this source; FcmTokenCallback runs when
        // its task completes.
        k completionSource = new k();
        messaging.f.execute(new DispatchRunnable(11, messaging, completionSource));
        completionSource.a.addOnCompleteListener(new FcmTokenCallback(this, 0));
        MapboxOptions.setAccessToken("YOUR_MAPBOX_ACCESS_TOKEN");

        // The instance is published last, after all setup above has run.
        synchronized (ApplicationController.class) {
            instance = this;
        }
    }

    // Writes "granted" for the first consent status and "denied" for the second; nothing when absent
    private static void putConsent(Bundle bundle, String key, FirebaseAnalytics.ConsentStatus status) {
        if (status != null) {
            // Depends on ConsentStatus declaration order; ordinals other than 0 and 1 leave the
            // key unset.
            int ordinal = status.ordinal();
            if (ordinal == 0) {
                bundle.putString(key, "granted");
            } else if (ordinal == 1) {
                bundle.putString(key, "denied");
            }
        }
    }

    public FirebaseAnalytics analytics;
    public UserPreferences remoteConfig;
    public DeviceApi preferenceStore;
    public final k0_2 viewModelStore = new k0_2();
}
