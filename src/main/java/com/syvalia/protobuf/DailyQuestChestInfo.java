/*
 * Immutable protobuf message carrying three optional integers (level, points and target), plus any
 * unknown fields met while decoding. ProtoAdapter_DailyQuestChestInfo decodes tags 1 to 3 into a
 * Builder and builds the message. It encodes the message back in the same tag order, followed by
 * the unknown bytes. Every field is final, so values are changed through newBuilder() and build().
 * A null field means absent and is left out of encoding, toString and hashing.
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

public final class DailyQuestChestInfo extends Message<DailyQuestChestInfo, DailyQuestChestInfo.Builder> {
  public static final ProtoAdapter<DailyQuestChestInfo> ADAPTER = new ProtoAdapter_DailyQuestChestInfo();

  private static final long serialVersionUID = 0L;

  /**
   * decode leaves an absent field null; it does not fill in these zeros.
   */
  public static final Integer DEFAULT_LEVEL = 0;

  public static final Integer DEFAULT_POINTS = 0;

  public static final Integer DEFAULT_TARGET = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer level;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer points;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer target;

  /**
   * Shorthand for a message with no unknown fields.
   */
  public DailyQuestChestInfo(Integer level, Integer points, Integer target) {
    this(level, points, target, ByteString.EMPTY);
  }

  public DailyQuestChestInfo(Integer level, Integer points, Integer target,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.level = level;
    this.points = points;
    this.target = target;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.level = level;
    builder.points = points;
    builder.target = target;
    // Carrying unknown fields into the builder means a rebuilt message still re-encodes tags this
    // class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DailyQuestChestInfo)) return false;
    DailyQuestChestInfo o = (DailyQuestChestInfo) other;
    // Internal.equals treats two nulls as equal, so an absent field matches only another absent
    // field and not an explicit 0.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(level, o.level)
        && Internal.equals(points, o.points)
        && Internal.equals(target, o.target);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; null
    // fields add 0 after each multiply by 37.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (level != null ? level.hashCode() : 0);
      result = result * 37 + (points != null ? points.hashCode() : 0);
      result = result * 37 + (target != null ? target.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (level != null) builder.append(", level=").append(level);
    if (points != null) builder.append(", points=").append(points);
    if (target != null) builder.append(", target=").append(target);
    // Only set fields are printed and the first ", " is replaced by the prefix: level=3 and
    // target=10 give DailyQuestChestInfo{level=3, target=10}.
    return builder.replace(0, 2, "DailyQuestChestInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_DailyQuestChestInfo extends ProtoAdapter<DailyQuestChestInfo> {
    ProtoAdapter_DailyQuestChestInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, DailyQuestChestInfo.class);
    }

    @Override
    public DailyQuestChestInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the body opened by beginMessage; a repeated tag
      // overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.level(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.points(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.target(ProtoAdapter.INT32.decode(reader)); break;
          // An unknown tag is decoded by the raw adapter for its wire type and stored, so it
          // survives a decode and re-encode round trip.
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
    public void encode(ProtoWriter writer, DailyQuestChestInfo value) throws IOException {
      // Only null fields are skipped, so a field set to 0 still produces bytes.
      if (value.level != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level);
      if (value.points != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.points);
      if (value.target != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.target);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(DailyQuestChestInfo value) {
      // Must match the byte count of encode exactly, with the same null checks, because enclosing
      // messages use it for their length prefix.
      return (value.level != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.level) : 0)
          + (value.points != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.points) : 0)
          + (value.target != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.target) : 0)
          + value.unknownFields().size();
    }

    @Override
    public DailyQuestChestInfo redact(DailyQuestChestInfo value) {
      // None of the three fields is marked for redaction, so redacting only clears unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<DailyQuestChestInfo, Builder> {
    public Integer level;

    public Integer points;

    public Integer target;

    public Builder() {
    }

    public Builder level(Integer level) {
      this.level = level;
      return this;
    }

    public Builder points(Integer points) {
      this.points = points;
      return this;
    }

    public Builder target(Integer target) {
      this.target = target;
      return this;
    }

    @Override
    public DailyQuestChestInfo build() {
      // Builds a fresh immutable instance each call, passing along unknown fields gathered by the
      // builder.
      return new DailyQuestChestInfo(level, points, target, super.buildUnknownFields());
    }
  }
}
