/*
 * Carries the arguments for navigating from itinerary search to the step overview screen. Callers
 * put values into the untyped arguments map under fixed key names. getArguments() copies all seven
 * keys into a Bundle, filling any missing key with null or, for itineraryDate, -1, and
 * getActionId() supplies the action. The typed getters read the same map, and equals, hashCode and
 * toString are built on those getters and on key presence.
 */
package app.itinerary.ui;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.R;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public final class ItinerarySearchToStepOverAction implements androidx.navigation.NavDirections {

    /**
     * Keys must match the names read below; a value of the wrong type under a known key is only
     * noticed when a getter or getArguments() casts it.
     */
    public final HashMap arguments = new HashMap();

    // Builds the navigation argument bundle
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        // Each key is written on every call, so unless a type check throws, the Bundle holds seven
        // entries however many were put.
        Bundle __result = new Bundle();
        if (arguments.containsKey("savedItinerary")) {
            be.evletor.mivb.mobile.itinerary.SavedItinerary savedItinerary = (be.evletor.mivb.mobile.itinerary.SavedItinerary) arguments.get("savedItinerary");
            // The check is on the declared class, not the instance, so the branch taken is the
            // same on every call; a null value always goes through putParcelable.
            if (Parcelable.class.isAssignableFrom(be.evletor.mivb.mobile.itinerary.SavedItinerary.class) || savedItinerary == null) {
                __result.putParcelable("savedItinerary", Parcelable.class.cast(savedItinerary));
            } else if (Serializable.class.isAssignableFrom(be.evletor.mivb.mobile.itinerary.SavedItinerary.class)) {
                __result.putSerializable("savedItinerary", Serializable.class.cast(savedItinerary));
            } else {
                // Reached only if SavedItinerary is neither Parcelable nor Serializable; in that
                // case any non-null savedItinerary fails here.
                throw new UnsupportedOperationException(be.evletor.mivb.mobile.itinerary.SavedItinerary.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An absent key still writes an explicit null entry, so the receiving side finds the
            // key present with a null value.
            __result.putSerializable("savedItinerary", null);
        }
        if (arguments.containsKey("selectedItinerary")) {
            be.evletor.mivb.mobile.itinerary.Itinerary selectedItinerary = (be.evletor.mivb.mobile.itinerary.Itinerary) arguments.get("selectedItinerary");
            // Same Parcelable-then-Serializable choice as for savedItinerary, made on the declared
            // class.
            if (Parcelable.class.isAssignableFrom(be.evletor.mivb.mobile.itinerary.Itinerary.class) || selectedItinerary == null) {
                __result.putParcelable("selectedItinerary", Parcelable.class.cast(selectedItinerary));
            } else if (Serializable.class.isAssignableFrom(be.evletor.mivb.mobile.itinerary.Itinerary.class)) {
                __result.putSerializable("selectedItinerary", Serializable.class.cast(selectedItinerary));
            } else {
                throw new UnsupportedOperationException(be.evletor.mivb.mobile.itinerary.Itinerary.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.putSerializable("selectedItinerary", null);
        }
        if (arguments.containsKey("origin")) {
            be.evletor.mivb.mobile.itinerary.Place origin = (be.evletor.mivb.mobile.itinerary.Place) arguments.get("origin");
            if (Parcelable.class.isAssignableFrom(be.evletor.mivb.mobile.itinerary.Place.class) || origin == null) {
                __result.putParcelable("origin", Parcelable.class.cast(origin));
            } else if (Serializable.class.isAssignableFrom(be.evletor.mivb.mobile.itinerary.Place.class)) {
                __result.putSerializable("origin", Serializable.class.cast(origin));
            } else {
                throw new UnsupportedOperationException(be.evletor.mivb.mobile.itinerary.Place.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.putSerializable("origin", null);
        }
        if (arguments.containsKey("destination")) {
            be.evletor.mivb.mobile.itinerary.Place destination = (be.evletor.mivb.mobile.itinerary.Place) arguments.get("destination");
            if (Parcelable.class.isAssignableFrom(be.evletor.mivb.mobile.itinerary.Place.class) || destination == null) {
                __result.putParcelable("destination", Parcelable.class.cast(destination));
            } else if (Serializable.class.isAssignableFrom(be.evletor.mivb.mobile.itinerary.Place.class)) {
                __result.putSerializable("destination", Serializable.class.cast(destination));
            } else {
                throw new UnsupportedOperationException(be.evletor.mivb.mobile.itinerary.Place.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.putSerializable("destination", null);
        }
        if (arguments.containsKey("itineraryDate")) {
            // The stored value must be a boxed Long; an Integer put under this key throws
            // ClassCastException on the unboxing cast.
            long itineraryDate = (long) arguments.get("itineraryDate");
            __result.putLong("itineraryDate", itineraryDate);
        } else {
            // A stored date can be any long, so putting -1 yields a Bundle identical to one with
            // no date.
            __result.putLong("itineraryDate", -1L);
        }
        if (arguments.containsKey("disruptions")) {
            be.evletor.mivb.mobile.disruption.ItineraryDisruption[] disruptions = (be.evletor.mivb.mobile.disruption.ItineraryDisruption[]) arguments.get("disruptions");
            // The array goes in with no class check; the effect handler fills it from a list, and
            // an absent key writes a null array.
            __result.putParcelableArray("disruptions", disruptions);
        } else {
            __result.putParcelableArray("disruptions", null);
        }
        if (arguments.containsKey("itinerarySearch")) {
            be.evletor.mivb.mobile.itinerary.SavedItinerarySearch itinerarySearch = (be.evletor.mivb.mobile.itinerary.SavedItinerarySearch) arguments.get("itinerarySearch");
            if (Parcelable.class.isAssignableFrom(be.evletor.mivb.mobile.itinerary.SavedItinerarySearch.class) || itinerarySearch == null) {
                __result.putParcelable("itinerarySearch", Parcelable.class.cast(itinerarySearch));
            } else if (Serializable.class.isAssignableFrom(be.evletor.mivb.mobile.itinerary.SavedItinerarySearch.class)) {
                __result.putSerializable("itinerarySearch", Serializable.class.cast(itinerarySearch));
            } else {
                throw new UnsupportedOperationException(be.evletor.mivb.mobile.itinerary.SavedItinerarySearch.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.putSerializable("itinerarySearch", null);
        }
        return __result;
    }

    // Navigation action id
    @Override
    public int getActionId() {
        // Ties this action to the navigation graph's action from the itinerary search fragment to
        // the step overview fragment; hashCode also mixes this id in.
        return R.id.action_itinerarySearchFragment_to_stepOverViewFragment;
    }

    @SuppressWarnings("unchecked")
    public be.evletor.mivb.mobile.itinerary.SavedItinerary getSavedItinerary() {
        // Returns null both when the key was never put and when it was put as null; only equals
        // tells these apart through containsKey.
        return (be.evletor.mivb.mobile.itinerary.SavedItinerary) arguments.get("savedItinerary");
    }

    @SuppressWarnings("unchecked")
    public be.evletor.mivb.mobile.itinerary.Itinerary getSelectedItinerary() {
        return (be.evletor.mivb.mobile.itinerary.Itinerary) arguments.get("selectedItinerary");
    }

    @SuppressWarnings("unchecked")
    public be.evletor.mivb.mobile.itinerary.Place getOrigin() {
        return (be.evletor.mivb.mobile.itinerary.Place) arguments.get("origin");
    }

    @SuppressWarnings("unchecked")
    public be.evletor.mivb.mobile.itinerary.Place getDestination() {
        return (be.evletor.mivb.mobile.itinerary.Place) arguments.get("destination");
    }

    /**
     * Returns -1 when itineraryDate was never put, the same value getArguments() writes in that
     * case.
     */
    public long getItineraryDate() {
        // The value must be a boxed Long here too, or the cast throws ClassCastException.
        return arguments.containsKey("itineraryDate") ? (long) arguments.get("itineraryDate") : -1L;
    }

    public be.evletor.mivb.mobile.disruption.ItineraryDisruption[] getDisruptions() {
        // A value of any other type under this key makes the cast throw ClassCastException.
        return (be.evletor.mivb.mobile.disruption.ItineraryDisruption[]) arguments.get("disruptions");
    }

    @SuppressWarnings("unchecked")
    public be.evletor.mivb.mobile.itinerary.SavedItinerarySearch getItinerarySearch() {
        return (be.evletor.mivb.mobile.itinerary.SavedItinerarySearch) arguments.get("itinerarySearch");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        ItinerarySearchToStepOverAction that = (ItinerarySearchToStepOverAction) object;
        // Each argument is compared in two steps, key presence first and then the getter value, so
        // a key put as null differs from one never put, though both read null.
        if (arguments.containsKey("savedItinerary") != that.arguments
                .containsKey("savedItinerary")) return false;
        if (getSavedItinerary() != null ? !getSavedItinerary().equals(that.getSavedItinerary())
                : that.getSavedItinerary() != null) return false;
        if (arguments.containsKey("selectedItinerary") != that.arguments
                .containsKey("selectedItinerary")) return false;
        if (getSelectedItinerary() != null ?
                !getSelectedItinerary().equals(that.getSelectedItinerary())
                : that.getSelectedItinerary() != null) return false;
        if (arguments.containsKey("origin") != that.arguments.containsKey("origin"))
            return false;
        if (getOrigin() != null ? !getOrigin().equals(that.getOrigin()) : that.getOrigin() != null)
            return false;
        if (arguments.containsKey("destination") != that.arguments.containsKey("destination"))
            return false;
        if (getDestination() != null ? !getDestination().equals(that.getDestination())
                : that.getDestination() != null) return false;
        if (arguments.containsKey("itineraryDate") != that.arguments
                .containsKey("itineraryDate")) return false;
        // Dates compare as primitives; presence was checked just above, so an absent date and a
        // put -1 do not match even though both read -1.
        if (getItineraryDate() != that.getItineraryDate()) return false;
        if (arguments.containsKey("disruptions") != that.arguments
                .containsKey("disruptions")) return false;
        if (getDisruptions() != null ? !getDisruptions().equals(that.getDisruptions())
                : that.getDisruptions() != null) return false;
        if (arguments.containsKey("itinerarySearch") != that.arguments
                .containsKey("itinerarySearch")) return false;
        if (getItinerarySearch() != null ? !getItinerarySearch().equals(that.getItinerarySearch())
                : that.getItinerarySearch() != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A missing key and a key put as null both contribute 0, since both getters return null.
        result = 31 * result + (getSavedItinerary() != null ? getSavedItinerary().hashCode() : 0);
        result = 31 * result + (getSelectedItinerary() != null ? getSelectedItinerary().hashCode() : 0);
        result = 31 * result + (getOrigin() != null ? getOrigin().hashCode() : 0);
        result = 31 * result + (getDestination() != null ? getDestination().hashCode() : 0);
        // Folds the 64-bit date into 32 bits: for the default -1, 0xFFFFFFFFFFFFFFFF shifted right
        // 32 gives 0x00000000FFFFFFFF, their XOR is 0xFFFFFFFF00000000, and the int cast keeps the
        // low half, 0.
        result = 31 * result + (int) (getItineraryDate() ^ (getItineraryDate() >>> 32));
        // Arrays.hashCode combines the elements' hash codes and gives 0 for a null array.
        result = 31 * result + Arrays.hashCode(getDisruptions());
        result = 31 * result + (getItinerarySearch() != null ? getItinerarySearch().hashCode() : 0);
        // The action id goes in last, so every result depends on it.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        // The text starts with a fixed label rather than the class name; values come from the
        // getters, so absent keys print null and an absent date prints -1.
        String __result =
                "ActionItinerarySearchFragmentToStepOverViewFragment(actionId=" + getActionId() +
                "){";
        __result += "savedItinerary=" + getSavedItinerary();
        __result += ", selectedItinerary=" + getSelectedItinerary();
        __result += ", origin=" + getOrigin();
        __result += ", destination=" + getDestination();
        __result += ", itineraryDate=" + getItineraryDate();
        __result += ", disruptions=" + getDisruptions();
        __result += ", itinerarySearch=" + getItinerarySearch();
        __result += "}";
        return __result;
    }
}
