/*
 * Logs a screen view to Firebase Analytics twice, as a custom event and as the standard
 * screen_view event, each with its own Bundle built from the same name and params.
 */
package app.core.common;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class ScreenViewTracker {

	public static void trackScreenView(Context context, String screenName, HashMap<String,
			Object> params) {
		// screenName must be non-null. An empty name logs nothing.
		if (!screenName.isEmpty()) {
			FirebaseAnalytics.getInstance(context).logEvent("custom_screen_view",
					screenBundle(screenName, params));
			FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,
					screenBundle(screenName, params));
		}
	}

	private static Bundle screenBundle(String screenName, HashMap<String, Object> params) {
		Bundle bundle = new Bundle();
		if (!TextUtils.isEmpty(screenName)) bundle.putString("screen_name", screenName);
		if (params != null) {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				// Each param value must be a String or null, since it is cast. Empty keys or
				// values are skipped.
				String value = (String) entry.getValue();
				if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(value)) bundle.putString(entry.getKey(), value);
			}
		}
		return bundle;
	}
}
