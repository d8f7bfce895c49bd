/*
 * Describes a timed building state as an immutable Wire protobuf message: a required type plus an
 * optional start time and duration, with a Builder and a binary adapter. Builder.build() requires
 * the type. decode reads tags 1 to 3 into a Builder and then calls build(), keeping any other tag
 * as an unknown field. Type numbers are converted through BuildingEventType's adapter, and a
 * number it cannot map is kept as an unknown field.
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

public final class BuildingEvent extends Message<BuildingEvent, BuildingEvent.Builder> {
  public static final ProtoAdapter<BuildingEvent> ADAPTER = new ProtoAdapter_BuildingEvent();

  private static final long serialVersionUID = 0L;

  /**
   * Proto defaults for callers. build() does not substitute them, so unset optional fields stay
   * null.
   */
  public static final BuildingEventType DEFAULT_TYPE = BuildingEventType.normal;

  public static final Long DEFAULT_BEGINTIMESTAMP = 0L;

  public static final Long DEFAULT_TOTALTIME = 0L;

  /**
   * Required: build() refuses a null type, and equals and hashCode call methods on it without a
   * null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.BuildingEventType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final BuildingEventType type;

  /**
   * beginTimeStamp and totalTime are optional INT64 values. When null they are left out of the
   * encoding and toString, and add 0 to the hash.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long beginTimeStamp;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long totalTime;

  public BuildingEvent(BuildingEventType type, Long beginTimeStamp, Long totalTime) {
    // Convenience form that passes ByteString.EMPTY as the unknown fields.
    this(type, beginTimeStamp, totalTime, ByteString.EMPTY);
  }

  /**
   * Stores the values as given without checking type. The required check is in Builder.build().
   */
  public BuildingEvent(BuildingEventType type, Long beginTimeStamp, Long totalTime, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.beginTimeStamp = beginTimeStamp;
    this.totalTime = totalTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.beginTimeStamp = beginTimeStamp;
    builder.totalTime = totalTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BuildingEvent)) return false;
    BuildingEvent o = (BuildingEvent) other;
    return unknownFields().equals(o.unknownFields())
        && type.equals(o.type)
        && Internal.equals(beginTimeStamp, o.beginTimeStamp)
        && Internal.equals(totalTime, o.totalTime);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 as the not-yet-computed marker. For
    // unknown-fields hash u, type hash h and both longs null, the result is ((u*37+h)*37+0)*37+0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + type.hashCode();
      result = result * 37 + (beginTimeStamp != null ? beginTimeStamp.hashCode() : 0);
      result = result * 37 + (totalTime != null ? totalTime.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Starts with ", type=" so that the replace below can swap the leading ", " for the type name,
    // giving for example BuildingEvent{type=normal, totalTime=60}.
    builder.append(", type=").append(type);
    if (beginTimeStamp != null) builder.append(", beginTimeStamp=").append(beginTimeStamp);
    if (totalTime != null) builder.append(", totalTime=").append(totalTime);
    return builder.replace(0, 2, "BuildingEvent{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BuildingEvent, Builder> {
    public BuildingEventType type;

    public Long beginTimeStamp;

    public Long totalTime;

    public Builder() {
    }

    public Builder type(BuildingEventType type) {
      this.type = type;
      return this;
    }

    public Builder beginTimeStamp(Long beginTimeStamp) {
      this.beginTimeStamp = beginTimeStamp;
      return this;
    }

    public Builder totalTime(Long totalTime) {
      this.totalTime = totalTime;
      return this;
    }

    @Override
    public BuildingEvent build() {
      // Rejects a missing type. This also makes decode fail when tag 1 is absent or carried only
      // numbers that could not be mapped.
      if (type == null) {
        throw Internal.missingRequiredFields(type, "type");
      }
      return new BuildingEvent(type, beginTimeStamp, totalTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BuildingEvent extends ProtoAdapter<BuildingEvent> {
    ProtoAdapter_BuildingEvent() {
      super(FieldEncoding.LENGTH_DELIMITED, BuildingEvent.class);
    }

    @Override
    public int encodedSize(BuildingEvent value) {
      // The type is always sized under tag 1, while the two longs count only when non-null,
      // matching encode field for field.
      return BuildingEventType.ADAPTER.encodedSizeWithTag(1, value.type)
          + (value.beginTimeStamp != null ? INT64.encodedSizeWithTag(2, value.beginTimeStamp) : 0)
          + (value.totalTime != null ? INT64.encodedSizeWithTag(3, value.totalTime) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BuildingEvent value) throws IOException {
      BuildingEventType.ADAPTER.encodeWithTag(writer, 1, value.type);
      if (value.beginTimeStamp != null) INT64.encodeWithTag(writer, 2, value.beginTimeStamp);
      if (value.totalTime != null) INT64.encodeWithTag(writer, 3, value.totalTime);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BuildingEvent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A number with no BuildingEventType constant raises EnumConstantNotFoundException. Its
          // raw value is then widened to long and kept as a VARINT unknown field under tag 1, so
          // encode writes it out again. type stays unset, so build() below still throws unless a
          // valid tag 1 also appears in the same message.
          case 1: try {
            builder.type(BuildingEventType.ADAPTER.decode(reader));
          } catch (EnumConstantNotFoundException e) {
            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
          }
          break;
          case 2: builder.beginTimeStamp(INT64.decode(reader)); break;
          case 3: builder.totalTime(INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage before building. The token ties the two calls
      // together.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BuildingEvent redact(BuildingEvent value) {
      // No field here is a nested message, so redaction only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
