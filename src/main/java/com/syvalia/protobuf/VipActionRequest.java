/*
 * Carries one VIP action request as a protobuf message. A required action type sits under tag 1,
 * with an optional title under tag 2 and an optional day count under tag 3. Instances are
 * immutable and are created or edited through Builder, whose build() insists on an action type.
 * The nested adapter encodes and decodes instances. While decoding, enum numbers that
 * VipActionType or VipTitle do not define are stored as unknown fields instead of raising an
 * error.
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

public final class VipActionRequest extends Message<VipActionRequest, VipActionRequest.Builder> {
  public static final ProtoAdapter<VipActionRequest> ADAPTER = new ProtoAdapter_VipActionRequest();

  private static final long serialVersionUID = 0L;

  public static final VipActionType DEFAULT_ACTIONTYPE = VipActionType.buyVip;

  public static final VipTitle DEFAULT_TITLE = VipTitle.knight;

  public static final Integer DEFAULT_DAYS = 0;

  @WireField(
      adapter = "com.syvalia.protobuf.VipActionType#ADAPTER",
      label = WireField.Label.REQUIRED,
      tag = 1
  )
  public final VipActionType actionType;

  @WireField(
      adapter = "com.syvalia.protobuf.VipTitle#ADAPTER",
      tag = 2
  )
  public final VipTitle title;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 3
  )
  public final Integer days;

  public VipActionRequest(VipActionType actionType, VipTitle title, Integer days) {
    this(actionType, title, days, ByteString.EMPTY);
  }

  /**
   * Stores the values as given. title and days may be null, but equals and hashCode read
   * actionType without a null test, so it must be set.
   */
  public VipActionRequest(VipActionType actionType, VipTitle title, Integer days,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.actionType = actionType;
    this.title = title;
    this.days = days;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.actionType = actionType;
    builder.title = title;
    builder.days = days;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * title and days use the null-tolerant comparison because they are optional. Differing unknown
   * bytes alone make two requests unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VipActionRequest)) return false;
    VipActionRequest o = (VipActionRequest) other;
    return unknownFields().equals(o.unknownFields())
        && actionType.equals(o.actionType)
        && Internal.equals(title, o.title)
        && Internal.equals(days, o.days);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed. An
    // absent optional field contributes 0 before the next multiplication by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + actionType.hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (days != null ? days.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", actionType=").append(actionType);
    if (title != null) builder.append(", title=").append(title);
    if (days != null) builder.append(", days=").append(days);
    // Example: actionType buyVip with days 7 gives ', actionType=buyVip, days=7', which becomes
    // 'VipActionRequest{actionType=buyVip, days=7}'.
    return builder.replace(0, 2, "VipActionRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VipActionRequest, Builder> {
    public VipActionType actionType;

    public VipTitle title;

    public Integer days;

    public Builder() {
    }

    public Builder actionType(VipActionType actionType) {
      this.actionType = actionType;
      return this;
    }

    public Builder title(VipTitle title) {
      this.title = title;
      return this;
    }

    public Builder days(Integer days) {
      this.days = days;
      return this;
    }

    @Override
    public VipActionRequest build() {
      // Only actionType is required. title and days may stay null and are then left out of the
      // encoded bytes.
      if (actionType == null) {
        throw Internal.missingRequiredFields(actionType, "actionType");
      }
      return new VipActionRequest(actionType, title, days, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VipActionRequest extends ProtoAdapter<VipActionRequest> {
    ProtoAdapter_VipActionRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, VipActionRequest.class);
    }

    @Override
    public int encodedSize(VipActionRequest value) {
      // Sums the tagged sizes of exactly the fields encode writes, with absent optional fields
      // costing zero bytes, so the two methods must change together.
      return VipActionType.ADAPTER.encodedSizeWithTag(1, value.actionType)
          + (value.title != null ? VipTitle.ADAPTER.encodedSizeWithTag(2, value.title) : 0)
          + (value.days != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.days) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VipActionRequest value) throws IOException {
      VipActionType.ADAPTER.encodeWithTag(writer, 1, value.actionType);
      if (value.title != null) VipTitle.ADAPTER.encodeWithTag(writer, 2, value.title);
      if (value.days != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.days);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VipActionRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // An action number that VipActionType does not define makes the enum adapter throw, and
          // the catch keeps the raw number as an unknown varint under tag 1. Example: a value of 9
          // becomes unknown field (1, VARINT, 9) and actionType stays null. build() then throws
          // unless a later tag 1 carries a known value.
          case 1: {
            try {
              builder.actionType(VipActionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // An unknown title number is preserved the same way, as an unknown varint under tag 2.
          // title stays null, which build() accepts.
          case 2: {
            try {
              builder.title(VipTitle.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag 3 keeps its last value, because the setter overwrites.
          case 3: builder.days(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws missing-required-fields when no valid tag 1 was read.
      return builder.build();
    }

    @Override
    public VipActionRequest redact(VipActionRequest value) {
      // With no nested messages, redaction only strips the unknown fields, including any unknown
      // enum numbers saved during decode.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
