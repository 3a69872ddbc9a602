/*
 * Reads the line detail screen's single optional OtherOperatorStop argument from a Bundle and
 * offers a getter, equality, hashing and a text form. fromBundle always leaves the key present in
 * the map, holding null when the Bundle lacked it.
 */
package app.departures;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.multimodal.OtherOperatorStop;

import java.io.Serializable;
import java.util.HashMap;

public final class OtherOperatorsLineDetailFragmentArgs implements androidx.navigation.NavArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static OtherOperatorsLineDetailFragmentArgs fromBundle(Bundle bundle) {
        OtherOperatorsLineDetailFragmentArgs otherOperatorsLineDetailFragmentArgs = new OtherOperatorsLineDetailFragmentArgs();
        bundle.setClassLoader(OtherOperatorsLineDetailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("otherOperatorStop")) {
            // The stop's class must be Parcelable or Serializable. Bundle.get returns whichever
            // form was stored, and the cast expects an OtherOperatorStop, so a value of another
            // type under this key throws ClassCastException.
            if (Parcelable.class.isAssignableFrom(OtherOperatorStop.class)
                    || Serializable.class.isAssignableFrom(OtherOperatorStop.class)) {
                otherOperatorsLineDetailFragmentArgs.arguments.put("otherOperatorStop",
                        (OtherOperatorStop) bundle.get("otherOperatorStop"));
            } else {
                throw new UnsupportedOperationException(OtherOperatorStop.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            otherOperatorsLineDetailFragmentArgs.arguments.put("otherOperatorStop", null);
        }
        return otherOperatorsLineDetailFragmentArgs;
    }

    public OtherOperatorStop getOtherOperatorStop() {
        return (OtherOperatorStop) arguments.get("otherOperatorStop");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        OtherOperatorsLineDetailFragmentArgs that = (OtherOperatorsLineDetailFragmentArgs) object;
        // Key presence is checked first, so an instance whose key was never put differs from one
        // holding null.
        if (arguments.containsKey("otherOperatorStop") != that.arguments.containsKey("otherOperatorStop")) {
            return false;
        }
        if (getOtherOperatorStop() != null) {
            return getOtherOperatorStop().equals(that.getOtherOperatorStop());
        } else {
            return that.getOtherOperatorStop() == null;
        }
    }

    @Override
    public int hashCode() {
        // A null stop hashes to 31; otherwise the result is 31 plus the stop's own hash.
        return 31 + (getOtherOperatorStop() != null ? getOtherOperatorStop().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "OtherOperatorsLineDetailFragmentArgs{"
                + "otherOperatorStop=" + getOtherOperatorStop()
                + "}";
    }
}
