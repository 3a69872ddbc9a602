/*
 * The receiving side of the transport-step navigation: it reads its arguments from a Bundle into a
 * map. fromBundle requires a non-null itinerary and defaults selectedStep to 0, so both keys are
 * present in every instance it returns. The getters, equals and hashCode rely on those keys being
 * filled.
 */
package app.itinerary2;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.itinerary.Itinerary;

import java.io.Serializable;
import java.util.HashMap;

public final class TransportStepFragmentArgs implements androidx.navigation.NavArgs {
    public final HashMap arguments = new HashMap();

    public static TransportStepFragmentArgs fromBundle(Bundle bundle) {
        TransportStepFragmentArgs _args = new TransportStepFragmentArgs();
        // The class loader is set before any read so the Bundle can unmarshal the itinerary's
        // class.
        bundle.setClassLoader(TransportStepFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("itinerary")) {
            // A missing key fails here, before any type or null check.
            throw new IllegalArgumentException("Required argument \"itinerary\" is missing and does not have an android:defaultValue");
        }
        // The check is on the Itinerary class, so it passes or fails the same way for every
        // bundle.
        if (!Parcelable.class.isAssignableFrom(Itinerary.class) && !Serializable.class.isAssignableFrom(Itinerary.class)) {
            throw new UnsupportedOperationException(Itinerary.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // A value of another type under this key throws ClassCastException.
        Itinerary itinerary = (Itinerary) bundle.get("itinerary");
        if (itinerary == null) {
            throw new IllegalArgumentException("Argument \"itinerary\" is marked as non-null but was passed a null value.");
        }
        _args.arguments.put("itinerary", itinerary);
        if (bundle.containsKey("selectedStep")) {
            // getInt is used only after containsKey, so a missing key falls back to 0 explicitly
            // rather than through getInt's own default.
            _args.arguments.put("selectedStep", bundle.getInt("selectedStep"));
        } else {
            _args.arguments.put("selectedStep", 0);
        }
        return _args;
    }

    public Itinerary getItinerary() {
        return (Itinerary) this.arguments.get("itinerary");
    }

    public int getSelectedStep() {
        // Unboxing assumes the key holds a value, as fromBundle guarantees. On an instance whose
        // map is empty, this throws NullPointerException.
        return (Integer) this.arguments.get("selectedStep");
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
        TransportStepFragmentArgs that = (TransportStepFragmentArgs) object;
        if (this.arguments.containsKey("itinerary") != that.arguments.containsKey("itinerary")) {
            return false;
        }
        if (getItinerary() != null ? !getItinerary().equals(that.getItinerary()) : that.getItinerary() != null) {
            return false;
        }
        if (this.arguments.containsKey("selectedStep") != that.arguments.containsKey("selectedStep")) {
            return false;
        }
        if (getSelectedStep() != that.getSelectedStep()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getItinerary() != null ? getItinerary().hashCode() : 0);
        // Unlike the action classes, no action id is mixed in. For example, a null itinerary with
        // step 2 gives 31 × 31 + 2 = 963.
        result = 31 * result + getSelectedStep();
        return result;
    }

    @Override
    public String toString() {
        return "TransportStepFragmentArgs{" +
                "itinerary=" + getItinerary() +
                ", selectedStep=" + getSelectedStep() +
                "}";
    }
}
