/*
 * Reads a destination's navigation arguments back out of a Bundle. fromBundle requires a non-null
 * Stop under "stop" and takes an optional lineId string. The values go into the public arguments
 * map, and getStop, getLineId, equals, hashCode and toString all read from it. Because fromBundle
 * throws IllegalArgumentException when the stop is missing or null, callers must build the bundle
 * with that key.
 */
package app.stop;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.stop.domain.model.Stop;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class StopDetailFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static StopDetailFragmentArgs fromBundle(Bundle bundle) {
        StopDetailFragmentArgs __result = new StopDetailFragmentArgs();
        // The class loader is set before any get, so the bundle can unmarshal the app's own Stop
        // class.
        bundle.setClassLoader(StopDetailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("stop")) {
            // The check is on the Stop type. If Stop is neither Parcelable nor Serializable, the
            // method throws UnsupportedOperationException even when the key is present.
            if (Parcelable.class.isAssignableFrom(Stop.class) || Serializable.class.isAssignableFrom(Stop.class)) {
                Stop stop = (Stop) bundle.get("stop");
                if (stop != null) {
                    __result.arguments.put("stop", stop);
                } else {
                    throw new IllegalArgumentException("Argument \"stop\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(Stop.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"stop\" is missing and does not have an android:defaultValue");
        }
        // lineId is optional. Both an absent key and a stored null leave "lineId" mapped to null,
        // so the two cases compare equal.
        if (bundle.containsKey("lineId")) {
            __result.arguments.put("lineId", bundle.getString("lineId"));
        } else {
            __result.arguments.put("lineId", null);
        }
        return __result;
    }

    public Stop getStop() {
        return (Stop) this.arguments.get("stop");
    }

    public String getLineId() {
        return (String) this.arguments.get("lineId");
    }

    @Override
    public boolean equals(Object object) {
        boolean equal = true;
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        StopDetailFragmentArgs that = (StopDetailFragmentArgs) object;
        if (this.arguments.containsKey("stop") != that.arguments.containsKey("stop")) {
            return false;
        }
        if (getStop() == null ? that.getStop() != null : !getStop().equals(that.getStop())) {
            return false;
        }
        if (this.arguments.containsKey("lineId") != that.arguments.containsKey("lineId")) {
            return false;
        }
        if (getLineId() != null) {
            if (!getLineId().equals(that.getLineId())) {
                equal = false;
            }
        } else if (that.getLineId() != null) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Example: with a stop hashing to 1 and no lineId, the result is (1 + 31) * 31 + 0 = 992.
        return ((getStop() != null ? getStop().hashCode() : 0) + 31) * 31 + (getLineId() != null ? getLineId().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "StopDetailFragmentArgs{stop=" + getStop() + ", lineId=" + getLineId() + "}";
    }
}
