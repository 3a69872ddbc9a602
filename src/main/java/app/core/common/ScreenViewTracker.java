package app.core.common;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import in.ViewBindingWrapper;

import java.util.HashMap;

public final class ScreenViewTracker {

	public static void trackScreenView(Context context, String screenName, HashMap<String,
			Object> params) {
		// screenName must be non-null; an empty name logs nothing.
		if (!screenName.isEmpty()) {
			// The same screen is logged twice, once as custom_screen_view and once as the standard
			// screen-view event.
			FirebaseAnalytics.getInstance(context).logEvent("custom_screen_view",
					(Bundle) ViewBindingWrapper.forScreen(screenName, params).target);
			FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,
					(Bundle) ViewBindingWrapper.forScreen(screenName, params).target);
		}
	}
}
