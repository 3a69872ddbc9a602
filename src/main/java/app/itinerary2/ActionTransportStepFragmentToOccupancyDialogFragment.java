/*
 * A navigation action to the occupancy dialog that carries one non-null line id string. The
 * constructor validates the id and stores it in the public map. getArguments copies it into a
 * Bundle. Equality compares only the line id, while the hash also mixes in this action's id.
 */
package app.itinerary2;

import android.os.Bundle;

import be.evletor.mivb.mobile.R;

import java.util.HashMap;

import app.util2.HashUtil;

final public class ActionTransportStepFragmentToOccupancyDialogFragment implements androidx.navigation.NavDirections {
    /**
     * The only key used is "lineId". Anything else put here is ignored by getArguments, equals and
     * hashCode.
     */
    public final HashMap arguments = new HashMap();

    public ActionTransportStepFragmentToOccupancyDialogFragment(String lineId) {
        // Null is rejected here, so getArguments() writes lineId unless the public map is changed afterwards.
        if (lineId == null) {
            throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
        }
        arguments.put("lineId", lineId);
    }

    @Override
    public Bundle getArguments() {
        Bundle _args = new Bundle();
        HashMap map = this.arguments;
        // If the key was removed from the map, the Bundle is returned empty, with no default.
        if (map.containsKey("lineId")) {
            _args.putString("lineId", (String) this.arguments.get("lineId"));
        }
        return _args;
    }

    @Override
    public int getActionId() {
        return R.id.action_transportStepFragment_to_occupancyDialogFragment;
    }

    public String getLineId() {
        return (String) this.arguments.get("lineId");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionTransportStepFragmentToOccupancyDialogFragment that = (ActionTransportStepFragmentToOccupancyDialogFragment) object;
        if (this.arguments.containsKey("lineId") != that.arguments.containsKey("lineId")) {
            return false;
        }
        // A null on both sides counts as equal, which can only happen after the map was changed
        // directly.
        if (getLineId() != null ? !getLineId().equals(that.getLineId()) : that.getLineId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null lineId contributes 0 as its hash part before being combined with the action id.
        return HashUtil.combine(31, getLineId() != null ? getLineId().hashCode() : 0, 31,
                R.id.action_transportStepFragment_to_occupancyDialogFragment);
    }

    @Override
    public String toString() {
        return "ActionTransportStepFragmentToOccupancyDialogFragment(actionId=2131296403){" +
                "lineId=" + getLineId() +
                "}";
    }
}
