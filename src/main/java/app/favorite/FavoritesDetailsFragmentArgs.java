/*
 * Navigation arguments for the favorite details screen, holding one required Place under the key
 * "place". fromBundle fills it and rejects a missing key or a null value with
 * IllegalArgumentException; equals, hashCode and toString all read that single entry.
 */
package app.favorite;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.itinerary.Place;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class FavoritesDetailsFragmentArgs
        implements NavArgs {

    public final HashMap values = new HashMap();

    public static FavoritesDetailsFragmentArgs fromBundle(final Bundle bundle) {
        final var result = new FavoritesDetailsFragmentArgs();
        // Setting the class loader first lets the bundle unmarshal the Place class when the value
        // is read.
        bundle.setClassLoader(FavoritesDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("place")) {
            // The test depends only on the Place class, so in a given build every call takes the
            // same branch.
            if (Parcelable.class.isAssignableFrom(Place.class) ||
                    Serializable.class.isAssignableFrom(Place.class)) {
                final var place = (Place) bundle.get("place");
                if (place == null) {
                    throw new IllegalArgumentException(
                            "Argument \"place\" is marked as non-null but was passed a null value.");
                }
                result.values.put("place", place);
            }
            else {
                throw new UnsupportedOperationException(
                        Place.class.getName() +
                                " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        else {
            throw new IllegalArgumentException(
                    "Required argument \"place\" is missing and does not have an android:defaultValue");
        }
        return result;
    }

    public final Place getPlace() {
        return (Place) values.get("place");
    }

    @Override
    public final boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        final var that = (FavoritesDetailsFragmentArgs) object;
        // Presence is compared before value, so args with no entry differ from args whose entry
        // holds null.
        if (values.containsKey("place") != that.values.containsKey("place")) {
            return false;
        }
        else if (getPlace() != null ? !getPlace().equals(that.getPlace()) : that.getPlace() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // With one 31* step from 1, a null place hashes to 31 and any other place to 31 plus its
        // own hash.
        result = 31 * result + (getPlace() != null ? getPlace().hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "FavoritesDetailsFragmentArgs{"
                + "place="
                + getPlace()
                + "}";
    }

}
