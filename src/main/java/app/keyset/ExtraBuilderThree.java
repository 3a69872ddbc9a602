/*
 * A builder type for a shaded protobuf-lite message. Its constructor passes the message to x_2,
 * clone delegates to the inherited d_5, and getDefaultInstanceForType returns the inherited field
 * a.
 */
package app.keyset;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.r0_2;
import com.google.crypto.tink.shaded.protobuf.x_2;

public final class ExtraBuilderThree extends
    x_2
    implements r0_2 {

  @Override
  public final Object clone() {
    return d_5();
  }

  @Override
  public final GeneratedMessageLite getDefaultInstanceForType() {
    return a;
  }

  public ExtraBuilderThree(GeneratedMessageLite message) {
    super(message);
  }
}
