/*
 * Immutable protobuf message pairing a required BoostType (tag 1, enum) with a required int64
 * amount (tag 2). Its Builder insists that both are set, and the nested adapter sizes, writes,
 * reads and redacts instances; decoding fills a new Builder tag by tag and ends with build(). Enum
 * numbers that BoostType does not know are not dropped: they are stored as unknown varint fields
 * and written back after the known tags on encode.
 */
package com.syvalia.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

public final class BoostInfo extends Message<BoostInfo, BoostInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<BoostInfo> ADAPTER = new ProtoAdapter_BoostInfo();

  public static final BoostType DEFAULT_TYPE = BoostType.hero_attack;

  public static final Long DEFAULT_AMOUNT = 0L;

  /**
   * 加成类型
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.BoostType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final BoostType type;

  /**
   * 加成数量
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long amount;

  public BoostInfo(BoostType type, Long amount) {
    this(type, amount, ByteString.EMPTY);
  }

  public BoostInfo(BoostType type, Long amount, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.amount = amount;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.amount = amount;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BoostInfo)) return false;
    BoostInfo o = (BoostInfo) other;
    // Unknown fields take part in the comparison, so the same type and amount with different
    // preserved tags are unequal; type and amount must be non-null, which build() ensures.
    return unknownFields().equals(o.unknownFields())
        && type.equals(o.type)
        && amount.equals(o.amount);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field with 0 meaning not yet computed, so a true hash of 0
    // is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + type.hashCode();
      result = result * 37 + amount.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", type=").append(type);
    builder.append(", amount=").append(amount);
    // ", type=T, amount=3" becomes "BoostInfo{type=T, amount=3}" once the leading ", " is replaced
    // by the prefix.
    return builder.replace(0, 2, "BoostInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BoostInfo, Builder> {
    public BoostType type;

    public Long amount;

    public Builder() {
    }

    /**
     * 加成类型
     */
    public Builder type(BoostType type) {
      this.type = type;
      return this;
    }

    /**
     * 加成数量
     */
    public Builder amount(Long amount) {
      this.amount = amount;
      return this;
    }

    @Override
    public BoostInfo build() {
      if (type == null
          || amount == null) {
        // Throws an exception naming each null field, before the throw below is reached.
        Internal.missingRequiredFields(type, "type",
            amount, "amount");
        throw null;
      }
      return new BoostInfo(type, amount, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BoostInfo extends ProtoAdapter<BoostInfo> {
    ProtoAdapter_BoostInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, BoostInfo.class);
    }

    @Override
    public int encodedSize(BoostInfo value) {
      // When this message is nested, its length prefix comes from this sum, so it has to match
      // exactly what encode writes: the same two tags followed by the unknown bytes.
      return BoostType.ADAPTER.encodedSizeWithTag(1, value.type)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.amount)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BoostInfo value) throws IOException {
      BoostType.ADAPTER.encodeWithTag(writer, 1, value.type);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.amount);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BoostInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // A number with no BoostType constant throws EnumConstantNotFoundException; its raw
              // value is then kept as an unknown varint under tag 1 rather than failing at this
              // point.
              builder.type(BoostType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // In that case type stays null, so build() below fails unless another tag 1 in the
              // same message carried a known constant; for example, input holding only an unknown
              // type number and amount 7 does not decode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // If the tag repeats, the later amount replaces the earlier one.
          case 2: builder.amount(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Other tags are read raw by their wire type and saved so that encode can write them
            // back.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BoostInfo redact(BoostInfo value) {
      Builder builder = value.newBuilder();
      // Type and amount are kept; only unknown fields are removed, including enum numbers that
      // were not recognized.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
