/*
 * Carries the state of one timed quest as an immutable Wire protocol-buffer message: three
 * required fields (started, quality, id), four optional scalars and a repeated list of QuestReward
 * messages. The Builder collects values and its build enforces the required ones. The nested
 * adapter decodes by filling a fresh Builder tag by tag and encodes in tag order, skipping null
 * optionals and writing retained unknown fields last. The rewards list moves between a mutable
 * list in the Builder and an unmodifiable one in the message, and redaction hands each reward to
 * QuestReward's adapter.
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

public final class TimeProgressQuest extends Message<TimeProgressQuest, TimeProgressQuest.Builder> {
  public static final ProtoAdapter<TimeProgressQuest> ADAPTER = new ProtoAdapter_TimeProgressQuest();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_STARTED = false;

  public static final Long DEFAULT_STARTTIME = 0L;

  public static final Long DEFAULT_TOTALTIME = 0L;

  public static final Integer DEFAULT_POSITIONID = 0;

  public static final Integer DEFAULT_QUALITY = 0;

  public static final Integer DEFAULT_ID = 0;

  public static final Boolean DEFAULT_ISVIPCOMPLETED = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean started;

  /**
   * Optional: null means absent, in which case encode writes nothing for tag 2, toString omits it
   * and hashing adds 0.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long startTime;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long totalTime;

  /**
   * 任务奖励
   */
  @WireField(
      tag = 4,
      adapter = "com.syvalia.protobuf.QuestReward#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<QuestReward> rewards;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer positionId;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer quality;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer id;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isVipCompleted;

  public TimeProgressQuest(Boolean started, Long startTime, Long totalTime, List<QuestReward> rewards, Integer positionId, Integer quality, Integer id, Boolean isVipCompleted) {
    this(started, startTime, totalTime, rewards, positionId, quality, id, isVipCompleted, ByteString.EMPTY);
  }

  public TimeProgressQuest(Boolean started, Long startTime, Long totalTime, List<QuestReward> rewards, Integer positionId, Integer quality, Integer id, Boolean isVipCompleted, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.started = started;
    this.startTime = startTime;
    this.totalTime = totalTime;
    // Wire's immutableCopyOf gives the message its own unmodifiable list, so later edits to the
    // caller's or Builder's list do not reach it.
    this.rewards = Internal.immutableCopyOf("rewards", rewards);
    this.positionId = positionId;
    this.quality = quality;
    this.id = id;
    this.isVipCompleted = isVipCompleted;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.started = started;
    builder.startTime = startTime;
    builder.totalTime = totalTime;
    // The Builder gets a mutable copy, so adding or removing rewards through it leaves this
    // message's list unchanged.
    builder.rewards = Internal.copyOf("rewards", rewards);
    builder.positionId = positionId;
    builder.quality = quality;
    builder.id = id;
    builder.isVipCompleted = isVipCompleted;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TimeProgressQuest)) return false;
    TimeProgressQuest o = (TimeProgressQuest) other;
    // Required fields use plain equals and optional ones Internal.equals, where two nulls match;
    // unknown fields count too, so messages differing only in unrecognized tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && started.equals(o.started)
        && Internal.equals(startTime, o.startTime)
        && Internal.equals(totalTime, o.totalTime)
        && rewards.equals(o.rewards)
        && Internal.equals(positionId, o.positionId)
        && quality.equals(o.quality)
        && id.equals(o.id)
        && Internal.equals(isVipCompleted, o.isVipCompleted);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Cached as in the other messages, with 0 meaning not yet computed; each field folds in as
    // result * 37 + its hash, null optionals adding 0, in the same order equals checks them.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + started.hashCode();
      result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
      result = result * 37 + (totalTime != null ? totalTime.hashCode() : 0);
      result = result * 37 + rewards.hashCode();
      result = result * 37 + (positionId != null ? positionId.hashCode() : 0);
      result = result * 37 + quality.hashCode();
      result = result * 37 + id.hashCode();
      result = result * 37 + (isVipCompleted != null ? isVipCompleted.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Required fields always print, while null optionals and an empty rewards list are left out;
    // with only started=true, quality=2 and id=5 set, the result is
    // TimeProgressQuest{started=true, quality=2, id=5}.
    StringBuilder builder = new StringBuilder();
    builder.append(", started=").append(started);
    if (startTime != null) builder.append(", startTime=").append(startTime);
    if (totalTime != null) builder.append(", totalTime=").append(totalTime);
    if (!rewards.isEmpty()) builder.append(", rewards=").append(rewards);
    if (positionId != null) builder.append(", positionId=").append(positionId);
    builder.append(", quality=").append(quality);
    builder.append(", id=").append(id);
    if (isVipCompleted != null) builder.append(", isVipCompleted=").append(isVipCompleted);
    return builder.replace(0, 2, "TimeProgressQuest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TimeProgressQuest, Builder> {
    public Boolean started;

    public Long startTime;

    public Long totalTime;

    public List<QuestReward> rewards;

    public Integer positionId;

    public Integer quality;

    public Integer id;

    public Boolean isVipCompleted;

    public Builder() {
      // Starting with an empty mutable list lets decode append rewards one at a time without going
      // through the setter.
      rewards = Internal.newMutableList();
    }

    public Builder started(Boolean started) {
      this.started = started;
      return this;
    }

    public Builder startTime(Long startTime) {
      this.startTime = startTime;
      return this;
    }

    public Builder totalTime(Long totalTime) {
      this.totalTime = totalTime;
      return this;
    }

    /**
     * 任务奖励
     */
    public Builder rewards(List<QuestReward> rewards) {
      // Rejects lists holding null elements; the list is then stored as given, so the caller's
      // later edits show up in the Builder until build copies it.
      Internal.checkElementsNotNull(rewards);
      this.rewards = rewards;
      return this;
    }

    public Builder positionId(Integer positionId) {
      this.positionId = positionId;
      return this;
    }

    public Builder quality(Integer quality) {
      this.quality = quality;
      return this;
    }

    public Builder id(Integer id) {
      this.id = id;
      return this;
    }

    public Builder isVipCompleted(Boolean isVipCompleted) {
      this.isVipCompleted = isVipCompleted;
      return this;
    }

    @Override
    public TimeProgressQuest build() {
      if (started == null
          || quality == null
          || id == null) {
        // Throws, naming whichever of started, quality and id are null; because decode ends in
        // build, input lacking tag 1, 6 or 7 fails to decode.
        Internal.missingRequiredFields(started, "started",
            quality, "quality",
            id, "id");
      }
      return new TimeProgressQuest(started, startTime, totalTime, rewards, positionId, quality, id, isVipCompleted, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TimeProgressQuest extends ProtoAdapter<TimeProgressQuest> {
    ProtoAdapter_TimeProgressQuest() {
      super(FieldEncoding.LENGTH_DELIMITED, TimeProgressQuest.class);
    }

    @Override
    public int encodedSize(TimeProgressQuest value) {
      // Sums key plus value size for each present field: startTime 1000 costs a one-byte key and a
      // two-byte varint, 3 bytes, while an absent optional costs 0; required fields are always
      // counted.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.started)
          + (value.startTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.startTime) : 0)
          + (value.totalTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.totalTime) : 0)
          + QuestReward.ADAPTER.asRepeated().encodedSizeWithTag(4, value.rewards)
          + (value.positionId != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.positionId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(6, value.quality)
          + ProtoAdapter.INT32.encodedSizeWithTag(7, value.id)
          + (value.isVipCompleted != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.isVipCompleted) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TimeProgressQuest value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.started);
      if (value.startTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.startTime);
      if (value.totalTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.totalTime);
      // Each reward is written as its own tag-4 length-delimited entry, in list order; an empty
      // list writes nothing.
      QuestReward.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.rewards);
      if (value.positionId != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.positionId);
      ProtoAdapter.INT32.encodeWithTag(writer, 6, value.quality);
      ProtoAdapter.INT32.encodeWithTag(writer, 7, value.id);
      if (value.isVipCompleted != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.isVipCompleted);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TimeProgressQuest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Runs until nextTag returns -1 at the message end; a scalar tag seen twice keeps the last
      // value, while every tag-4 entry is appended, so rewards keep wire order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.started(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.startTime(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.totalTime(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.rewards.add(QuestReward.ADAPTER.decode(reader)); break;
          case 5: builder.positionId(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.quality(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.id(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.isVipCompleted(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognized tags are decoded with the raw adapter for their wire encoding and
            // stored, so encode re-emits them after the known fields.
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
    public TimeProgressQuest redact(TimeProgressQuest value) {
      Builder builder = value.newBuilder();
      // Each reward in the Builder's list is replaced in place by its redacted form from
      // QuestReward's adapter; the scalar fields pass through unchanged and only unknown fields
      // are dropped.
      Internal.redactElements(builder.rewards, QuestReward.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
