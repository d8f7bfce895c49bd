/*
 * Holds one immutable event with a required start timestamp and total time, both 64-bit integers,
 * plus an ordered troop list, and converts it to and from protobuf. ADAPTER.decode() collects tags
 * into a Builder and ends with build(), which rejects a message missing either required value.
 * newBuilder() and redact() copy a message back into a Builder. Unrecognised tags are kept as
 * unknown-field bytes and written again after the known fields.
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
import java.util.List;

public final class HealingEvent extends Message<HealingEvent, HealingEvent.Builder> {
  public static final ProtoAdapter<HealingEvent> ADAPTER = new ProtoAdapter_HealingEvent();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_BEGINTIMESTAMP = 0L;

  public static final Long DEFAULT_TOTALTIME = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long beginTimeStamp;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long totalTime;

  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.TroopData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TroopData> troops;

  public HealingEvent(Long beginTimeStamp, Long totalTime, List<TroopData> troops) {
    this(beginTimeStamp, totalTime, troops, ByteString.EMPTY);
  }

  public HealingEvent(Long beginTimeStamp, Long totalTime, List<TroopData> troops,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.beginTimeStamp = beginTimeStamp;
    this.totalTime = totalTime;
    // Immutable copy, so later edits to the builder's or caller's list leave the message
    // unchanged.
    this.troops = Internal.immutableCopyOf("troops", troops);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.beginTimeStamp = beginTimeStamp;
    builder.totalTime = totalTime;
    // Mutable copy, so a builder made from a message can add troops without touching the message.
    builder.troops = Internal.copyOf("troops", troops);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HealingEvent)) return false;
    HealingEvent o = (HealingEvent) other;
    // beginTimeStamp and totalTime are dereferenced directly, so this expects them to be non-null,
    // as build() guarantees. Troop lists compare element by element, in order.
    return unknownFields().equals(o.unknownFields())
        && beginTimeStamp.equals(o.beginTimeStamp)
        && totalTime.equals(o.totalTime)
        && troops.equals(o.troops);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // 0 means not yet computed; after the first call the value is cached in the inherited hashCode
    // field.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + beginTimeStamp.hashCode();
      result = result * 37 + totalTime.hashCode();
      result = result * 37 + troops.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The leading ", " is overwritten with the prefix, so beginTimeStamp 5, totalTime 10 and no
    // troops prints HealingEvent{beginTimeStamp=5, totalTime=10}.
    builder.append(", beginTimeStamp=").append(beginTimeStamp);
    builder.append(", totalTime=").append(totalTime);
    if (!troops.isEmpty()) builder.append(", troops=").append(troops);
    return builder.replace(0, 2, "HealingEvent{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<HealingEvent, Builder> {
    public Long beginTimeStamp;

    public Long totalTime;

    public List<TroopData> troops;

    public Builder() {
      // Empty and mutable so decode() can append troops directly.
      troops = Internal.newMutableList();
    }

    public Builder beginTimeStamp(Long beginTimeStamp) {
      this.beginTimeStamp = beginTimeStamp;
      return this;
    }

    public Builder totalTime(Long totalTime) {
      this.totalTime = totalTime;
      return this;
    }

    public Builder troops(List<TroopData> troops) {
      Internal.checkElementsNotNull(troops);
      // Stores the given list itself; the immutable copy is taken only in the message constructor.
      this.troops = troops;
      return this;
    }

    @Override
    public HealingEvent build() {
      // An empty troop list passes; only the two 64-bit values are required.
      if (beginTimeStamp == null
          || totalTime == null) {
        throw Internal.missingRequiredFields(beginTimeStamp, "beginTimeStamp",
            totalTime, "totalTime");
      }
      return new HealingEvent(beginTimeStamp, totalTime, troops, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HealingEvent extends ProtoAdapter<HealingEvent> {
    ProtoAdapter_HealingEvent() {
      super(FieldEncoding.LENGTH_DELIMITED, HealingEvent.class);
    }

    @Override
    public int encodedSize(HealingEvent value) {
      // Has to match encode() byte for byte. Both required values are counted even when zero: 0
      // and 0 with no troops is 2 bytes each, 4 in total, while a negative INT64 takes a 10-byte
      // varint.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.beginTimeStamp)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.totalTime)
          + TroopData.ADAPTER.asRepeated().encodedSizeWithTag(3, value.troops)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HealingEvent value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.beginTimeStamp);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.totalTime);
      TroopData.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.troops);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HealingEvent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.beginTimeStamp(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.totalTime(ProtoAdapter.INT64.decode(reader)); break;
          // Each tag-3 entry is one troop, appended in arrival order.
          case 3: builder.troops.add(TroopData.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are read raw by their wire encoding and kept, so re-encoding reproduces
            // them.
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
    public HealingEvent redact(HealingEvent value) {
      Builder builder = value.newBuilder();
      // Redacts each troop with TroopData's adapter and drops unknown fields; the two 64-bit
      // values are copied unchanged.
      Internal.redactElements(builder.troops, TroopData.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
