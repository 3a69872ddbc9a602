/*
 * Holds two IntStateHolder fields, both created with Integer.MAX_VALUE; it has no methods of its
 * own.
 */
package lazy;

import runtime.IntStateHolder;

public final class LazyPlaceholderState implements androidx.compose.foundation.lazy.a_2 {
  public final IntStateHolder maxWidthState = androidx.compose.runtime.f_2.g(Integer.MAX_VALUE);
  public final IntStateHolder maxHeightState = androidx.compose.runtime.f_2.g(Integer.MAX_VALUE);
}
