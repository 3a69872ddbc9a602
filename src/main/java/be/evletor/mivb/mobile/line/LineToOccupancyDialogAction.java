/*
 * Describes one navigation action that carries a required line id. The constructor stores the id
 * in a map, getArguments copies it into a Bundle under "lineId", and getActionId names the
 * destination through a generated resource id. equals compares the stored id, while hashCode mixes
 * the id's hash with the action id through HashUtil.combine.
 */
package be.evletor.mivb.mobile.line;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import be.evletor.mivb.mobile.R;

import java.util.HashMap;

import app.util2.HashUtil;

public final class LineToOccupancyDialogAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * A null id throws at once, so every constructed action holds a non-null lineId.
     */
    public LineToOccupancyDialogAction(String lineId) {
        if (lineId != null) {
            arguments.put("lineId", lineId);
            return;
        }
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Always true for instances built by the constructor; without the key the bundle would be
        // returned empty.
        if (arguments.containsKey("lineId")) {
            bundle.putString("lineId", (String) arguments.get("lineId"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_lineDetailFragment_to_occupancyDialogFragment;
    }

    public String getLineId() {
        return (String) arguments.get("lineId");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && LineToOccupancyDialogAction.class == obj.getClass()) {
            LineToOccupancyDialogAction lineToOccupancyDialogAction = (LineToOccupancyDialogAction) obj;
            // Presence of the key is compared first, then the values, with null equal only to
            // null.
            if (arguments.containsKey("lineId") != lineToOccupancyDialogAction.arguments.containsKey("lineId")) {
                return false;
            }
            if (getLineId() == null ? lineToOccupancyDialogAction.getLineId() == null : getLineId().equals(lineToOccupancyDialogAction.getLineId())) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        return HashUtil.combine(31, getLineId() != null ? getLineId().hashCode() : 0, 31,
                R.id.action_lineDetailFragment_to_occupancyDialogFragment);
    }

    public String toString() {
        return "ActionLineDetailFragmentToOccupancyDialogFragment(actionId=2131296365){lineId=" + getLineId() + "}";
    }
}
