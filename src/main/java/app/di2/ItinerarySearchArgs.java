/*
 * Navigation directions for the global action to the itinerary search screen, with an optional
 * destination Place and an optional fromWidget flag. Nothing is set at construction, so any
 * argument is added through the public map before getArguments turns the map into a Bundle. equals
 * and hashCode compare the same entries.
 */
package app.di2;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.itinerary.Place;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public final class ItinerarySearchArgs implements NavDirections {
    public final HashMap arguments;

    /**
     * Starts empty: getDestination returns null and isFromWidget returns false until entries are
     * put.
     */
    public ItinerarySearchArgs() {
        this.arguments = new HashMap();
    }

    @Override
    public int getActionId() {
        return R.id.action_global_itinerarySearchFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("destination")) {
            Place place = (Place)this.arguments.get("destination");
            // A null value or a Parcelable Place type goes to putParcelable, a Serializable type
            // goes to putSerializable, and any other type throws UnsupportedOperationException.
            if (!Parcelable.class.isAssignableFrom(Place.class) && place != null) {
                if (Serializable.class.isAssignableFrom(Place.class)) {
                    bundle.putSerializable("destination", (Serializable)Serializable.class.cast(place));
                } else {
                    throw new UnsupportedOperationException(Place.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("destination", (Parcelable)Parcelable.class.cast(place));
            }
        } else {
            // Without a destination the key is still written, holding null, so the Bundle carries
            // destination in both cases.
            bundle.putSerializable("destination", null);
        }
        if (this.arguments.containsKey("fromWidget")) {
            // An absent fromWidget is written as false; a stored value must be a non-null Boolean
            // to unbox.
            bundle.putBoolean("fromWidget", (boolean)(Boolean)this.arguments.get("fromWidget"));
        } else {
            bundle.putBoolean("fromWidget", false);
        }
        return bundle;
    }

    public Place getDestination() {
        return (Place)this.arguments.get("destination");
    }

    public boolean isFromWidget() {
        return Boolean.TRUE.equals(this.arguments.get("fromWidget"));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ItinerarySearchArgs that = (ItinerarySearchArgs)o;
        if (this.arguments.containsKey("destination") != that.arguments.containsKey("destination")) {
            return false;
        }
        if (getDestination() != null ? !getDestination().equals(that.getDestination()) : that.getDestination() != null) {
            return false;
        }
        if (this.arguments.containsKey("fromWidget") != that.arguments.containsKey("fromWidget")) {
            return false;
        }
        return isFromWidget() == that.isFromWidget();
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getDestination() != null ? getDestination().hashCode() : 0);
        result = 31 * result + (isFromWidget() ? 1 : 0);
        // Two fresh instances are equal, and both hash to 961*31 + 2131296351 = 2131326142.
        result = 31 * result + 2131296351;
        return result;
    }

    @Override
    public String toString() {
        return "ActionGlobalItinerarySearchFragment(actionId=2131296351){destination=" + getDestination() + ", fromWidget=" + isFromWidget() + "}";
    }
}
