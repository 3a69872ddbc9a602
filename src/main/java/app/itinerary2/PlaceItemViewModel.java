/*
 * View model for one place row in a search list. From the Place and the query given at
 * construction, it derives the subtitle, the name with the typed query underlined, and a tinted
 * icon. Each getter recomputes its result from those two final fields on every call, and Drawables
 * are loaded through the application context.
 */
package app.itinerary2;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.icu.text.DecimalFormat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;

import androidx.lifecycle.AndroidViewModel;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.itinerary.Place;

public class PlaceItemViewModel extends AndroidViewModel {
    public final String query;
    public final Place place;

    public PlaceItemViewModel(Application application, Place place, String query) {
        super(application);

        this.place = place;
        this.query = query;
    }

    public final String getSubtitle() {
        // place.type must be non-null because equals() is called on it; contact and event entries
        // show their address and skip the distance.
        if (place.type.equals("CONTACT") || place.type.equals("EVENT")) {
            return place.address;
        }

        // A distance of -1 is treated like a missing one, so no subtitle is shown.
        if (place.distance == null || place.distance == -1) {
            return null;
        }

        double distance = place.distance;
        String unit = " m";
        // Example: 1234 becomes 1.234 and is formatted with one decimal as 1.2 km, while 850 stays
        // 850 m; the grouping and decimal marks follow the device locale.
        if (distance >= 1000) {
            distance = distance / 1000;
            unit = " km";
        }

        return new DecimalFormat("#,###,###.#").format(distance) + unit;
    }

    public final SpannableString getHighlightedName() {
        // The match ignores case, and query must not be null. Example: the name "Main Street" with
        // the query "str" matches at index 5, so characters 5 to 7 are underlined.
        int matchIndex = place.getName().toLowerCase().indexOf(query.toLowerCase());
        SpannableString highlightedName = new SpannableString(place.getName());

        if (matchIndex != -1)
            highlightedName.setSpan(new UnderlineSpan(), matchIndex, matchIndex + query.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return highlightedName;
    }

    public final Drawable getIcon() {
        Drawable icon = getApplication().getDrawable(R.drawable.ico_destination);

        // Favorites are checked first, so a favorite's details category decides its icon whatever
        // its type; an unknown or missing category gets the heart outline.
        if (place.favorite) {
            if (place.details != null && "WORK".equals(place.details)) {
                icon = getApplication().getDrawable(R.drawable.ico_work);
            } else if (place.details != null && "HOME".equals(place.details)) {
                icon = getApplication().getDrawable(R.drawable.ico_house);
            } else if (place.details != null && "SCHOOL".equals(place.details)) {
                icon = getApplication().getDrawable(R.drawable.ico_school);
            } else if (place.details != null && "SPORT".equals(place.details)) {
                icon = getApplication().getDrawable(R.drawable.ico_sport);
            } else {
                icon = getApplication().getDrawable(R.drawable.ico_heart_outline);
            }
        } else if (place.type.equals("MIVB_STOP")) {
            icon = getApplication().getDrawable(R.drawable.ico_bus);
        } else if (place.type.equals("MIVB_STOP_AREA")) {
            icon = getApplication().getDrawable(R.drawable.ico_station);
        } else if (place.type.equals("GOOGLE_PLACE")) {
            icon = getApplication().getDrawable(R.drawable.ico_destination);
        } else if (place.type.equals("GOOGLE_POI")) {
            icon = getApplication().getDrawable(R.drawable.ico_destination);
        } else if (place.type.equals("EVENT")) {
            icon = getApplication().getDrawable(R.drawable.ico_calendar);
        } else if (place.type.equals("CONTACT")) {
            icon = getApplication().getDrawable(R.drawable.ico_user);
        } else if (place.type.equals("ADDRESS")) {
            icon = getApplication().getDrawable(R.drawable.ico_destination);
        } else if (place.type.equals("CURRENT_LOCATION")) {
            icon = getApplication().getDrawable(R.drawable.ico_map_center);
        }

        // Types not listed keep the default destination icon; getDrawable can return null, so the
        // tint is applied only to a drawable that loaded.
        if (icon != null) {
            icon.setTint(getApplication().getColor(R.color.Primary500));
        }

        return icon;
    }

}
