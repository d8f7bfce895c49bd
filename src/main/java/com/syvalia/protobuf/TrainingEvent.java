/*
 * Carries one immutable protobuf record of a training run through the Wire runtime: a start
 * timestamp, a total time, a troop type and an amount, all four required. The Builder gathers the
 * values, and build throws when any of them is null, so every event that build or decode returns
 * has all four set. The nested adapter writes fields 1 to 4 in order and then the preserved
 * unknown bytes, and decode reads tags back into a Builder while keeping tags it does not
 * recognise.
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

public final class TrainingEvent extends Message<TrainingEvent, TrainingEvent.Builder> {
  public static final ProtoAdapter<TrainingEvent> ADAPTER = new ProtoAdapter_TrainingEvent();

  private static final long serialVersionUID = 0L;

  /**
   * Total time and amount reuse this constant, so all three defaults are the same boxed 0L; build
   * and decode never apply them.
   */
  public static final Long DEFAULT_BEGINTIMESTAMP = 0L;

  public static final Long DEFAULT_TOTALTIME = DEFAULT_BEGINTIMESTAMP;

  public static final Integer DEFAULT_TROOPTYPE = 0;

  public static final Long DEFAULT_AMOUNT = DEFAULT_TOTALTIME;

  /**
   * 起始时间戳
   */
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
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer troopType;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long amount;

  /**
   * Neither constructor checks for nulls; only Builder.build enforces the required fields.
   */
  public TrainingEvent(Long beginTimeStamp, Long totalTime, Integer troopType, Long amount) {
    this(beginTimeStamp, totalTime, troopType, amount, ByteString.EMPTY);
  }

  public TrainingEvent(Long beginTimeStamp, Long totalTime, Integer troopType, Long amount,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.beginTimeStamp = beginTimeStamp;
    this.totalTime = totalTime;
    this.troopType = troopType;
    this.amount = amount;
  }

  /**
   * Copies all four fields and the unknown bytes, so rebuilding gives a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.beginTimeStamp = beginTimeStamp;
    builder.totalTime = totalTime;
    builder.troopType = troopType;
    builder.amount = amount;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TrainingEvent)) return false;
    TrainingEvent o = (TrainingEvent) other;
    // Every field is required, so each is compared with plain equals, along with a byte comparison
    // of the unknown fields.
    return unknownFields().equals(o.unknownFields())
        && beginTimeStamp.equals(o.beginTimeStamp)
        && totalTime.equals(o.totalTime)
        && troopType.equals(o.troopType)
        && amount.equals(o.amount);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed. For example, with an
    // unknown-field hash of h and all four fields 0, each step multiplies by 37 and adds 0, giving
    // h times 37 to the fourth power with int overflow wrapping.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + beginTimeStamp.hashCode();
      result = result * 37 + totalTime.hashCode();
      result = result * 37 + troopType.hashCode();
      result = result * 37 + amount.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each part starts with a comma and a space, and replace turns the leading ", " into
    // "TrainingEvent{", so the output reads "TrainingEvent{beginTimeStamp=..., amount=...}".
    StringBuilder builder = new StringBuilder();
    builder.append(", beginTimeStamp=").append(beginTimeStamp);
    builder.append(", totalTime=").append(totalTime);
    builder.append(", troopType=").append(troopType);
    builder.append(", amount=").append(amount);
    return builder.replace(0, 2, "TrainingEvent{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TrainingEvent, Builder> {
    public Long beginTimeStamp;

    public Long totalTime;

    public Integer troopType;

    public Long amount;

    public Builder() {
    }

    public Builder beginTimeStamp(Long beginTimeStamp) {
      this.beginTimeStamp = beginTimeStamp;
      return this;
    }

    public Builder totalTime(Long totalTime) {
      this.totalTime = totalTime;
      return this;
    }

    public Builder troopType(Integer troopType) {
      this.troopType = troopType;
      return this;
    }

    public Builder amount(Long amount) {
      this.amount = amount;
      return this;
    }

    @Override
    public TrainingEvent build() {
      // All four values must be set; the exception that Internal.missingRequiredFields builds
      // lists only the null ones.
      if (beginTimeStamp == null
          || totalTime == null
          || troopType == null
          || amount == null) {
        throw Internal.missingRequiredFields(beginTimeStamp, "beginTimeStamp",
            totalTime, "totalTime",
            troopType, "troopType",
            amount, "amount");
      }
      return new TrainingEvent(beginTimeStamp, totalTime, troopType, amount, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TrainingEvent extends ProtoAdapter<TrainingEvent> {
    ProtoAdapter_TrainingEvent() {
      super(FieldEncoding.LENGTH_DELIMITED, TrainingEvent.class);
    }

    @Override
    public int encodedSize(TrainingEvent value) {
      // Because every field is required, each one is always counted, plus the unknown-byte length;
      // this must match encode, since the size becomes the length prefix when the event is nested.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.beginTimeStamp)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.totalTime)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.troopType)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.amount)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TrainingEvent value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.beginTimeStamp);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.totalTime);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.troopType);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.amount);
      // Unknown fields follow the known ones as raw bytes that are already tagged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TrainingEvent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1, and a later copy of a tag replaces an earlier one; no
      // field is an enum, so no EnumConstantNotFoundException handling is needed.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.beginTimeStamp(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.totalTime(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.troopType(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.amount(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by the raw adapter for their wire type and kept on the
            // builder, so they survive re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // If input lacks any required tag, this build throws instead of returning a partial event.
      return builder.build();
    }

    @Override
    public TrainingEvent redact(TrainingEvent value) {
      // Drops only the unknown fields; the declared fields pass through unchanged and build checks
      // them again.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
