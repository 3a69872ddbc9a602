/*
 * Generic callback that reports either a success value of type V or an error of type A.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.shared;

import androidx.annotation.Keep;

@Keep
public interface LibraryCallback<V, A> {
    void onSuccess(V value);
    void onError(A error);
}
