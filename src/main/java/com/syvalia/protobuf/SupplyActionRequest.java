/*
 * Models a request for supplies or reinforcements: a required action kind plus an optional
 * resource, target unit name, coordinates, request time and resource type, with a builder and a
 * protobuf wire adapter. The adapter's decode fills a Builder field by field and ends in build(),
 * which enforces the required action kind. Encode writes the set fields in tag order 1 to 7 and
 * then the preserved unknown bytes. Optional fields that were never set stay null and are left out
 * of the encoding, equality, hash and text form.
 */
package com.syvalia.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 请求增援或补给
 */
public final class SupplyActionRequest extends Message<SupplyActionRequest, SupplyActionRequest.Builder> {
  public static final ProtoAdapter<SupplyActionRequest> ADAPTER = new ProtoAdapter_SupplyActionRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Neither build() nor decode puts the DEFAULT_ constants in place; an unset field stays null, so
   * any fallback to these values has to be applied by whoever reads the field.
   */
  public static final SupplyActionType DEFAULT_ACTIONTYPE = SupplyActionType.requestSupply;

  public static final String DEFAULT_TRANSPORTTONAME = "";

  public static final Integer DEFAULT_X = 0;

  public static final Integer DEFAULT_Y = 0;

  public static final Long DEFAULT_REQUESTTIME = 0L;

  public static final ResourceInfo.ResourceType DEFAULT_RESOURCETYPE = ResourceInfo.ResourceType.Food;

  /**
   * 支援操作类型
   */
  @WireField(
      adapter = "com.syvalia.protobuf.SupplyActionType#ADAPTER",
      label = WireField.Label.REQUIRED,
      tag = 1
  )
  public final SupplyActionType actionType;

  /**
   * 补给时的资源
   */
  @WireField(
      adapter = "com.syvalia.protobuf.ResourceInfo#ADAPTER",
      tag = 2
  )
  public final ResourceInfo resource;

  /**
   * 增援时要调出的部队的名称
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String transportToName;

  /**
   * 补给为补给出去的X坐标，补给回来为要回收到目的坐标的X,SOS，为求援的x
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 4
  )
  public final Integer x;

  /**
   * 补给为补给出去的Y坐标，补给回来为要回收到目的坐标的Y,SOS，为求援的y
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 5
  )
  public final Integer y;

  /**
   * 发出支援的时间
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 6
  )
  public final Long requestTime;

  /**
   * 请求补给的资源类型 默认粮食[SOS]请求的资源类型
   */
  @WireField(
      adapter = "com.syvalia.protobuf.ResourceInfo$ResourceType#ADAPTER",
      tag = 7
  )
  public final ResourceInfo.ResourceType resourceType;

  public SupplyActionRequest(SupplyActionType actionType, ResourceInfo resource, String transportToName, Integer x, Integer y, Long requestTime, ResourceInfo.ResourceType resourceType) {
    this(actionType, resource, transportToName, x, y, requestTime, resourceType, ByteString.EMPTY);
  }

  /**
   * Stores the arguments as given; only actionType is dereferenced unconditionally by equals and
   * hashCode, so it must be non-null, while every other field may be null.
   */
  public SupplyActionRequest(SupplyActionType actionType, ResourceInfo resource, String transportToName, Integer x, Integer y, Long requestTime, ResourceInfo.ResourceType resourceType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.actionType = actionType;
    this.resource = resource;
    this.transportToName = transportToName;
    this.x = x;
    this.y = y;
    this.requestTime = requestTime;
    this.resourceType = resourceType;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so building the copy unchanged yields a message
    // equal to this one.
    Builder builder = new Builder();
    builder.actionType = actionType;
    builder.resource = resource;
    builder.transportToName = transportToName;
    builder.x = x;
    builder.y = y;
    builder.requestTime = requestTime;
    builder.resourceType = resourceType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SupplyActionRequest)) return false;
    SupplyActionRequest o = (SupplyActionRequest) other;
    // actionType is compared directly, while the optional fields go through Internal.equals so
    // that two nulls count as a match.
    return unknownFields().equals(o.unknownFields())
        && actionType.equals(o.actionType)
        && Internal.equals(resource, o.resource)
        && Internal.equals(transportToName, o.transportToName)
        && Internal.equals(x, o.x)
        && Internal.equals(y, o.y)
        && Internal.equals(requestTime, o.requestTime)
        && Internal.equals(resourceType, o.resourceType);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Each field is folded in as result * 37 plus its hash, with a null field adding 0, and the
      // total is cached in the inherited hashCode, where 0 means not yet computed.
      result = unknownFields().hashCode();
      result = result * 37 + actionType.hashCode();
      result = result * 37 + (resource != null ? resource.hashCode() : 0);
      result = result * 37 + (transportToName != null ? transportToName.hashCode() : 0);
      result = result * 37 + (x != null ? x.hashCode() : 0);
      result = result * 37 + (y != null ? y.hashCode() : 0);
      result = result * 37 + (requestTime != null ? requestTime.hashCode() : 0);
      result = result * 37 + (resourceType != null ? resourceType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Optional fields appear only when set, so a request holding just requestSupply prints
    // SupplyActionRequest{actionType=requestSupply}.
    builder.append(", actionType=").append(actionType);
    if (resource != null) builder.append(", resource=").append(resource);
    if (transportToName != null) builder.append(", transportToName=").append(transportToName);
    if (x != null) builder.append(", x=").append(x);
    if (y != null) builder.append(", y=").append(y);
    if (requestTime != null) builder.append(", requestTime=").append(requestTime);
    if (resourceType != null) builder.append(", resourceType=").append(resourceType);
    return builder.replace(0, 2, "SupplyActionRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SupplyActionRequest, Builder> {
    public SupplyActionType actionType;

    public ResourceInfo resource;

    public String transportToName;

    public Integer x;

    public Integer y;

    public Long requestTime;

    public ResourceInfo.ResourceType resourceType;

    public Builder() {
    }

    /**
     * 支援操作类型
     */
    public Builder actionType(SupplyActionType actionType) {
      this.actionType = actionType;
      return this;
    }

    /**
     * 发出支援的时间
     */
    public Builder requestTime(Long requestTime) {
      this.requestTime = requestTime;
      return this;
    }

    /**
     * 补给时的资源
     */
    public Builder resource(ResourceInfo resource) {
      this.resource = resource;
      return this;
    }

    /**
     * 请求补给的资源类型 默认粮食[SOS]请求的资源类型
     */
    public Builder resourceType(ResourceInfo.ResourceType resourceType) {
      this.resourceType = resourceType;
      return this;
    }

    /**
     * 增援时要调出的部队的名称
     */
    public Builder transportToName(String transportToName) {
      this.transportToName = transportToName;
      return this;
    }

    /**
     * 补给为补给出去的X坐标，补给回来为要回收到目的坐标的X,SOS，为求援的x
     */
    public Builder x(Integer x) {
      this.x = x;
      return this;
    }

    /**
     * 补给为补给出去的Y坐标，补给回来为要回收到目的坐标的Y,SOS，为求援的y
     */
    public Builder y(Integer y) {
      this.y = y;
      return this;
    }

    @Override
    public SupplyActionRequest build() {
      if (actionType == null) {
        // This is the only required field; decode ends here both when tag 1 is absent and when its
        // number matched no action kind.
        throw Internal.missingRequiredFields(actionType, "actionType");
      }
      return new SupplyActionRequest(actionType, resource, transportToName, x, y, requestTime, resourceType, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SupplyActionRequest extends ProtoAdapter<SupplyActionRequest> {
    ProtoAdapter_SupplyActionRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SupplyActionRequest.class);
    }

    @Override
    public int encodedSize(SupplyActionRequest value) {
      // Must add up exactly what encode writes, field for field, because the size sets the length
      // prefix when this message is nested inside another; a null optional field adds 0.
      return SupplyActionType.ADAPTER.encodedSizeWithTag(1, value.actionType)
          + (value.resource != null ? ResourceInfo.ADAPTER.encodedSizeWithTag(2, value.resource) : 0)
          + (value.transportToName != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.transportToName) : 0)
          + (value.x != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.x) : 0)
          + (value.y != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.y) : 0)
          + (value.requestTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.requestTime) : 0)
          + (value.resourceType != null ? ResourceInfo.ResourceType.ADAPTER.encodedSizeWithTag(7, value.resourceType) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SupplyActionRequest value) throws IOException {
      // actionType is written unconditionally because build() never leaves it null.
      SupplyActionType.ADAPTER.encodeWithTag(writer, 1, value.actionType);
      if (value.resource != null) ResourceInfo.ADAPTER.encodeWithTag(writer, 2, value.resource);
      if (value.transportToName != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.transportToName);
      if (value.x != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.x);
      if (value.y != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.y);
      if (value.requestTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.requestTime);
      if (value.resourceType != null) ResourceInfo.ResourceType.ADAPTER.encodeWithTag(writer, 7, value.resourceType);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SupplyActionRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is handed back to endMessage once nextTag returns -1, which
      // marks the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // An action number outside 1 to 3 does not stop decoding: it is kept as an unknown
            // varint under tag 1 and actionType is left as it was, so if no valid tag 1 arrives,
            // build() throws; a lone tag 1 carrying 7 ends that way.
            try {
              builder.actionType(SupplyActionType.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // The nested resource is decoded in full by its own adapter, and a later tag 2 replaces
          // it rather than merging into it.
          case 2: builder.resource(ResourceInfo.ADAPTER.decode(reader)); break;
          case 3: builder.transportToName(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.x(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.y(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.requestTime(ProtoAdapter.INT64.decode(reader)); break;
          case 7: {
            // An unrecognized resource type number is kept the same way, but because this field is
            // optional the message still builds with resourceType null, and encode writes the
            // number back from the unknown bytes.
            try {
              builder.resourceType(ResourceInfo.ResourceType.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read raw with the wire type it declares and stored, so it survives
            // a decode followed by an encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SupplyActionRequest redact(SupplyActionRequest value) {
      Builder builder = value.newBuilder();
      // The nested resource is redacted through its own adapter, while the scalar fields are
      // copied unchanged.
      if (builder.resource != null) builder.resource = ResourceInfo.ADAPTER.redact(builder.resource);
      // Dropping the unknown bytes also discards any unrecognized enum numbers that decode stored
      // there.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
