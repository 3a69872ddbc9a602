package com.minevel.ticketing.proto;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code ServerData}
 */
public  final class ServerData extends
        GeneratedMessageLite<ServerData, ServerData.Builder> implements
        ServerDataOrBuilder {
  private ServerData() {
    serverData_ = com.google.protobuf.ByteString.EMPTY;
  }
  public static final int SERVERDATA_FIELD_NUMBER = 1;
  private com.google.protobuf.ByteString serverData_;
  /**
   * <code>bytes serverData = 1;</code>
   * @return The serverData.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString getServerData() {
    return serverData_;
  }
  /**
   * <code>bytes serverData = 1;</code>
   * @param value The serverData to set.
   */
  private void setServerData(com.google.protobuf.ByteString value) {
    value.getClass();

    serverData_ = value;
  }
  /**
   * <code>bytes serverData = 1;</code>
   */
  public static void setServerData3(
      ServerData instance,
      com.google.protobuf.ByteString value) {
    instance.setServerData(value);
  }
  /**
   * <code>bytes serverData = 1;</code>
   */
  private void clearServerData() {

    serverData_ = getDefaultInstance().getServerData();
  }
  /**
   * <code>bytes serverData = 1;</code>
   */
  public static void clearServerData3(
      ServerData instance) {
    instance.clearServerData();
  }

  public static ServerData parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ServerData parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ServerData parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ServerData parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ServerData parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ServerData parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ServerData parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ServerData parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ServerData parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ServerData parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ServerData parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ServerData parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ServerData prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }
  /**
   * Protobuf type {@code ServerData}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ServerData, Builder> implements
      ServerDataOrBuilder {
    // Construct using ServerData.newBuilder()
    private Builder() {
      super(ServerData.defaultInstanceForBuilder());
    }

    // Used by dynamicMethod for NEW_BUILDER.
    public Builder(int i) {
      this();
    }


    /**
     * <code>bytes serverData = 1;</code>
     * @return The serverData.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getServerData() {
      return instance.getServerData();
    }
    /**
     * <code>bytes serverData = 1;</code>
     * @param value The serverData to set.
     * @return This builder for chaining.
     */
    public Builder setServerData(com.google.protobuf.ByteString value) {
      copyOnWrite();
      ServerData.setServerData3(
      instance, value);
      return this;
    }
    /**
     * <code>bytes serverData = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearServerData() {
      copyOnWrite();
      ServerData.clearServerData3(
      instance);
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ServerData();
      }
      case NEW_BUILDER: {
        return new Builder(0);
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "serverData_",
          };
          java.lang.String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ServerData> parser = PARSER;
        if (parser == null) {
          synchronized (ServerData.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ServerData>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    }
    throw null;
  }


  private static final ServerData DEFAULT_INSTANCE;
  static {
    ServerData defaultInstance = new ServerData();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ServerData.class, defaultInstance);
  }

  public static ServerData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Default instance the builder starts from.
  public static ServerData defaultInstanceForBuilder() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ServerData> PARSER;

  public static com.google.protobuf.Parser<ServerData> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
