/*
 * Immutable protobuf message holding a stage, an available timestamp, a repeated list of integer
 * rewards and a total millisecond count, together with its Wire adapter and builder.
 * ProtoAdapter_DailyGiftInfo decodes tags into a Builder and calls build(). It encodes the fields
 * back in tag order, followed by any preserved unknown fields. newBuilder() copies a message into
 * a mutable Builder, so callers change the copy and build a new instance. A null scalar field
 * means the field was absent, and it is skipped when encoding, printing and hashing.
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

public final class DailyGiftInfo extends Message<DailyGiftInfo, DailyGiftInfo.Builder> {
  public static final ProtoAdapter<DailyGiftInfo> ADAPTER = new ProtoAdapter_DailyGiftInfo();

  private static final long serialVersionUID = 0L;

  /**
   * decode leaves an absent field null; it does not substitute these zero values.
   */
  public static final Integer DEFAULT_STAGE = 0;

  public static final Long DEFAULT_AVAILABLE_TIMESTAMP = 0L;

  public static final Long DEFAULT_TOTAL_MILLISECONDS = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer stage;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long available_timestamp;

  /**
   * Never null once constructed, because the constructor stores an immutable copy; an empty list
   * stands for no rewards.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> rewards;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long total_milliseconds;

  public DailyGiftInfo(Integer stage, Long available_timestamp, List<Integer> rewards,
      Long total_milliseconds) {
    this(stage, available_timestamp, rewards, total_milliseconds, ByteString.EMPTY);
  }

  public DailyGiftInfo(Integer stage, Long available_timestamp, List<Integer> rewards,
      Long total_milliseconds, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.stage = stage;
    this.available_timestamp = available_timestamp;
    // Copying here stops later changes to the builder's list from reaching this message.
    this.rewards = Internal.immutableCopyOf("rewards", rewards);
    this.total_milliseconds = total_milliseconds;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.stage = stage;
    builder.available_timestamp = available_timestamp;
    // A fresh mutable copy lets the builder add to rewards without touching this immutable
    // message.
    builder.rewards = Internal.copyOf("rewards", rewards);
    builder.total_milliseconds = total_milliseconds;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DailyGiftInfo)) return false;
    DailyGiftInfo o = (DailyGiftInfo) other;
    // Unknown fields take part in the comparison, so two messages with the same known values but
    // different preserved extra tags are not equal; rewards is compared directly because it is
    // never null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(stage, o.stage)
        && Internal.equals(available_timestamp, o.available_timestamp)
        && rewards.equals(o.rewards)
        && Internal.equals(total_milliseconds, o.total_milliseconds);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result and 0 means not yet computed, so a hash that
    // really works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Multiplying by 37 before adding each field makes the result depend on field order; a null
      // field adds 0.
      result = result * 37 + (stage != null ? stage.hashCode() : 0);
      result = result * 37 + (available_timestamp != null ? available_timestamp.hashCode() : 0);
      result = result * 37 + rewards.hashCode();
      result = result * 37 + (total_milliseconds != null ? total_milliseconds.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field adds a leading ", " and replace(0, 2, ...) swaps the first one for the
    // class prefix: stage=2 alone gives DailyGiftInfo{stage=2}, and with nothing set the empty
    // buffer becomes DailyGiftInfo{}.
    if (stage != null) builder.append(", stage=").append(stage);
    if (available_timestamp != null)
      builder.append(", available_timestamp=").append(available_timestamp);
    if (!rewards.isEmpty()) builder.append(", rewards=").append(rewards);
    if (total_milliseconds != null)
      builder.append(", total_milliseconds=").append(total_milliseconds);
    return builder.replace(0, 2, "DailyGiftInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_DailyGiftInfo extends ProtoAdapter<DailyGiftInfo> {
    ProtoAdapter_DailyGiftInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, DailyGiftInfo.class);
    }

    @Override
    public DailyGiftInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the length-delimited body; nextTag returns -1 once
      // that body is used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.stage(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.available_timestamp(ProtoAdapter.INT64.decode(reader)); break;
          // Each occurrence of tag 3 appends one value, which works because the Builder
          // constructor created a mutable list.
          case 3: builder.rewards.add(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.total_milliseconds(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and kept, so
            // re-encoding writes it back unchanged.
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
    public void encode(ProtoWriter writer, DailyGiftInfo value) throws IOException {
      if (value.stage != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.stage);
      if (value.available_timestamp != null)
        ProtoAdapter.INT64.encodeWithTag(writer, 2, value.available_timestamp);
      // Written without a null check; an empty list produces no bytes.
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 3, value.rewards);
      if (value.total_milliseconds != null)
        ProtoAdapter.INT64.encodeWithTag(writer, 4, value.total_milliseconds);
      // Preserved unknown fields go last, after all known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(DailyGiftInfo value) {
      // Must add up to exactly the bytes encode writes, using the same null checks, because an
      // enclosing message's length prefix is taken from this size.
      return (value.stage != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.stage) : 0)
          + (value.available_timestamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.available_timestamp) : 0)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(3, value.rewards)
          + (value.total_milliseconds != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.total_milliseconds) : 0)
          + value.unknownFields().size();
    }

    @Override
    public DailyGiftInfo redact(DailyGiftInfo value) {
      // No field here is marked for redaction, so redacting only drops unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<DailyGiftInfo, Builder> {
    public Integer stage;

    public Long available_timestamp;

    public List<Integer> rewards;

    public Long total_milliseconds;

    public Builder() {
      // Starting with an empty mutable list lets decode add rewards one at a time.
      rewards = Internal.newMutableList();
    }

    public Builder available_timestamp(Long available_timestamp) {
      this.available_timestamp = available_timestamp;
      return this;
    }

    public Builder rewards(List<Integer> rewards) {
      // Rejects null elements up front; the list is held as passed and copied only when build
      // runs.
      Internal.checkElementsNotNull(rewards);
      this.rewards = rewards;
      return this;
    }

    public Builder stage(Integer stage) {
      this.stage = stage;
      return this;
    }

    public Builder total_milliseconds(Long total_milliseconds) {
      this.total_milliseconds = total_milliseconds;
      return this;
    }

    @Override
    public DailyGiftInfo build() {
      // Each call creates a new immutable message, so one builder can produce several instances.
      return new DailyGiftInfo(stage, available_timestamp, rewards, total_milliseconds, super.buildUnknownFields());
    }
  }
}
