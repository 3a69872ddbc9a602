/*
 * Holds shared statics: a one-element array holding the Bundle class, and one ArrayMap cache
 * shared by every user.
 */
package navigation;

import android.os.Bundle;

import collection.ArrayMap;

public abstract class NavConstants {
    public static final Class[] argTypes = {Bundle.class};
    public static final ArrayMap cache = new ArrayMap();

    public NavConstants() {
    }
}
