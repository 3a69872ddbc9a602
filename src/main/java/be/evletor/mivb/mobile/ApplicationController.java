/*
 * Application entry point that sets up Firebase, analytics consent, messaging and map access at
 * startup, then publishes itself through the static instance field. onCreate runs these steps in
 * order: Firebase is initialised before FirebaseAnalytics is fetched, consent is set on that
 * analytics object, and a listener is registered on the messaging token task. The instance field
 * is assigned last, under a lock on the class, so it is non-null only after these setup calls have
 * been made.
 */
package be.evletor.mivb.mobile;

import androidx.lifecycle.ViewModelStore;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mapbox.common.MapboxOptions;

import java.util.EnumMap;

import version.UserPreferences;

import app.remote.DeviceApi;

import com.noveogroup.android.log.Logger;
import com.noveogroup.android.log.LoggerManager;

import app.di2.FcmTokenCallback;
import app.di2.InjectingApplication;
import be.evletor.mivb.mobile.common.LiveEvent;

public class ApplicationController extends InjectingApplication {
    public static final Logger logger = LoggerManager.getLogger(ApplicationController.class.getName());
    public static ApplicationController instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        // The analytics field is filled only when it is empty, so an object already set is kept.
        if (this.analytics == null) {
            this.analytics = FirebaseAnalytics.getInstance(this);
        }
        // All four consent types are granted.
        EnumMap consentMap = new EnumMap(FirebaseAnalytics.ConsentType.class);
        consentMap.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
        consentMap.put(FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
        consentMap.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, FirebaseAnalytics.ConsentStatus.GRANTED);
        consentMap.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, FirebaseAnalytics.ConsentStatus.GRANTED);
        this.analytics.setConsent(consentMap);
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        // FcmTokenCallback runs when the token task completes.
        messaging.getToken().addOnCompleteListener(new FcmTokenCallback(this, 0));
        MapboxOptions.setAccessToken("YOUR_MAPBOX_ACCESS_TOKEN");

        synchronized (ApplicationController.class) {
            instance = this;
        }
    }

    public FirebaseAnalytics analytics;
    public UserPreferences userPreferences;
    public DeviceApi deviceApi;
    /**
     * One ViewModelStore, created with the application and held for its whole lifetime.
     */
    public final ViewModelStore viewModelStore = new ViewModelStore();
    /** Emitted by ServiceUnavailableInterceptor on an HTTP 503; MainActivity shows the service-unavailable message. */
    public final LiveEvent<Object> serviceUnavailableEvent = new LiveEvent<>();
}
