/*
 * Navigation action to the stop detail screen that requires a Stop and takes an optional lineId
 * String. The constructor rejects null, so the stop key is present unless it is changed through
 * the public map. getArguments copies both into a Bundle and writes a null lineId when the key is
 * missing, which matches getLineId returning null.
 */
package app.di2;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.stop.domain.model.Stop;

import app.util2.HashUtil;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public final class StopDetailNavAction implements NavDirections {
  /**
   * Callers may put lineId here; it must be a String, since getArguments and getLineId cast it.
   */
  public final HashMap arguments = new HashMap();

  public StopDetailNavAction(Stop stop) {
    if (stop == null) {
      throw new IllegalArgumentException("Argument \"stop\" is marked as non-null but was passed a null value.");
    }
    arguments.put("stop", stop);
  }

  @Override
  public final Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("stop")) {
      Stop stop = (Stop) arguments.get("stop");
      // A null stop can only come from the map being edited after construction; it is stored as a
      // null Parcelable.
      if (Parcelable.class.isAssignableFrom(Stop.class) || stop == null) {
        __outBundle.putParcelable("stop", (Parcelable) Parcelable.class.cast(stop));
      } else if (Serializable.class.isAssignableFrom(Stop.class)) {
        __outBundle.putSerializable("stop", (Serializable) Serializable.class.cast(stop));
      } else {
        throw new UnsupportedOperationException(Stop.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("lineId")) {
      String lineId = (String) arguments.get("lineId");
      __outBundle.putString("lineId", lineId);
    } else {
      __outBundle.putString("lineId", null);
    }
    return __outBundle;
  }

  @Override
  public final int getActionId() {
    return R.id.action_global_stopDetailFragment;
  }

  public final Stop getStop() {
    return (Stop) arguments.get("stop");
  }

  public final String getLineId() {
    return (String) arguments.get("lineId");
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (object == null || getClass() != object.getClass()) return false;
    StopDetailNavAction that = (StopDetailNavAction) object;
    if (arguments.containsKey("stop") != that.arguments.containsKey("stop")) {
      return false;
    }
    if (getStop() != null ? !getStop().equals(that.getStop()) : that.getStop() != null) {
      return false;
    }
    // An explicit null lineId is not equal to a missing lineId key, though both getters return
    // null and the Bundles match.
    if (arguments.containsKey("lineId") != that.arguments.containsKey("lineId")) {
      return false;
    }
    return getLineId() != null ? getLineId().equals(that.getLineId()) : that.getLineId() == null;
  }

  @Override
  public final int hashCode() {
    int result = 1;
    result = 31 * result + (getStop() != null ? getStop().hashCode() : 0);
    // With the stop's hash h and no lineId, 31 * (31 + h) and a 0 line hash go to HashUtil.combine
    // together with 31 and the action id.
    return HashUtil.combine(31 * result, getLineId() != null ? getLineId().hashCode() : 0, 31, getActionId());
  }

  @Override
  public final String toString() {
    return "ActionGlobalStopDetailFragment(actionId=" + getActionId() + "){"
        + "stop=" + getStop()
        + ", lineId=" + getLineId()
        + "}";
  }
}
