/*
 * Describes the navigation from the filtered search screen to the favorites details screen, with
 * one non-null Place argument. FilteredSearchEventHandler builds it for the ADD_STOP action and
 * posts it as a line event. getArguments then turns the stored place into a Bundle, and equality
 * and hashing depend only on that place and the constant action id.
 */
package app.search.address;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.itinerary.Place;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionFilteredSearchFragmentToFavoritesDetailsFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionFilteredSearchFragmentToFavoritesDetailsFragment(Place place) {
        // Rejecting null here means the "place" key is present after construction.
        if (place == null) {
            throw new IllegalArgumentException("Argument \"place\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("place", place);
    }

    @Override
    public int getActionId() {
        return R.id.action_filteredSearchFragment_to_favoritesDetailsFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (arguments.containsKey("place")) {
            Place place = (Place) arguments.get("place");
            // Parcelable is tried before Serializable; if Place implemented neither, every
            // getArguments call would throw UnsupportedOperationException.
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
        ActionFilteredSearchFragmentToFavoritesDetailsFragment that = (ActionFilteredSearchFragmentToFavoritesDetailsFragment) object;
        // Key presence is compared first, so an instance whose map lacks "place" differs from one
        // holding a null place, even though getPlace returns null for both.
        if (arguments.containsKey("place") != that.arguments.containsKey("place")) {
            return false;
        }
        if (getPlace() != null ? !getPlace().equals(that.getPlace()) : that.getPlace() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Equal instances share the action id, so only the place varies the hash between them.
        result = 31 * result + (getPlace() != null ? getPlace().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionFilteredSearchFragmentToFavoritesDetailsFragment(actionId=" + getActionId() + "){"
                + "place=" + getPlace()
                + "}";
    }
}
