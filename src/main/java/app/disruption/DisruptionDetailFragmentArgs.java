/*
 * Holds navigation arguments in a map: a required non-null Disruption and an optional
 * isMainMessage flag. fromBundle validates a Bundle and fills the map, and the getters, equals,
 * hashCode and toString all read from that map.
 */
package app.disruption;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.disruption.Disruption;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class DisruptionDetailFragmentArgs implements NavArgs {

    /**
     * The keys are the strings disruption and isMainMessage, and the getters cast on read, so the
     * values must be a Disruption and a Boolean.
     */
    public final HashMap arguments;

    /**
     * The map starts empty. On such an instance getIsMainMessage throws NullPointerException when
     * it unboxes the missing value, and so do hashCode and toString, which call it.
     */
    public DisruptionDetailFragmentArgs() {
        super();
        this.arguments = new HashMap();
    }

    public static DisruptionDetailFragmentArgs fromBundle(Bundle bundle) {
        final DisruptionDetailFragmentArgs disruptionDetailFragmentArgs = new DisruptionDetailFragmentArgs();
        // The class loader is set before any read so the parcelled Disruption can be recreated
        // from the bundle.
        bundle.setClassLoader(DisruptionDetailFragmentArgs.class.getClassLoader());
        // A missing disruption key and a null disruption value are both rejected with
        // IllegalArgumentException.
        if (bundle.containsKey("disruption")) {
            // This check depends only on the Disruption type, so it gives the same answer for
            // every bundle.
            if (!Parcelable.class.isAssignableFrom(Disruption.class) && !Serializable.class.isAssignableFrom(Disruption.class)) {
                throw new UnsupportedOperationException(Disruption.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            final Disruption disruption = (Disruption) bundle.get("disruption");
            if (disruption != null) {
                disruptionDetailFragmentArgs.arguments.put("disruption", disruption);
                // A missing isMainMessage key falls back to false, so after a successful
                // fromBundle both keys are always present.
                if (bundle.containsKey("isMainMessage")) {
                    disruptionDetailFragmentArgs.arguments.put("isMainMessage", bundle.getBoolean("isMainMessage"));
                } else {
                    disruptionDetailFragmentArgs.arguments.put("isMainMessage", false);
                }
                return disruptionDetailFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"disruption\" is marked as non-null but was passed a null value.");
        } else {
            throw new IllegalArgumentException("Required argument \"disruption\" is missing and does not have an android:defaultValue");
        }
    }

    public Disruption getDisruption() {
        return (Disruption) arguments.get("disruption");
    }

    public boolean getIsMainMessage() {
        return (boolean) arguments.get("isMainMessage");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        Class<?> class2 = object.getClass();
        if (DisruptionDetailFragmentArgs.class != class2) {
            return false;
        }
        final DisruptionDetailFragmentArgs disruptionDetailFragmentArgs = (DisruptionDetailFragmentArgs) object;
        // Two instances are equal when they agree on which keys are present and on both values,
        // with Disruption.equals comparing the disruptions.
        if (this.arguments.containsKey("disruption") != disruptionDetailFragmentArgs.arguments.containsKey("disruption")) {
            return false;
        }
        if (this.getDisruption() != null) {
            if (!this.getDisruption().equals(disruptionDetailFragmentArgs.getDisruption())) {
                return false;
            }
        } else if (disruptionDetailFragmentArgs.getDisruption() != null) {
            return false;
        }
        if (this.arguments.containsKey("isMainMessage") == disruptionDetailFragmentArgs.arguments.containsKey("isMainMessage")) {
            if (this.getIsMainMessage() != disruptionDetailFragmentArgs.getIsMainMessage()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {

        int j = 0;
        // Combines the disruption's hash with 1 or 0 for the flag. With a null disruption and
        // false the result is (31 + 0) * 31 + 0 = 961; with a hash of 5 and true it is (31 + 5) *
        // 31 + 1 = 1117.
        final int n = (31 + ((this.getDisruption() != null) ? this.getDisruption().hashCode() : 0)) * 31;
        if (this.getIsMainMessage()) {
            j = 1;
        }
        return n + j;
    }

    @Override
    public String toString() {
        return "DisruptionDetailFragmentArgs{disruption=" + this.getDisruption() + ", isMainMessage=" + this.getIsMainMessage() + "}";
    }
}
