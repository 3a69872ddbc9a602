/*
 * Turns a navigation Bundle into typed arguments, stored in a string-keyed map that the getters
 * cast back. Unlike StepFragmentArgs, every entry is optional: an absent object key maps to null
 * and an absent itineraryDate maps to -1L. A present key holding null is kept as null rather than
 * rejected. Disruptions arrive as a parcelable array and are copied into a typed array before
 * storage. fromBundle always fills all seven keys, and both the primitive getter and the presence
 * checks in equals depend on that. equals, hashCode and toString read every value through the
 * getters.
 */
package app.itinerary2;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.disruption.ItineraryDisruption;
import be.evletor.mivb.mobile.itinerary.Itinerary;
import be.evletor.mivb.mobile.itinerary.Place;
import be.evletor.mivb.mobile.itinerary.SavedItinerary;
import be.evletor.mivb.mobile.itinerary.SavedItinerarySearch;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public final class StepOverviewFragmentArgs implements androidx.navigation.NavArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static StepOverviewFragmentArgs fromBundle(Bundle bundle) {
    StepOverviewFragmentArgs __result = new StepOverviewFragmentArgs();
    // Must run before the get calls below so custom Parcelable classes such as SavedItinerary and
    // Place can be rebuilt.
    bundle.setClassLoader(StepOverviewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("savedItinerary")) {
      // Each of these class checks depends only on the declared type. For a given build it either
      // always passes or throws for every bundle containing that key.
      if (Parcelable.class.isAssignableFrom(SavedItinerary.class) || Serializable.class.isAssignableFrom(SavedItinerary.class)) {
        // bundle.get returns whatever is stored, so a value of another type throws
        // ClassCastException on this cast.
        SavedItinerary savedItinerary = (SavedItinerary) bundle.get("savedItinerary");
        __result.arguments.put("savedItinerary", savedItinerary);
      } else {
        throw new UnsupportedOperationException(SavedItinerary.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("savedItinerary", null);
    }
    if (bundle.containsKey("selectedItinerary")) {
      if (Parcelable.class.isAssignableFrom(Itinerary.class) || Serializable.class.isAssignableFrom(Itinerary.class)) {
        Itinerary selectedItinerary = (Itinerary) bundle.get("selectedItinerary");
        __result.arguments.put("selectedItinerary", selectedItinerary);
      } else {
        throw new UnsupportedOperationException(Itinerary.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("selectedItinerary", null);
    }
    // origin and destination share the Place type and are read the same way, each defaulting to
    // null.
    if (bundle.containsKey("origin")) {
      if (Parcelable.class.isAssignableFrom(Place.class) || Serializable.class.isAssignableFrom(Place.class)) {
        Place origin = (Place) bundle.get("origin");
        __result.arguments.put("origin", origin);
      } else {
        throw new UnsupportedOperationException(Place.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("origin", null);
    }
    if (bundle.containsKey("destination")) {
      if (Parcelable.class.isAssignableFrom(Place.class) || Serializable.class.isAssignableFrom(Place.class)) {
        Place destination = (Place) bundle.get("destination");
        __result.arguments.put("destination", destination);
      } else {
        throw new UnsupportedOperationException(Place.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("destination", null);
    }
    if (bundle.containsKey("itineraryDate")) {
      // A stored value that is not a long reads as 0 through Bundle.getLong, not as the -1L
      // default.
      long itineraryDate = bundle.getLong("itineraryDate");
      __result.arguments.put("itineraryDate", itineraryDate);
    } else {
      __result.arguments.put("itineraryDate", -1L);
    }
    if (bundle.containsKey("disruptions")) {
      ItineraryDisruption[] disruptions;
      // getParcelableArray is typed Parcelable[], so the elements are copied one by one into an
      // ItineraryDisruption[], which lets getDisruptions cast the stored array. System.arraycopy
      // throws ArrayStoreException if any element is not an ItineraryDisruption.
      Parcelable[] __array = bundle.getParcelableArray("disruptions");
      if (__array != null) {
        disruptions = new ItineraryDisruption[__array.length];
        System.arraycopy(__array, 0, disruptions, 0, __array.length);
      } else {
        // A present key holding a null array is stored as null, the same as an absent key.
        disruptions = null;
      }
      __result.arguments.put("disruptions", disruptions);
    } else {
      __result.arguments.put("disruptions", null);
    }
    if (bundle.containsKey("itinerarySearch")) {
      if (Parcelable.class.isAssignableFrom(SavedItinerarySearch.class) || Serializable.class.isAssignableFrom(SavedItinerarySearch.class)) {
        SavedItinerarySearch itinerarySearch = (SavedItinerarySearch) bundle.get("itinerarySearch");
        __result.arguments.put("itinerarySearch", itinerarySearch);
      } else {
        throw new UnsupportedOperationException(SavedItinerarySearch.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("itinerarySearch", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Place getDestination() {
    return (Place) arguments.get("destination");
  }

  @SuppressWarnings("unchecked")
  public ItineraryDisruption[] getDisruptions() {
    // Returns the array held in the map itself, so changes to its elements are visible to every
    // later caller.
    return (ItineraryDisruption[]) arguments.get("disruptions");
  }

  @SuppressWarnings("unchecked")
  public long getItineraryDate() {
    // Unboxes the stored Long; on an instance whose map lacks this key it throws
    // NullPointerException.
    return (long) arguments.get("itineraryDate");
  }

  @SuppressWarnings("unchecked")
  public SavedItinerarySearch getItinerarySearch() {
    return (SavedItinerarySearch) arguments.get("itinerarySearch");
  }

  @SuppressWarnings("unchecked")
  public Place getOrigin() {
    return (Place) arguments.get("origin");
  }

  @SuppressWarnings("unchecked")
  public SavedItinerary getSavedItinerary() {
    return (SavedItinerary) arguments.get("savedItinerary");
  }

  @SuppressWarnings("unchecked")
  public Itinerary getSelectedItinerary() {
    return (Itinerary) arguments.get("selectedItinerary");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    StepOverviewFragmentArgs that = (StepOverviewFragmentArgs) object;
    // Presence is compared before each value. Since fromBundle stores all seven keys, these checks
    // only matter for maps filled by hand.
    if (arguments.containsKey("savedItinerary") != that.arguments.containsKey("savedItinerary")) {
      return false;
    }
    if (getSavedItinerary() != null ? !getSavedItinerary().equals(that.getSavedItinerary()) : that.getSavedItinerary() != null) {
      return false;
    }
    if (arguments.containsKey("selectedItinerary") != that.arguments.containsKey("selectedItinerary")) {
      return false;
    }
    if (getSelectedItinerary() != null ? !getSelectedItinerary().equals(that.getSelectedItinerary()) : that.getSelectedItinerary() != null) {
      return false;
    }
    if (arguments.containsKey("origin") != that.arguments.containsKey("origin")) {
      return false;
    }
    if (getOrigin() != null ? !getOrigin().equals(that.getOrigin()) : that.getOrigin() != null) {
      return false;
    }
    if (arguments.containsKey("destination") != that.arguments.containsKey("destination")) {
      return false;
    }
    if (getDestination() != null ? !getDestination().equals(that.getDestination()) : that.getDestination() != null) {
      return false;
    }
    if (arguments.containsKey("itineraryDate") != that.arguments.containsKey("itineraryDate")) {
      return false;
    }
    if (getItineraryDate() != that.getItineraryDate()) {
      return false;
    }
    if (arguments.containsKey("disruptions") != that.arguments.containsKey("disruptions")) {
      return false;
    }
    // Compares the disruption arrays element by element. Two null arrays are equal, and a null
    // array never equals an empty one.
    if (!Arrays.equals(getDisruptions(), that.getDisruptions())) {
      return false;
    }
    if (arguments.containsKey("itinerarySearch") != that.arguments.containsKey("itinerarySearch")) {
      return false;
    }
    if (getItinerarySearch() != null ? !getItinerarySearch().equals(that.getItinerarySearch()) : that.getItinerarySearch() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getSavedItinerary() != null ? getSavedItinerary().hashCode() : 0);
    result = 31 * result + (getSelectedItinerary() != null ? getSelectedItinerary().hashCode() : 0);
    result = 31 * result + (getOrigin() != null ? getOrigin().hashCode() : 0);
    result = 31 * result + (getDestination() != null ? getDestination().hashCode() : 0);
    // Same XOR fold of the long's two halves as Long.hashCode; for example, itineraryDate 5 gives
    // 5 ^ 0 = 5.
    result = 31 * result + (int) (getItineraryDate() ^ (getItineraryDate() >>> 32));
    // Arrays.hashCode gives 0 for a null array and otherwise combines the element hashes, matching
    // the Arrays.equals test above.
    result = 31 * result + Arrays.hashCode(getDisruptions());
    result = 31 * result + (getItinerarySearch() != null ? getItinerarySearch().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Concatenating the disruptions array prints its type and identity hash, not its elements.
    return "StepOverviewFragmentArgs{"
        + "savedItinerary=" + getSavedItinerary()
        + ", selectedItinerary=" + getSelectedItinerary()
        + ", origin=" + getOrigin()
        + ", destination=" + getDestination()
        + ", itineraryDate=" + getItineraryDate()
        + ", disruptions=" + getDisruptions()
        + ", itinerarySearch=" + getItinerarySearch()
        + "}";
  }
}
