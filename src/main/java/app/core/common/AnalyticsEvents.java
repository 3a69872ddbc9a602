/*
 * Turns each tracked UI action into a small string map of parameters and passes it, with a fixed
 * event name, to sendEvent. sendEvent copies the non-empty entries into a Bundle and logs them
 * through Firebase Analytics. The log methods only shape the parameters, leaving out or trimming
 * values that are absent or too long, while sendEvent is where empty keys and values are filtered
 * out.
 */
package app.core.common;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;

import be.evletor.mivb.mobile.stop.Stop;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;


public class AnalyticsEvents {

	/**
	 * The map key is the state and the value is the filter, so checked=true with filter "Metro"
	 * sends {Enabled: Metro}. checked must be non-null, since it is unboxed.
	 */
	public static void logMapFilterOption(Application application, String filter, Boolean checked) {
		HashMap<String, String> metadata = new HashMap<>();
		String enabled = checked ? "Enabled" : "Disabled";
		metadata.put(enabled, filter);
		sendEvent(application, "MapFilterOption", metadata);
	}

	public static void logAffluenceDaySwitch(Application app, String daySelected) {
		HashMap<String, String> metadata = new HashMap<>();
		metadata.put("daychosen", daySelected);
		sendEvent(app, "AffluenceDaySwitch", metadata);
	}

	public static void logAddFavourite(Context context, String screenName, String favouriteType) {
		HashMap<String, String> metadata = new HashMap<>();
		metadata.put("Screenname", screenName);
		metadata.put("FavouriteType", favouriteType);
		sendEvent(context, "Add_Favourite", metadata);
	}

	public static void logFavouriteStop(Context context, Stop favouriteStop, String screenName) {
		// A stop without a line logs nothing, because the MainLineID parameter is read from that
		// line.
		if (favouriteStop.line != null) {
			HashMap<String, String> metadata = new HashMap<>();
			metadata.put("Screenname", screenName);
			metadata.put("MainLineID", favouriteStop.line.getId());
			metadata.put("StopID", favouriteStop.stopId);
			sendEvent(context, "Favourite_Stop", metadata);
		}
	}

	public static void logLineButton(ContextWrapper context, String lineId, boolean isFavorite) {
		HashMap<String, String> metadata = new HashMap<>();
		metadata.put("LineID", lineId);
		String eventName = isFavorite ? "Favourite_Line" : "Line_Button";
		sendEvent(context, eventName, metadata);
	}

	public static void logReorderFavourite(Context context, String screenName, String favouriteType) {
		HashMap<String, String> metadata = new HashMap<>();
		metadata.put("Screenname", screenName);
		metadata.put("FavouriteType", favouriteType);
		sendEvent(context, "Reorder_Favourite", metadata);
	}

	public static void logOpenMapPanel(Context context, String mapElementType, String
			stopId,
	                            String stopAreaId, String operator) {
		HashMap<String, String> metadata = new HashMap<>();
		metadata.put("MapElementType", mapElementType);
		// Null or empty ids are left out, so the panel event carries only the identifiers that
		// apply to the tapped element.
		if (stopId != null && !stopId.isEmpty()) {
			metadata.put("StopID", stopId);
		}
		if (stopAreaId != null && !stopAreaId.isEmpty()) {
			metadata.put("StopAreaID", stopAreaId);
		}
		if (operator != null) {
			// Any operator string containing the fixed operator code is reduced to that code
			// alone, so its variants are counted as one value.
			if (operator.contains("SNCB-NMBS")) {
				metadata.put("MapElementOperator", "SNCB-NMBS");
			} else {
				metadata.put("MapElementOperator", operator);
			}
		}
		sendEvent(context, "OpenNewMapPanel", metadata);
	}

	public static void logEmptyField(Application app, String szFieldName) {
		HashMap<String, String> metadata = new HashMap<>();
		metadata.put("FieldName", szFieldName);
		sendEvent(app, "EmptyField", metadata);
	}
	public static void logSlideMapPanel(Context context, String szAction) {
		HashMap<String, String> metadata = new HashMap<>();
		metadata.put("Action", szAction);
		sendEvent(context, "SlideMapPanel", metadata);
	}

	/**
	 * A null map logs the event with an empty Bundle. Entries whose key or value is null or empty
	 * are skipped rather than sent.
	 */
	public static void sendEvent(Context context, String eventName, HashMap<String, String> data) {

		FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
		Bundle bundle = new Bundle();
		if (data != null) {
			for (Map.Entry<String, String> entry : data.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
					bundle.putString(key, value);
				}
			}
		}
		firebaseAnalytics.logEvent(eventName, bundle);
	}

	public static void logViewDisruptionModal(Context ctx, String stopId, String alertName) {
		HashMap<String, String> metadata = new HashMap<>();
		metadata.put("StopID", stopId);
		if (alertName != null) {
			// Names longer than 99 characters are cut to their first 99, so a 150-character name
			// is sent as 99. A null name sends only StopID.
			if(alertName.length() > 99) {
				alertName = alertName.substring(0,99);
			}
			metadata.put("AlertName", alertName);
		}
		sendEvent(ctx, "ViewDisruptionModal", metadata);
	}
}
