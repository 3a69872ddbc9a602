/*
 * Reads the departures screen's three string arguments (operator, stopId and stopName) from a
 * Bundle into a map. It then exposes typed getters, equality, hashing and a text form. After
 * fromBundle every key is present: operator and stopName may be null, while stopId is never null.
 */
package app.departures;

import android.os.Bundle;

import java.util.HashMap;

public final class OtherOperatorsDeparturesFragmentArgs implements androidx.navigation.NavArgs {
    public final HashMap arguments = new HashMap();

    public static OtherOperatorsDeparturesFragmentArgs fromBundle(Bundle bundle) {
        OtherOperatorsDeparturesFragmentArgs otherOperatorsDeparturesFragmentArgs = new OtherOperatorsDeparturesFragmentArgs();
        // The class loader is set before any read, because the Bundle may need it to rebuild its
        // contents.
        bundle.setClassLoader(OtherOperatorsDeparturesFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("operator")) {
            otherOperatorsDeparturesFragmentArgs.arguments.put("operator", bundle.getString("operator"));
        } else {
            otherOperatorsDeparturesFragmentArgs.arguments.put("operator", null);
        }
        if (bundle.containsKey("stopId")) {
            String stopId = bundle.getString("stopId");
            // A key that is present with a null value is rejected rather than stored, so stopId
            // cannot become null.
            if (stopId == null) {
                throw new IllegalArgumentException("Argument \"stopId\" is marked as non-null but was passed a null value.");
            }
            otherOperatorsDeparturesFragmentArgs.arguments.put("stopId", stopId);
        } else {
            // A missing stopId gets a fixed non-null default, which keeps getStopId non-null.
            otherOperatorsDeparturesFragmentArgs.arguments.put("stopId", "\"\"");
        }
        if (bundle.containsKey("stopName")) {
            otherOperatorsDeparturesFragmentArgs.arguments.put("stopName", bundle.getString("stopName"));
        } else {
            otherOperatorsDeparturesFragmentArgs.arguments.put("stopName", null);
        }
        return otherOperatorsDeparturesFragmentArgs;
    }

    public String getOperator() {
        return (String) arguments.get("operator");
    }

    public String getStopId() {
        return (String) arguments.get("stopId");
    }

    public String getStopName() {
        return (String) arguments.get("stopName");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        OtherOperatorsDeparturesFragmentArgs that = (OtherOperatorsDeparturesFragmentArgs) object;
        // Key presence is compared before the values. This only matters for instances whose map
        // was filled by hand, because fromBundle always puts all three keys.
        if (arguments.containsKey("operator") != that.arguments.containsKey("operator")) {
            return false;
        }
        if (getOperator() != null ? !getOperator().equals(that.getOperator()) : that.getOperator() != null) {
            return false;
        }
        if (arguments.containsKey("stopId") != that.arguments.containsKey("stopId")) {
            return false;
        }
        if (getStopId() != null ? !getStopId().equals(that.getStopId()) : that.getStopId() != null) {
            return false;
        }
        if (arguments.containsKey("stopName") != that.arguments.containsKey("stopName")) {
            return false;
        }
        if (getStopName() != null) {
            return getStopName().equals(that.getStopName());
        } else {
            return that.getStopName() == null;
        }
    }

    @Override
    public int hashCode() {
        // A 31-multiplier hash over the three values, with null counting as 0. With all three null
        // it gives (0+31)*31 = 961, then 961*31 = 29791, plus 0.
        return (((((getOperator() != null ? getOperator().hashCode() : 0) + 31) * 31) + (getStopId() != null ? getStopId().hashCode() : 0)) * 31)
                + (getStopName() != null ? getStopName().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "OtherOperatorsDeparturesFragmentArgs{"
                + "operator=" + getOperator()
                + ", stopId=" + getStopId()
                + ", stopName=" + getStopName()
                + "}";
    }
}
