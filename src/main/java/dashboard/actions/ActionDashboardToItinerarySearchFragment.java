/*
 * Describes the navigation action to the itinerary search destination, whose map may hold a Place
 * destination and a fromWidget flag; no constructor fills it. getArguments writes both keys on
 * every call. destination goes in as a Parcelable or a Serializable, depending on what Place
 * implements, or as null when absent, and fromWidget goes in as false when absent. equals and
 * hashCode use both values, and equals also requires the same keys to be present.
 */
package dashboard.actions;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.itinerary.Place;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionDashboardToItinerarySearchFragment implements NavDirections {

    public final HashMap arguments = new HashMap();

    public boolean getFromWidget() {
        return Boolean.TRUE.equals(this.arguments.get("fromWidget"));
    }

    public Place getDestination() {
        return (Place) this.arguments.get("destination");
    }

    public int getActionId() {
        return R.id.action_dashboard_to_itinerarySearchFragment;
    }

    public Bundle getArguments() {
        Bundle __outArguments = new Bundle();
        if (this.arguments.containsKey("destination")) {
            Place destination = (Place) this.arguments.get("destination");
            // The test is on the Place class, not on the object, so the same branch is taken on
            // every call. A null destination also goes here, since casting null succeeds.
            if (Parcelable.class.isAssignableFrom(Place.class) || destination == null) {
                __outArguments.putParcelable("destination", (Parcelable) Parcelable.class.cast(destination));
            } else if (Serializable.class.isAssignableFrom(Place.class)) {
                __outArguments.putSerializable("destination", (Serializable) Serializable.class.cast(destination));
            } else {
                // Reached only when Place implements neither interface and the destination is not
                // null.
                throw new UnsupportedOperationException(Place.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing destination is still written, as null, so the receiver always finds the
            // key.
            __outArguments.putSerializable("destination", null);
        }
        if (this.arguments.containsKey("fromWidget")) {
            // A stored null Boolean makes this unboxing throw NullPointerException.
            __outArguments.putBoolean("fromWidget", ((Boolean) this.arguments.get("fromWidget")).booleanValue());
        } else {
            __outArguments.putBoolean("fromWidget", false);
        }
        return __outArguments;
    }

    public boolean equals(Object other) {

        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        ActionDashboardToItinerarySearchFragment that = (ActionDashboardToItinerarySearchFragment) other;
        if (this.arguments.containsKey("destination") != that.arguments.containsKey("destination")) {
            return false;
        }

        // Relies on Place.equals; two null destinations compare equal.
        if (getDestination() != null) {
            if (!getDestination().equals(that.getDestination())) {
                return false;
            }
        } else if (that.getDestination() != null) {
            return false;
        }

        if (this.arguments.containsKey("fromWidget") != that.arguments.containsKey("fromWidget")) {
            return false;
        }

        return getFromWidget() == that.getFromWidget();

    }

    public int hashCode() {
        int result = 1;
        result = 31 * result + (getDestination() != null ? getDestination().hashCode() : 0);
        result = 31 * result + (getFromWidget() ? 1 : 0);

        result = 31 * result + getActionId();
        return result;
    }

    public String toString() {
        return "ActionDashboardToItinerarySearchFragment(actionId=" + getActionId() + "){" + "destination=" + getDestination() + ", fromWidget=" + getFromWidget() + "}";
    }
}
