/*
 * Describes the navigation action from favorites to the itinerary search screen. No constructor
 * sets anything, so the destination and the from-widget flag reach the Bundle only if a caller
 * puts them into the public map. Otherwise getArguments fills in defaults. The getters, equals,
 * hashCode and toString all read that same map.
 */
package app.favorite;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.itinerary.Place;

@SuppressWarnings("all")
public final class ActionFavoritesToItinerarySearch implements NavDirections {
  public final HashMap arguments = new HashMap();

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("destination")) {
      Place destination = (Place) arguments.get("destination");
      // The check is on the Place class, not on the value, so the same branch is taken on every
      // call. A null value always takes the Parcelable path. If Place were neither Parcelable nor
      // Serializable, a non-null value would throw.
      if (Parcelable.class.isAssignableFrom(Place.class) || destination == null) {
        __result.putParcelable("destination", Parcelable.class.cast(destination));
      } else if (Serializable.class.isAssignableFrom(Place.class)) {
        __result.putSerializable("destination", Serializable.class.cast(destination));
      } else {
        throw new UnsupportedOperationException(Place.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Without a destination the key is still written, holding null, so the receiving side finds
      // the key present.
      __result.putSerializable("destination", null);
    }
    if (arguments.containsKey("fromWidget")) {
      boolean fromWidget = (boolean) arguments.get("fromWidget");
      __result.putBoolean("fromWidget", fromWidget);
    } else {
      __result.putBoolean("fromWidget", false);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_favoritesFragment_to_itinerarySearchFragment;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Place getDestination() {
    return (Place) arguments.get("destination");
  }

  @SuppressWarnings("unchecked")
  public boolean getFromWidget() {
    // Boolean.TRUE.equals turns both a missing key and a null entry into false, the same default
    // the Bundle gets.
    return Boolean.TRUE.equals(arguments.get("fromWidget"));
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
    ActionFavoritesToItinerarySearch that = (ActionFavoritesToItinerarySearch) object;
    // Each key's presence is compared before its value, so a key mapped to null differs from a key
    // that is missing.
    if (arguments.containsKey("destination") != that.arguments.containsKey("destination")) {
      return false;
    }
    if (getDestination() != null ? !getDestination().equals(that.getDestination()) : that.getDestination() != null) {
      return false;
    }
    if (arguments.containsKey("fromWidget") != that.arguments.containsKey("fromWidget")) {
      return false;
    }
    if (getFromWidget() != that.getFromWidget()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getDestination() != null ? getDestination().hashCode() : 0);
    result = 31 * result + (getFromWidget() ? 1 : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionFavoritesFragmentToItinerarySearchFragment(actionId=" + getActionId() + "){"
        + "destination=" + getDestination()
        + ", fromWidget=" + getFromWidget()
        + "}";
  }
}
