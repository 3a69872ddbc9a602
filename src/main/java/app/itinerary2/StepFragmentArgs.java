/*
 * Turns a navigation Bundle into typed arguments, held in a string-keyed map that the getters
 * unbox. fromBundle requires a non-null itinerary. When their keys are absent, it fills
 * selectedStep, track and selectedDate with -1, false and -1L, so every key is present afterwards.
 * The getters rely on that: on an instance whose map lacks a primitive key, unboxing null throws
 * NullPointerException. equals, hashCode and toString all read the same four values through the
 * getters.
 */
package app.itinerary2;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.itinerary.Itinerary;

import java.io.Serializable;
import java.util.HashMap;

public final class StepFragmentArgs implements androidx.navigation.NavArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static StepFragmentArgs fromBundle(Bundle bundle) {
    StepFragmentArgs __result = new StepFragmentArgs();
    // Set before any read so the bundle can rebuild the app's own Itinerary class when
    // unparcelling.
    bundle.setClassLoader(StepFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("itinerary")) {
      // The test is on the class, not the value, so it gives the same answer on every call.
      if (Parcelable.class.isAssignableFrom(Itinerary.class) || Serializable.class.isAssignableFrom(Itinerary.class)) {
        Itinerary itinerary = (Itinerary) bundle.get("itinerary");
        // A present key holding null fails here; an absent key fails below.
        if (itinerary == null) {
          throw new IllegalArgumentException("Argument \"itinerary\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("itinerary", itinerary);
      } else {
        throw new UnsupportedOperationException(Itinerary.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"itinerary\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("selectedStep")) {
      // Bundle.getInt reads a stored value of another type as 0.
      int selectedStep = bundle.getInt("selectedStep");
      __result.arguments.put("selectedStep", selectedStep);
    } else {
      // Example: a bundle holding only itinerary yields selectedStep -1, track false and
      // selectedDate -1L.
      __result.arguments.put("selectedStep", -1);
    }
    if (bundle.containsKey("track")) {
      boolean track = bundle.getBoolean("track");
      __result.arguments.put("track", track);
    } else {
      __result.arguments.put("track", false);
    }
    if (bundle.containsKey("selectedDate")) {
      long selectedDate = bundle.getLong("selectedDate");
      __result.arguments.put("selectedDate", selectedDate);
    } else {
      __result.arguments.put("selectedDate", -1L);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Itinerary getItinerary() {
    return (Itinerary) arguments.get("itinerary");
  }

  @SuppressWarnings("unchecked")
  public long getSelectedDate() {
    return (long) arguments.get("selectedDate");
  }

  @SuppressWarnings("unchecked")
  /**
   * The index of the selected step.
   */
  public int getSelectedStep() {
    return (int) arguments.get("selectedStep");
  }

  @SuppressWarnings("unchecked")
  /**
   * Tracking flag.
   */
  public boolean getTrack() {
    return (boolean) arguments.get("track");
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
    StepFragmentArgs that = (StepFragmentArgs) object;
    // Key presence is compared before values. Instances built by fromBundle always hold all four
    // keys, so these checks only differ for maps filled by hand.
    if (arguments.containsKey("itinerary") != that.arguments.containsKey("itinerary")) {
      return false;
    }
    if (getItinerary() != null ? !getItinerary().equals(that.getItinerary()) : that.getItinerary() != null) {
      return false;
    }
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
    if (getSelectedDate() != that.getSelectedDate()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getItinerary() != null ? getItinerary().hashCode() : 0);
    result = 31 * result + getSelectedStep();
    result = 31 * result + (getTrack() ? 1 : 0);
    // Folds the long into an int by XOR of its two halves. For the default -1L the halves cancel:
    // 0xFFFFFFFFFFFFFFFF ^ 0x00000000FFFFFFFF = 0xFFFFFFFF00000000, whose low 32 bits cast to 0.
    result = 31 * result + (int) (getSelectedDate() ^ (getSelectedDate() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "StepFragmentArgs{"
        + "itinerary=" + getItinerary()
        + ", selectedStep=" + getSelectedStep()
        + ", track=" + getTrack()
        + ", selectedDate=" + getSelectedDate()
        + "}";
  }
}
