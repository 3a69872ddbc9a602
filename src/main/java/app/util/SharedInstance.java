package app.util;

import markers.Marker;

/**
 * <p>
 * Single shared instance.
 */
public final class SharedInstance implements Marker {

   /**
    * Created once, at class initialization. The class holds no state of its own.
    */
   public static final SharedInstance INSTANCE = new SharedInstance();
}
