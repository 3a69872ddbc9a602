/*
 * Typed view of the itinerary flow's navigation arguments, read from a Bundle into a map and
 * compared by value. fromBundle puts both keys every time, using null for a missing destination
 * and false for a missing fromWidget, so the getters on its result always find them.
 */
package app.di2;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.itinerary.Place;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class ItineraryFlowArgs implements NavArgs {
  /**
   * Raw key-to-value store behind the getters; an instance built without fromBundle starts empty.
   */
  public final HashMap arguments = new HashMap();

  public final Place getDestination() {
    return (Place) arguments.get("destination");
  }

  public final boolean getFromWidget() {
    // Unboxes the stored Boolean, so fromWidget must be in the map with a non-null value or a
    // NullPointerException is thrown.
    return (boolean) arguments.get("fromWidget");
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (object == null || getClass() != object.getClass()) return false;
    ItineraryFlowArgs that = (ItineraryFlowArgs) object;
    if (arguments.containsKey("destination") != that.arguments.containsKey("destination")) {
      return false;
    }
    if (getDestination() != null ? !getDestination().equals(that.getDestination()) : that.getDestination() != null) {
      return false;
    }
    if (arguments.containsKey("fromWidget") != that.arguments.containsKey("fromWidget")) {
      return false;
    }
    return getFromWidget() == that.getFromWidget();
  }

  @Override
  public final int hashCode() {
    int result = 1;
    result = 31 * result + (getDestination() != null ? getDestination().hashCode() : 0);
    // Example: destination null and fromWidget true give 31 * 1 + 0 = 31, then 31 * 31 + 1 = 962.
    result = 31 * result + (getFromWidget() ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "ItineraryFlowGraphArgs{"
        + "destination=" + getDestination()
        + ", fromWidget=" + getFromWidget()
        + "}";
  }

  public static ItineraryFlowArgs fromBundle(Bundle bundle) {
    ItineraryFlowArgs __result = new ItineraryFlowArgs();
    // The class loader must be set before get() so the Bundle can rebuild Place objects from this
    // app's classes.
    bundle.setClassLoader(ItineraryFlowArgs.class.getClassLoader());
    if (bundle.containsKey("destination")) {
      Place destination;
      // If Place were neither Parcelable nor Serializable, fromBundle would throw as soon as a
      // destination key is present.
      if (Parcelable.class.isAssignableFrom(Place.class) || Serializable.class.isAssignableFrom(Place.class)) {
        destination = (Place) bundle.get("destination");
      } else {
        throw new UnsupportedOperationException(Place.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("destination", destination);
    } else {
      __result.arguments.put("destination", null);
    }
    if (bundle.containsKey("fromWidget")) {
      boolean fromWidget = bundle.getBoolean("fromWidget");
      __result.arguments.put("fromWidget", fromWidget);
    } else {
      __result.arguments.put("fromWidget", false);
    }
    return __result;
  }
}
