/*
 * Defines a protobuf-lite message holding an int version_ and a ByteString keyValue_, with one
 * shared default instance created when the class loads. Parsing and builders start from that
 * instance: parseFrom hands it to GeneratedMessageLite.r, and newBuilder goes through it. The i
 * dispatcher picks its result by the ordinal of the requested MethodToInvoke, returning a new
 * empty message, a KeyValueBuilder, or a lazily created parser. The static clearVersion and
 * setKeyValue write directly into a given message's fields.
 */
package app.keyset;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.b1_2;
import com.google.crypto.tink.shaded.protobuf.q_2;
import com.google.crypto.tink.shaded.protobuf.r0_2;
import com.google.crypto.tink.shaded.protobuf.x_2;

public final class KeyValueMessage2 extends
    GeneratedMessageLite implements r0_2 {
  public static final int VERSION_FIELD_NUMBER = 1;
  public static final int KEY_VALUE_FIELD_NUMBER = 3;

  /**
   * Shared by parseFrom, newBuilder and several cases of i, so writing to it through the static
   * setters would change what every user of the default sees.
   */
  private static final KeyValueMessage2 DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new KeyValueMessage2();
    GeneratedMessageLite.t(KeyValueMessage2.class, DEFAULT_INSTANCE);
  }

  public static KeyValueMessage2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Volatile so that a parser stored inside the lock in case 6 is fully visible to threads that
   * read it without locking; it stays null until first requested.
   */
  private static volatile com.google.crypto.tink.shaded.protobuf.x0_2 PARSER;

  private int version_;
  private ByteString keyValue_;
  public static KeyValueBuilder newBuilder() {
    return (KeyValueBuilder)
        DEFAULT_INSTANCE.h();
  }

  public static KeyValueMessage2 parseFrom(
      q_2 registry, ByteString data)
      throws InvalidProtocolBufferException {
    return (KeyValueMessage2) GeneratedMessageLite.r(DEFAULT_INSTANCE, data, registry);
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
      // These strings must match the private field names exactly, because they are looked up by
      // name rather than by reference.
      Object[] fields = new Object[]{"version_", "keyValue_"};
      KeyValueMessage2 instance = DEFAULT_INSTANCE;
      return new b1_2(instance, "", fields);
    case 3:
      return new KeyValueMessage2();
    case 4:
      return new KeyValueBuilder(getDefaultInstance());
    case 5:
      return DEFAULT_INSTANCE;
    case 6:
      com.google.crypto.tink.shaded.protobuf.x0_2 parser = PARSER;
      if (parser == null) {
        synchronized(KeyValueMessage2.class) {
          // This re-read under the lock is needed because another thread may have stored a parser
          // between the first check and taking the monitor; it keeps the stored parser to a single
          // instance.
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

  public final int getVersion() {
    return this.version_;
  }

  public static void clearVersion(KeyValueMessage2 message) {
    // Resets the field to 0 on the given message, not on a copy.
    message.version_ = 0;
  }

  public final ByteString getKeyValue() {
    return this.keyValue_;
  }

  public static void setKeyValue(KeyValueMessage2 message, ByteString value) {
    // Dereferencing message makes a null message throw NullPointerException before anything is
    // assigned.
    message.getClass();
    message.keyValue_ = value;
  }

  @Override
  public final x_2 newBuilderForType() {
    return p();
  }

  {
    // Runs for every new instance, including DEFAULT_INSTANCE, so keyValue_ starts as ByteString.b
    // rather than null.
    this.keyValue_ = ByteString.b;
  }

}
