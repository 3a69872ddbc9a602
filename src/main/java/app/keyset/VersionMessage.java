/*
 * Defines a protobuf-lite message with a single int version_ field, built around one default
 * instance created when the class loads. parseFrom, both default-instance accessors and the i
 * dispatcher all work from that instance. The dispatcher picks its result by the ordinal of the
 * requested MethodToInvoke: it returns a new empty message, a KeysetBuilderTen wrapping the
 * default instance, or a parser that is created once under a lock and then reused.
 */
package app.keyset;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.b1_2;
import com.google.crypto.tink.shaded.protobuf.q_2;
import com.google.crypto.tink.shaded.protobuf.r0_2;
import com.google.crypto.tink.shaded.protobuf.x_2;

public final class VersionMessage extends
    GeneratedMessageLite implements r0_2 {
  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;

  private static final VersionMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new VersionMessage();
    GeneratedMessageLite.t(VersionMessage.class, DEFAULT_INSTANCE);
  }

  public static VersionMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.crypto.tink.shaded.protobuf.x0_2 PARSER;
  
  /**
   * Returns the same shared object as getDefaultInstance.
   */
  public static VersionMessage defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static VersionMessage parseFrom(
      q_2 registry, ByteString data)
      throws InvalidProtocolBufferException {
    // Parses data against the default instance, passing registry on to GeneratedMessageLite.r;
    // malformed input surfaces as InvalidProtocolBufferException.
    return (VersionMessage) GeneratedMessageLite.r(DEFAULT_INSTANCE, data, registry);
  }

  @Override
  public final GeneratedMessageLite getDefaultInstanceForType() {
    return k();
  }

  @Override
  public final Object i(GeneratedMessageLite.MethodToInvoke method) {
    switch(method.ordinal()) {
    case 0:
      return (byte)1;
    case 1:
      return null;
    case 2:
      Object[] fields = new Object[]{"version_"};
      VersionMessage instance = DEFAULT_INSTANCE;
      return new b1_2(instance, "", fields);
    case 3:
      return new VersionMessage();
    case 4:
      // The builder for this message is a KeysetBuilderTen wrapped around the default instance.
      return new KeysetBuilderTen(getDefaultInstance());
    case 5:
      return DEFAULT_INSTANCE;
    case 6:
      com.google.crypto.tink.shaded.protobuf.x0_2 parser = PARSER;
      if (parser == null) {
        synchronized(VersionMessage.class) {
          // Checked again under the lock so that two threads racing past the first null check
          // store only one parser.
          parser = PARSER;
          if (parser == null) {
            GeneratedMessageLite.a_2 created = new GeneratedMessageLite.a_2(DEFAULT_INSTANCE);
            parser = created;
            PARSER = created;
          }
        }

        return parser;
      }

      return parser;
    default:
      throw new UnsupportedOperationException();
    }
  }

  @Override
  public final x_2 newBuilderForType() {
    return p();
  }
}
