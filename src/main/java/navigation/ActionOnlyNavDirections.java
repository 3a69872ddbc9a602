/*
 * Navigation directions that carry only an action id and an empty Bundle. Equality and hashing use
 * the action id alone, so two instances with the same id compare equal and hash alike; for
 * example, id 5 hashes to 31 + 5 = 36.
 */
package navigation;

import android.os.Bundle;

public final class ActionOnlyNavDirections implements NavDirections {
    public final int actionId;
    public final Bundle arguments;

    public ActionOnlyNavDirections(int actionId) {
        this.actionId = actionId;
        this.arguments = new Bundle();
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public Bundle getArguments() {
        // Returns the same Bundle on every call, so changes a caller makes to it persist in this
        // object.
        return arguments;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null
                || ActionOnlyNavDirections.class != object.getClass()) {
            return false;
        }
        ActionOnlyNavDirections that = (ActionOnlyNavDirections) object;
        return actionId == that.actionId;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + actionId;
        return result;
    }

    @Override
    public String toString() {
        return "ActionOnlyNavDirections(actionId=" + actionId + ')';
    }
}
