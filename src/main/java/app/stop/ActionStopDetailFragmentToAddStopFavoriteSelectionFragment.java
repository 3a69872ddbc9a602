/*
 * Describes one navigation action that carries a single Stop argument to its destination. The
 * constructor stores the stop in the public arguments map under the key "stop". getArguments later
 * copies it into a Bundle, and getActionId supplies the resource id of the action, so the
 * navigation framework can read both when the action is followed. equals, hashCode and toString
 * all read the same map through getStop.
 */
package app.stop;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.stop.domain.model.Stop;

import java.io.Serializable;
import java.util.HashMap;

import app.util2.HashUtil;
import androidx.navigation.NavDirections;

public final class ActionStopDetailFragmentToAddStopFavoriteSelectionFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionStopDetailFragmentToAddStopFavoriteSelectionFragment(Stop stop) {
        this.arguments.put("stop", stop);
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("stop")) {
            Stop stop = (Stop) this.arguments.get("stop");
            // The check is made on the Stop class, not on the runtime object, so the branch is the
            // same for every call. A null stop always goes through putParcelable, where casting
            // null succeeds and the bundle holds a null entry.
            if (Parcelable.class.isAssignableFrom(Stop.class) || stop == null) {
                __result.putParcelable("stop", Parcelable.class.cast(stop));
            } else if (Serializable.class.isAssignableFrom(Stop.class)) {
                __result.putSerializable("stop", Serializable.class.cast(stop));
            } else {
                throw new UnsupportedOperationException(Stop.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_stopDetailFragment_to_addStopFavoriteSelectionFragment;
    }

    public Stop getStop() {
        return (Stop) this.arguments.get("stop");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionStopDetailFragmentToAddStopFavoriteSelectionFragment that = (ActionStopDetailFragmentToAddStopFavoriteSelectionFragment) object;
        // Key presence is compared before values, so an action whose map lacks "stop" differs from
        // one that maps "stop" to null.
        if (this.arguments.containsKey("stop") != that.arguments.containsKey("stop")) {
            return false;
        }
        if (getStop() == null ? that.getStop() != null : !getStop().equals(that.getStop())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return HashUtil.combine(31, getStop() != null ? getStop().hashCode() : 0, 31, getActionId());
    }

    @Override
    public String toString() {
        return "ActionStopDetailFragmentToAddStopFavoriteSelectionFragment(actionId=" + getActionId() + "){stop=" + getStop() + "}";
    }
}
