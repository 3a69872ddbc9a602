package data.store;

import androidx.datastore.core.CorruptionException;

import corruption.CorruptionCallback;

/**
 * <p>
 * Rethrows the corruption exception instead of recovering from it.
 */
public final class CorruptionHandler implements CorruptionCallback {

   @Override
   public Object handleCorruption(CorruptionException corruptionException) {
      try {
         // Throwing and catching hands the checked exception to rethrow, which passes it on
         // unchanged without wrapping it.
         throw corruptionException;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /** Throws a checked exception without declaring it. */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable propagates as is.
      throw (T) thrown;
   }
}
