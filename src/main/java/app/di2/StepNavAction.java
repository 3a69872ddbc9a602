/*
 * Navigation action to the step screen that requires an Itinerary and takes optional selectedStep,
 * track and selectedDate values through the public arguments map. The constructor rejects null, so
 * the itinerary key is present unless it is removed from the map. getArguments writes every key,
 * and the three optional getters return the same defaults the Bundle gets: -1, false and -1L.
 */
package app.di2;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.itinerary.Itinerary;

import app.util2.HashUtil;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public final class StepNavAction implements NavDirections {
  /**
   * Optional values must be stored with the boxed type the code casts to: Integer for
   * selectedStep, Boolean for track and Long for selectedDate; a selectedDate put as an Integer,
   * for example, throws ClassCastException.
   */
  public final HashMap arguments = new HashMap();

  public StepNavAction(Itinerary itinerary) {
    if (itinerary == null) {
      throw new IllegalArgumentException("Argument \"itinerary\" is marked as non-null but was passed a null value.");
    }
    arguments.put("itinerary", itinerary);
  }

  @Override
  public final Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("itinerary")) {
      Itinerary itinerary = (Itinerary) arguments.get("itinerary");
      // A null itinerary can only come from the map being edited after construction, since the
      // constructor refuses null; it is then stored as a null Parcelable.
      if (Parcelable.class.isAssignableFrom(Itinerary.class) || itinerary == null) {
        __outBundle.putParcelable("itinerary", (Parcelable) Parcelable.class.cast(itinerary));
      } else if (Serializable.class.isAssignableFrom(Itinerary.class)) {
        __outBundle.putSerializable("itinerary", (Serializable) Serializable.class.cast(itinerary));
      } else {
        throw new UnsupportedOperationException(Itinerary.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("selectedStep")) {
      int selectedStep = (int) arguments.get("selectedStep");
      __outBundle.putInt("selectedStep", selectedStep);
    } else {
      __outBundle.putInt("selectedStep", -1);
    }
    if (arguments.containsKey("track")) {
      boolean track = (boolean) arguments.get("track");
      __outBundle.putBoolean("track", track);
    } else {
      __outBundle.putBoolean("track", false);
    }
    if (arguments.containsKey("selectedDate")) {
      long selectedDate = (long) arguments.get("selectedDate");
      __outBundle.putLong("selectedDate", selectedDate);
    } else {
      __outBundle.putLong("selectedDate", -1L);
    }
    return __outBundle;
  }

  @Override
  public final int getActionId() {
    return R.id.action_global_stepFragment;
  }

  public final Itinerary getItinerary() {
    return (Itinerary) arguments.get("itinerary");
  }

  public final int getSelectedStep() {
    // Checks containsKey first so a missing step reads as -1 instead of unboxing null.
    return arguments.containsKey("selectedStep") ? (int) arguments.get("selectedStep") : -1;
  }

  public final boolean getTrack() {
    return arguments.containsKey("track") ? (boolean) arguments.get("track") : false;
  }

  public final long getSelectedDate() {
    return arguments.containsKey("selectedDate") ? (long) arguments.get("selectedDate") : -1L;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (object == null || getClass() != object.getClass()) return false;
    StepNavAction that = (StepNavAction) object;
    if (arguments.containsKey("itinerary") != that.arguments.containsKey("itinerary")) {
      return false;
    }
    if (getItinerary() != null ? !getItinerary().equals(that.getItinerary()) : that.getItinerary() != null) {
      return false;
    }
    // Key presence is compared before values: an explicit selectedStep of -1 and no key are not
    // equal, though both read as -1 and give the same Bundle.
    if (arguments.containsKey("selectedStep") != that.arguments.containsKey("selectedStep")) {
      return false;
    }
    if (getSelectedStep() != that.getSelectedStep()) {
      return false;
    }
    if (arguments.containsKey("track") != that.arguments.containsKey("track")) {
      return false;
    }
    if (getTrack() != that.getTrack()) {
      return false;
    }
    if (arguments.containsKey("selectedDate") != that.arguments.containsKey("selectedDate")) {
      return false;
    }
    return getSelectedDate() == that.getSelectedDate();
  }

  @Override
  public final int hashCode() {
    int result = 1;
    result = 31 * result + (getItinerary() != null ? getItinerary().hashCode() : 0);
    // The default step of -1 adds -1 to 31 times the running value.
    result = 31 * result + getSelectedStep();
    result = 31 * result + (getTrack() ? 1 : 0);
    // selectedDate is folded to an int by XOR of its high and low halves; for the default -1L, XOR
    // with (-1L >>> 32) leaves only the high 32 bits set, so the int cast gives 0.
    return HashUtil.combine(31 * result, (int) (getSelectedDate() ^ (getSelectedDate() >>> 32)), 31, getActionId());
  }

  @Override
  public final String toString() {
    return "ActionGlobalStepFragment(actionId=" + getActionId() + "){"
        + "itinerary=" + getItinerary()
        + ", selectedStep=" + getSelectedStep()
        + ", track=" + getTrack()
        + ", selectedDate=" + getSelectedDate()
        + "}";
  }
}
