/*
 * Defines a protobuf-lite message that holds an int version (field 1) and a ByteString key value
 * (field 3), with static helpers that write those fields directly. The lite runtime drives the
 * class through i(), which by ordinal returns the initialized flag, the field schema, fresh
 * instances, builders, the shared default instance and a lazily built parser. The static block
 * creates and registers the default instance before any builder or parse call can use it.
 */
package app.keyset;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.b1_2;
import com.google.crypto.tink.shaded.protobuf.q_2;
import com.google.crypto.tink.shaded.protobuf.r0_2;
import com.google.crypto.tink.shaded.protobuf.x0_2;
import com.google.crypto.tink.shaded.protobuf.x_2;

public final class KeyValueMessage extends GeneratedMessageLite implements r0_2 {
    // Field names are looked up reflectively by the message info below
    private int version_;
    public static final int VERSION_FIELD_NUMBER = 1;

    public final int getVersion() {
        return version_;
    }

    public static void clearVersion(KeyValueMessage message) {
        // Resets the field to 0, the same value a newly constructed message holds.
        message.version_ = 0;
    }

    private ByteString keyValue_ = ByteString.b;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;

    public final ByteString getKeyValue() {
        return keyValue_;
    }

    public static void setKeyValue(KeyValueMessage message, ByteString keyValue) {
        message.getClass();
        message.keyValue_ = keyValue;
    }

    public static KeyValueMessageBuilder newBuilder() {
        return (KeyValueMessageBuilder) DEFAULT_INSTANCE.h();
    }

    public static KeyValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyValueMessage parseFrom(
            q_2 extensionRegistry,
            ByteString data
    ) throws InvalidProtocolBufferException {
        // The default instance is handed to r as the template, and the cast is needed because r
        // returns a type shared across messages.
        return (KeyValueMessage)
                r(DEFAULT_INSTANCE,
                        data, extensionRegistry
                );
    }

    // Operations requested by the lite runtime, selected by ordinal
    @Override
    public final Object i(MethodToInvoke method) {
        switch (method.ordinal()) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: {
                // These strings must match the declared field names exactly and follow
                // field-number order, version_ (1) before keyValue_ (3), so renaming a field means
                // updating this array too.
                Object[] objects = {
                        "version_",
                        "keyValue_"
                };
                return new b1_2(
                        DEFAULT_INSTANCE,
                        "", objects);
            }
            case 3:
                return new KeyValueMessage();
            case 4:
                return new KeyValueMessageBuilder(getDefaultInstance());
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Reads the volatile PARSER once, then re-checks it under the class lock, so
                // concurrent first callers create a single parser and every later call returns
                // that same object.
                x0_2 parser = PARSER;
                if (parser == null) {
                    synchronized (KeyValueMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.a_2(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default: throw new UnsupportedOperationException();
        }
    }

    static {
        KeyValueMessage defaultInstance = new KeyValueMessage();
        // This is assigned before t runs, so the registered instance is the same object that
        // newBuilder and case 5 use.
        DEFAULT_INSTANCE = defaultInstance;
        t(KeyValueMessage.class,
                defaultInstance);
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return k();
    }

    @Override
    public final x_2 newBuilderForType() {
        return p();
    }

    private static volatile x0_2 PARSER;
    private static final KeyValueMessage DEFAULT_INSTANCE;
}
