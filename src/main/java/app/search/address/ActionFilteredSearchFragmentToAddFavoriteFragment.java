/*
 * Describes one navigation action from the filtered search screen to the add-favorite screen,
 * carrying a single required Place. The constructor stores the place in the arguments map, and
 * getArguments copies it into a Bundle under the "place" key. equals and hashCode compare
 * instances by that place plus the fixed action id.
 */
package app.search.address;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.itinerary.Place;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionFilteredSearchFragmentToAddFavoriteFragment implements NavDirections {
    /**
     * Keyed by argument name. The constructor always puts "place", so getPlace returns the
     * constructor's non-null place unless a caller edits this public map.
     */
    public final HashMap arguments = new HashMap();

    public ActionFilteredSearchFragmentToAddFavoriteFragment(Place place) {
        if (place == null) {
            throw new IllegalArgumentException("Argument \"place\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("place", place);
    }

    @Override
    public int getActionId() {
        return R.id.action_filteredSearchFragment_to_addFavoriteFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (arguments.containsKey("place")) {
            Place place = (Place) arguments.get("place");
            // The check is on the declared Place class, not on the instance, so the same branch is
            // taken on every call; a null value also goes through putParcelable.
            if (Parcelable.class.isAssignableFrom(Place.class) || place == null) {
                result.putParcelable("place", Parcelable.class.cast(place));
            } else if (Serializable.class.isAssignableFrom(Place.class)) {
                result.putSerializable("place", Serializable.class.cast(place));
            } else {
                throw new UnsupportedOperationException(Place.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return result;
    }

    public Place getPlace() {
        return (Place) arguments.get("place");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionFilteredSearchFragmentToAddFavoriteFragment that = (ActionFilteredSearchFragmentToAddFavoriteFragment) object;
        if (arguments.containsKey("place") != that.arguments.containsKey("place")) {
            return false;
        }
        // Null-safe comparison: two null places are equal, and a null and a non-null place are
        // not.
        if (getPlace() != null ? !getPlace().equals(that.getPlace()) : that.getPlace() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The hash is built as 31 * (31 * 1 + placeHash) + actionId, with 0 standing for a null
        // place.
        result = 31 * result + (getPlace() != null ? getPlace().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionFilteredSearchFragmentToAddFavoriteFragment(actionId=" + getActionId() + "){"
                + "place=" + getPlace()
                + "}";
    }
}
