/*
 * Navigation directions for the global action to the disruption detail screen. The arguments map
 * carries the disruption and an optional isMainMessage flag; getArguments turns them into a
 * Bundle, and equals and hashCode compare by those values. The constructor stores only the
 * disruption, so isMainMessage is absent unless a caller puts it into the public map.
 */
package app.di2;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.disruption.Disruption;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public final class DisruptionDetailArgs implements NavDirections {
    public final HashMap arguments;

    public DisruptionDetailArgs(Disruption disruption) {
        this.arguments = new HashMap();
        this.arguments.put("disruption", disruption);
    }

    @Override
    public int getActionId() {
        return R.id.action_global_disruptionDetailFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("disruption")) {
            Disruption disruption = (Disruption)this.arguments.get("disruption");
            // A null disruption, or a Parcelable Disruption type, goes through putParcelable.
            // Otherwise a Serializable type uses putSerializable, and a type that is neither makes
            // this throw UnsupportedOperationException.
            if (!Parcelable.class.isAssignableFrom(Disruption.class) && disruption != null) {
                if (Serializable.class.isAssignableFrom(Disruption.class)) {
                    bundle.putSerializable("disruption", (Serializable)Serializable.class.cast(disruption));
                } else {
                    throw new UnsupportedOperationException(Disruption.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("disruption", (Parcelable)Parcelable.class.cast(disruption));
            }
        }
        if (this.arguments.containsKey("isMainMessage")) {
            // An absent flag is written as false, so the target always receives a boolean. A
            // stored value must be a non-null Boolean because it is unboxed here.
            bundle.putBoolean("isMainMessage", (boolean)(Boolean)this.arguments.get("isMainMessage"));
        } else {
            bundle.putBoolean("isMainMessage", false);
        }
        return bundle;
    }

    public Disruption getDisruption() {
        return (Disruption)this.arguments.get("disruption");
    }

    public boolean isMainMessage() {
        Boolean value = (Boolean)this.arguments.get("isMainMessage");
        return value != null && value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DisruptionDetailArgs that = (DisruptionDetailArgs)o;
        if (this.arguments.containsKey("disruption") != that.arguments.containsKey("disruption")) {
            return false;
        }
        if (getDisruption() != null ? !getDisruption().equals(that.getDisruption()) : that.getDisruption() != null) {
            return false;
        }
        // Key presence is compared before the value: a map holding isMainMessage = false and one
        // without the key both read false through isMainMessage(), yet they are not equal.
        if (this.arguments.containsKey("isMainMessage") != that.arguments.containsKey("isMainMessage")) {
            return false;
        }
        return isMainMessage() == that.isMainMessage();
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getDisruption() != null ? getDisruption().hashCode() : 0);
        result = 31 * result + (isMainMessage() ? 1 : 0);
        // Mixes in the constant that toString prints as actionId. With a null disruption and a
        // false flag the result goes 1*31+0 = 31, then 31*31+0 = 961, then 961*31 + 2131296349 =
        // 2131326140.
        result = 31 * result + 2131296349;
        return result;
    }

    @Override
    public String toString() {
        return "ActionGlobalDisruptionDetailFragment(actionId=2131296349){disruption=" + getDisruption() + ", isMainMessage=" + isMainMessage() + "}";
    }
}
