/*
 * Carries the occupancy dialog's one navigation argument, a required non-null lineId, in a map
 * keyed by name. fromBundle throws IllegalArgumentException for a Bundle that lacks lineId or
 * holds it as null. Equality and hashing depend on lineId alone.
 */
package occupancy;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class OccupancyDialogFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  public OccupancyDialogFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static OccupancyDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OccupancyDialogFragmentArgs __result = new OccupancyDialogFragmentArgs();
    // The class loader is set before reading so that parcelled values in the Bundle unmarshal with
    // this app's classes.
    bundle.setClassLoader(OccupancyDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("lineId")) {
      String lineId;
      lineId = bundle.getString("lineId");
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("lineId", lineId);
    } else {
      throw new IllegalArgumentException("Required argument \"lineId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getLineId() {
    return (String) arguments.get("lineId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    OccupancyDialogFragmentArgs that = (OccupancyDialogFragmentArgs) object;
    // The public constructor leaves the map empty, so getLineId gives null. Two such objects are
    // equal, but either differs from one holding a lineId, because key presence is compared first.
    if (arguments.containsKey("lineId") != that.arguments.containsKey("lineId")) {
      return false;
    }
    if (getLineId() != null ? !getLineId().equals(that.getLineId()) : that.getLineId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null lineId hashes to 31; otherwise the result is 31 plus the string's hash, wrapping on
    // overflow.
    result = 31 * result + (getLineId() != null ? getLineId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OccupancyDialogFragmentArgs{"
        + "lineId=" + getLineId()
        + "}";
  }
}
