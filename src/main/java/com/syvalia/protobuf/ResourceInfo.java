/*
 * Defines a protobuf message holding a required int64 amount and an optional ResourceType enum,
 * plus the enum itself, numbered 1 to 6. Decoding reads tags into a Builder and keeps an enum
 * number with no matching constant as an unknown varint field instead of failing. build() rejects
 * a missing amount. Encoding writes amount, then type only if it is set, then any preserved
 * unknown fields.
 */
package com.syvalia.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

public final class ResourceInfo extends Message<ResourceInfo, ResourceInfo.Builder> {
  public static final ProtoAdapter<ResourceInfo> ADAPTER = new ProtoAdapter_ResourceInfo();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_AMOUNT = 0L;

  /**
   * This default is not applied anywhere here: a message decoded without tag 2 keeps type null,
   * and encode then leaves the field out.
   */
  public static final ResourceType DEFAULT_TYPE = ResourceType.Food;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long amount;

  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.ResourceInfo$ResourceType#ADAPTER"
  )
  public final ResourceType type;

  public ResourceInfo(Long amount, ResourceType type) {
    this(amount, type, ByteString.EMPTY);
  }

  public ResourceInfo(Long amount, ResourceType type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.amount = amount;
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.amount = amount;
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResourceInfo)) return false;
    ResourceInfo o = (ResourceInfo) other;
    // amount is compared directly and so must be non-null; type may be null, which is why it goes
    // through Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && amount.equals(o.amount)
        && Internal.equals(type, o.type);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + amount.hashCode();
      // A null type adds 0 to the hash.
      result = result * 37 + (type != null ? type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", amount=").append(amount);
    // An unset type is left out: amount 5 with no type prints "ResourceInfo{amount=5}".
    if (type != null) builder.append(", type=").append(type);
    return builder.replace(0, 2, "ResourceInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_ResourceInfo extends ProtoAdapter<ResourceInfo> {
    ProtoAdapter_ResourceInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ResourceInfo.class);
    }

    @Override
    public ResourceInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.amount(ProtoAdapter.INT64.decode(reader)); break;
          // An enum number with no constant, say 9, does not fail decoding. It is stored as
          // unknown field (2, VARINT, 9), and type keeps its earlier value, or null if it had
          // none, so re-encoding still writes the 9.
          case 2: {
            try {
              builder.type(ResourceType.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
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
    public void encode(ProtoWriter writer, ResourceInfo value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.amount);
      // Only a set type is written, and encodedSize uses the same test so the two stay in step.
      if (value.type != null) ResourceType.ADAPTER.encodeWithTag(writer, 2, value.type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(ResourceInfo value) {
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.amount)
          + (value.type != null ? ResourceType.ADAPTER.encodedSizeWithTag(2, value.type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public ResourceInfo redact(ResourceInfo value) {
      // Keeps amount and type as they are and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public enum ResourceType implements WireEnum {
    /**
     * 食物
     */
    Food(1),

    /**
     * 木材
     */
    Wood(2),

    /**
     * 石头
     */
    Stone(3),

    /**
     * 铁矿
     */
    Iron(4),

    /**
     * 黄金
     */
    Gold(5),

    /**
     * 钻石
     */
    Diamond(6);

    public static final ProtoAdapter<ResourceType> ADAPTER = ProtoAdapter.newEnumAdapter(ResourceType.class);

    private final int value;

    ResourceType(int value) {
      this.value = value;
    }

    /**
     * The number returned here is what goes on the wire for each constant.
     */
    @Override
    public int getValue() {
      return value;
    }

    /**
     * Maps a wire number to its constant and returns null for any number outside 1 to 6.
     */
    public static ResourceType fromValue(int value) {
      switch (value) {
        case 1: return Food;
        case 2: return Wood;
        case 3: return Stone;
        case 4: return Iron;
        case 5: return Gold;
        case 6: return Diamond;
        default: return null;
      }
    }
  }

  public static final class Builder extends Message.Builder<ResourceInfo, Builder> {
    public Long amount;

    public ResourceType type;

    public Builder() {
    }

    /**
     * 数量
     */
    public Builder amount(Long amount) {
      this.amount = amount;
      return this;
    }

    /**
     * 资源类型
     */
    public Builder type(ResourceType type) {
      this.type = type;
      return this;
    }

    @Override
    public ResourceInfo build() {
      // type is optional, so only amount is checked.
      if (amount == null) {
        Internal.missingRequiredFields(amount, "amount");
        // missingRequiredFields is expected to throw
        throw null;
      }
      return new ResourceInfo(amount, type, super.buildUnknownFields());
    }
  }
}
