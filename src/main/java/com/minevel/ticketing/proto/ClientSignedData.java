package com.minevel.ticketing.proto;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code ClientSignedData}
 */
public  final class ClientSignedData extends
        GeneratedMessageLite<ClientSignedData, ClientSignedData.Builder> implements
        ClientSignedDataOrBuilder {
  private ClientSignedData() {
    formatVersion_ = "";
    serverData_ = com.google.protobuf.ByteString.EMPTY;
  }
  public static final int FORMATVERSION_FIELD_NUMBER = 1;
  private java.lang.String formatVersion_;
  /**
   * <code>string formatVersion = 1;</code>
   * @return The formatVersion.
   */
  @java.lang.Override
  public java.lang.String getFormatVersion() {
    return formatVersion_;
  }
  /**
   * <code>string formatVersion = 1;</code>
   * @return The bytes for formatVersion.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getFormatVersionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(formatVersion_);
  }
  /**
   * <code>string formatVersion = 1;</code>
   * @param value The formatVersion to set.
   */
  private void setFormatVersion(
      java.lang.String value) {
    value.getClass();

    formatVersion_ = value;
  }
  /**
   * <code>string formatVersion = 1;</code>
   */
  public static void setFormatVersion2(
      ClientSignedData instance,
      java.lang.String value) {
    instance.setFormatVersion(value);
  }
  /**
   * <code>string formatVersion = 1;</code>
   */
  private void clearFormatVersion() {

    formatVersion_ = getDefaultInstance().getFormatVersion();
  }
  /**
   * <code>string formatVersion = 1;</code>
   */
  public static void clearFormatVersion2(
      ClientSignedData instance) {
    instance.clearFormatVersion();
  }
  /**
   * <code>string formatVersion = 1;</code>
   * @param value The bytes for formatVersion to set.
   */
  private void setFormatVersionBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    formatVersion_ = value.toStringUtf8();

  }
  /**
   * <code>string formatVersion = 1;</code>
   */
  public static void setFormatVersionBytes2(
      ClientSignedData instance,
      com.google.protobuf.ByteString value) {
    instance.setFormatVersionBytes(value);
  }

  public static final int TIMESLOTID_FIELD_NUMBER = 2;
  private long timeSlotId_;
  /**
   * @return The timeSlotId.
   */
  @java.lang.Override
  public long getTimeSlotId() {
    return timeSlotId_;
  }
  /**
   * @param value The timeSlotId to set.
   */
  private void setTimeSlotId(long value) {

    timeSlotId_ = value;
  }
  public static void setTimeSlotId2(
      ClientSignedData instance,
      long value) {
    instance.setTimeSlotId(value);
  }
  private void clearTimeSlotId() {

    timeSlotId_ = 0L;
  }
  public static void clearTimeSlotId2(
      ClientSignedData instance) {
    instance.clearTimeSlotId();
  }

  public static final int SIGNATUREDATETIMEUTC_FIELD_NUMBER = 3;
  private long signatureDateTimeUtc_;
  /**
   * @return The signatureDateTimeUtc.
   */
  @java.lang.Override
  public long getSignatureDateTimeUtc() {
    return signatureDateTimeUtc_;
  }
  /**
   * @param value The signatureDateTimeUtc to set.
   */
  private void setSignatureDateTimeUtc(long value) {

    signatureDateTimeUtc_ = value;
  }
  public static void setSignatureDateTimeUtc2(
      ClientSignedData instance,
      long value) {
    instance.setSignatureDateTimeUtc(value);
  }
  private void clearSignatureDateTimeUtc() {

    signatureDateTimeUtc_ = 0L;
  }
  public static void clearSignatureDateTimeUtc2(
      ClientSignedData instance) {
    instance.clearSignatureDateTimeUtc();
  }

  public static final int SERVERDATA_FIELD_NUMBER = 4;
  private com.google.protobuf.ByteString serverData_;
  /**
   * <code>bytes serverData = 4;</code>
   * @return The serverData.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString getServerData() {
    return serverData_;
  }
  /**
   * <code>bytes serverData = 4;</code>
   * @param value The serverData to set.
   */
  private void setServerData(com.google.protobuf.ByteString value) {
    value.getClass();

    serverData_ = value;
  }
  /**
   * <code>bytes serverData = 4;</code>
   */
  public static void setServerData2(
      ClientSignedData instance,
      com.google.protobuf.ByteString value) {
    instance.setServerData(value);
  }
  /**
   * <code>bytes serverData = 4;</code>
   */
  private void clearServerData() {

    serverData_ = getDefaultInstance().getServerData();
  }
  /**
   * <code>bytes serverData = 4;</code>
   */
  public static void clearServerData2(
      ClientSignedData instance) {
    instance.clearServerData();
  }

  public static ClientSignedData parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ClientSignedData parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ClientSignedData parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ClientSignedData parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ClientSignedData parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ClientSignedData parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ClientSignedData parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ClientSignedData parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ClientSignedData parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ClientSignedData parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ClientSignedData parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ClientSignedData parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ClientSignedData prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }
  /**
   * Protobuf type {@code ClientSignedData}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ClientSignedData, Builder> implements
      ClientSignedDataOrBuilder {
    // Construct using ClientSignedData.newBuilder()
    private Builder() {
      super(ClientSignedData.defaultInstanceForBuilder());
    }

    // Used by dynamicMethod for NEW_BUILDER.
    public Builder(int i) {
      this();
    }


    /**
     * <code>string formatVersion = 1;</code>
     * @return The formatVersion.
     */
    @java.lang.Override
    public java.lang.String getFormatVersion() {
      return instance.getFormatVersion();
    }
    /**
     * <code>string formatVersion = 1;</code>
     * @return The bytes for formatVersion.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getFormatVersionBytes() {
      return instance.getFormatVersionBytes();
    }
    /**
     * <code>string formatVersion = 1;</code>
     * @param value The formatVersion to set.
     * @return This builder for chaining.
     */
    public Builder setFormatVersion(
         java.lang.String value) {
      copyOnWrite();
      ClientSignedData.setFormatVersion2(
      instance, value);
      return this;
    }
    /**
     * <code>string formatVersion = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearFormatVersion() {
      copyOnWrite();
      ClientSignedData.clearFormatVersion2(
      instance);
      return this;
    }
    /**
     * <code>string formatVersion = 1;</code>
     * @param value The bytes for formatVersion to set.
     * @return This builder for chaining.
     */
    public Builder setFormatVersionBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      ClientSignedData.setFormatVersionBytes2(
      instance, value);
      return this;
    }

    /**
     * @return The timeSlotId.
     */
    @java.lang.Override
    public long getTimeSlotId() {
      return instance.getTimeSlotId();
    }
    /**
     * @param value The timeSlotId to set.
     * @return This builder for chaining.
     */
    public Builder setTimeSlotId(long value) {
      copyOnWrite();
      ClientSignedData.setTimeSlotId2(
      instance, value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearTimeSlotId() {
      copyOnWrite();
      ClientSignedData.clearTimeSlotId2(
      instance);
      return this;
    }

    /**
     * @return The signatureDateTimeUtc.
     */
    @java.lang.Override
    public long getSignatureDateTimeUtc() {
      return instance.getSignatureDateTimeUtc();
    }
    /**
     * @param value The signatureDateTimeUtc to set.
     * @return This builder for chaining.
     */
    public Builder setSignatureDateTimeUtc(long value) {
      copyOnWrite();
      ClientSignedData.setSignatureDateTimeUtc2(
      instance, value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearSignatureDateTimeUtc() {
      copyOnWrite();
      ClientSignedData.clearSignatureDateTimeUtc2(
      instance);
      return this;
    }

    /**
     * <code>bytes serverData = 4;</code>
     * @return The serverData.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getServerData() {
      return instance.getServerData();
    }
    /**
     * <code>bytes serverData = 4;</code>
     * @param value The serverData to set.
     * @return This builder for chaining.
     */
    public Builder setServerData(com.google.protobuf.ByteString value) {
      copyOnWrite();
      ClientSignedData.setServerData2(
      instance, value);
      return this;
    }
    /**
     * <code>bytes serverData = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearServerData() {
      copyOnWrite();
      ClientSignedData.clearServerData2(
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
        return new ClientSignedData();
      }
      case NEW_BUILDER: {
        return new Builder(0);
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "formatVersion_",
            "timeSlotId_",
            "signatureDateTimeUtc_",
            "serverData_",
          };
          java.lang.String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001Ȉ\u0002\u0003\u0003" +
              "\u0003\u0004\n";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ClientSignedData> parser = PARSER;
        if (parser == null) {
          synchronized (ClientSignedData.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ClientSignedData>(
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


  private static final ClientSignedData DEFAULT_INSTANCE;
  static {
    ClientSignedData defaultInstance = new ClientSignedData();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ClientSignedData.class, defaultInstance);
  }

  public static ClientSignedData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Default instance the builder starts from.
  public static ClientSignedData defaultInstanceForBuilder() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ClientSignedData> PARSER;

  public static com.google.protobuf.Parser<ClientSignedData> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
