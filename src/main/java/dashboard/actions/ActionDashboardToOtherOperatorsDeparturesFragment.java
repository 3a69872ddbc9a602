/*
 * Describes the navigation action to the departures of other operators, carrying three string
 * arguments in a map: operator, stopId and stopName. Only stopId has a setter, and it refuses
 * null; the others go into the map directly. getArguments writes all three keys on every call,
 * with fallbacks for missing ones. equals compares each key's presence and value in turn:
 * operator, then stopId, then stopName.
 */
package dashboard.actions;

import android.os.Bundle;

import be.evletor.mivb.mobile.R;

import java.util.HashMap;

import app.util2.HashUtil;

import androidx.navigation.NavDirections;

public final class ActionDashboardToOtherOperatorsDeparturesFragment implements NavDirections {

    public final HashMap arguments = new HashMap();

    public void setStopId(String stopId) {
        if (stopId == null) {
            // The check guards this setter only; a value put straight into arguments is not
            // checked.
            throw new IllegalArgumentException("Argument \"stopId\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("stopId", stopId);
    }


    public String getOperator() {
        return (String) this.arguments.get("operator");
    }

    public String getStopName() {
        return (String) this.arguments.get("stopName");
    }

    public String getStopId() {
        return (String) this.arguments.get("stopId");
    }

    public int getActionId() {
        return R.id.action_dashboard_to_otherOperatorsDeparturesFragment;
    }

    public Bundle getArguments() {
        Bundle __outArguments = new Bundle();
        if (this.arguments.containsKey("operator")) {
            __outArguments.putString("operator", (String) this.arguments.get("operator"));
        } else {
            // Missing operator and stopName are written as null strings, so the keys always exist
            // in the Bundle.
            __outArguments.putString("operator", null);
        }
        if (this.arguments.containsKey("stopId")) {
            __outArguments.putString("stopId", (String) this.arguments.get("stopId"));
        } else {
            // A missing stopId falls back to a two-character string of double quotes, not to an
            // empty string or null.
            __outArguments.putString("stopId", "\"\"");
        }
        if (this.arguments.containsKey("stopName")) {
            __outArguments.putString("stopName", (String) this.arguments.get("stopName"));
        } else {
            __outArguments.putString("stopName", null);
        }
        return __outArguments;
    }

    public boolean equals(Object other) {

        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        ActionDashboardToOtherOperatorsDeparturesFragment that = (ActionDashboardToOtherOperatorsDeparturesFragment) other;
        if (this.arguments.containsKey("operator") != that.arguments.containsKey("operator")) {
            return false;
        }

        // The same null-safe pattern is used for all three keys: matching nulls pass, and a null
        // on one side only fails.
        if (getOperator() != null) {
            if (!getOperator().equals(that.getOperator())) {
                return false;
            }
        } else if (that.getOperator() != null) {
            return false;
        }

        if (this.arguments.containsKey("stopId") != that.arguments.containsKey("stopId")) {
            return false;
        }

        if (getStopId() != null) {
            if (!getStopId().equals(that.getStopId())) {
                return false;
            }
        } else if (that.getStopId() != null) {
            return false;
        }

        if (this.arguments.containsKey("stopName") != that.arguments.containsKey("stopName")) {
            return false;
        }

        if (getStopName() != null) {
            if (!getStopName().equals(that.getStopName())) {
                return false;
            }
        } else if (that.getStopName() != null) {
            return false;
        }

        return true;

    }

    public int hashCode() {
        int result = 1;
        result = 31 * result + (getOperator() != null ? getOperator().hashCode() : 0);
        result = 31 * result + (getStopId() != null ? getStopId().hashCode() : 0);

        // The last step is handed to HashUtil.combineHash. It receives the partial result times
        // 31, the stopName hash (or 0 for null), the multiplier 31 and the action id. For example,
        // a null operator and a null stopId leave result at 961, so 29791 is passed first.
        return HashUtil.combineHash(31 * result, getStopName() != null ? getStopName().hashCode() : 0, 31, getActionId());
    }

    public String toString() {
        return "ActionDashboardToOtherOperatorsDeparturesFragment(actionId=" + getActionId() + "){" + "operator=" + getOperator() + ", stopId=" + getStopId() + ", stopName=" + getStopName() + "}";
    }
}
