/*
 * Holds one quest push notice and converts it to and from protobuf bytes with Wire. It carries a
 * required achievement flag, an optional personal flag, an optional nested FractalProgressQuest
 * and an optional achievement id. Instances come from Builder, whose build() rejects a missing
 * is_achievement. The nested adapter writes tags 1 to 4 in order and decodes through a fresh
 * Builder, so decoding passes the same required-field check. Tags it does not recognize are kept
 * as unknown fields and written back after the known ones.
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

public final class QuestInfoPush extends Message<QuestInfoPush, QuestInfoPush.Builder> {
  /**
   * Single shared adapter; the constructor hands it to Message, so serializing any instance goes
   * through the nested adapter below.
   */
  public static final ProtoAdapter<QuestInfoPush> ADAPTER = new ProtoAdapter_QuestInfoPush();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_IS_ACHIEVEMENT = false;

  public static final Boolean DEFAULT_IS_PERSONAL = false;

  public static final Integer DEFAULT_NEWUNLOCKEDACHIEVEMENTID = 0;

  /**
   * Required: build() throws when it is null, and encode, equals and hashCode use it without a
   * null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean is_achievement;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_personal;

  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.FractalProgressQuest#ADAPTER"
  )
  public final FractalProgressQuest updatedQuest;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer newUnlockedAchievementId;

  /**
   * Adds no unknown fields and does not enforce the required flag; only Builder.build() does that.
   */
  public QuestInfoPush(Boolean is_achievement, Boolean is_personal,
      FractalProgressQuest updatedQuest, Integer newUnlockedAchievementId) {
    this(is_achievement, is_personal, updatedQuest, newUnlockedAchievementId, ByteString.EMPTY);
  }

  public QuestInfoPush(Boolean is_achievement, Boolean is_personal,
      FractalProgressQuest updatedQuest, Integer newUnlockedAchievementId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_achievement = is_achievement;
    this.is_personal = is_personal;
    this.updatedQuest = updatedQuest;
    this.newUnlockedAchievementId = newUnlockedAchievementId;
  }

  /**
   * Copies every field and the unknown bytes into a new Builder, so editing it and building yields
   * a modified copy while this instance stays unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.is_achievement = is_achievement;
    builder.is_personal = is_personal;
    builder.updatedQuest = updatedQuest;
    builder.newUnlockedAchievementId = newUnlockedAchievementId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QuestInfoPush)) return false;
    QuestInfoPush o = (QuestInfoPush) other;
    // Unknown fields take part in equality, so two messages with equal known fields but different
    // unrecognized bytes are unequal; the optional fields go through Internal.equals, which allows
    // null on either side.
    return unknownFields().equals(o.unknownFields())
        && is_achievement.equals(o.is_achievement)
        && Internal.equals(is_personal, o.is_personal)
        && Internal.equals(updatedQuest, o.updatedQuest)
        && Internal.equals(newUnlockedAchievementId, o.newUnlockedAchievementId);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache slot inherited from Message, and 0 means not yet computed, so a hash
    // that really comes out as 0 is recomputed on every call. Each field folds in as result*37+h,
    // with 0 used for a null optional field.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + is_achievement.hashCode();
      result = result * 37 + (is_personal != null ? is_personal.hashCode() : 0);
      result = result * 37 + (updatedQuest != null ? updatedQuest.hashCode() : 0);
      result = result * 37 + (newUnlockedAchievementId != null ? newUnlockedAchievementId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", is_achievement=").append(is_achievement);
    if (is_personal != null) builder.append(", is_personal=").append(is_personal);
    if (updatedQuest != null) builder.append(", updatedQuest=").append(updatedQuest);
    if (newUnlockedAchievementId != null) builder.append(", newUnlockedAchievementId=").append(newUnlockedAchievementId);
    // Every part starts with ", ", so replacing the first two characters with the class name turns
    // ", is_achievement=true, is_personal=false" into QuestInfoPush{is_achievement=true,
    // is_personal=false}.
    return builder.replace(0, 2, "QuestInfoPush{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<QuestInfoPush, Builder> {
    public Boolean is_achievement;

    public Boolean is_personal;

    public FractalProgressQuest updatedQuest;

    public Integer newUnlockedAchievementId;

    public Builder() {
    }

    public Builder is_achievement(Boolean is_achievement) {
      this.is_achievement = is_achievement;
      return this;
    }

    public Builder is_personal(Boolean is_personal) {
      this.is_personal = is_personal;
      return this;
    }

    public Builder updatedQuest(FractalProgressQuest updatedQuest) {
      this.updatedQuest = updatedQuest;
      return this;
    }

    public Builder newUnlockedAchievementId(Integer newUnlockedAchievementId) {
      this.newUnlockedAchievementId = newUnlockedAchievementId;
      return this;
    }

    @Override
    public QuestInfoPush build() {
      // Only is_achievement is checked; the other fields may stay null and are then left out of
      // encoding and toString.
      if (is_achievement == null) {
        throw Internal.missingRequiredFields(is_achievement, "is_achievement");
      }
      return new QuestInfoPush(is_achievement, is_personal, updatedQuest, newUnlockedAchievementId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_QuestInfoPush extends ProtoAdapter<QuestInfoPush> {
    ProtoAdapter_QuestInfoPush() {
      super(FieldEncoding.LENGTH_DELIMITED, QuestInfoPush.class);
    }

    @Override
    public int encodedSize(QuestInfoPush value) {
      // Must equal exactly what encode writes, because Wire uses it for the length prefix when
      // this message is nested; a null optional field adds 0 bytes, just as encode skips it.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_achievement)
          + (value.is_personal != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_personal) : 0)
          + (value.updatedQuest != null ? FractalProgressQuest.ADAPTER.encodedSizeWithTag(3, value.updatedQuest) : 0)
          + (value.newUnlockedAchievementId != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.newUnlockedAchievementId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QuestInfoPush value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_achievement);
      if (value.is_personal != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_personal);
      }
      if (value.updatedQuest != null) {
        FractalProgressQuest.ADAPTER.encodeWithTag(writer, 3, value.updatedQuest);
      }
      if (value.newUnlockedAchievementId != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.newUnlockedAchievementId);
      }
      // Unknown fields go out as raw bytes after the known ones, so tags not recognized during
      // decoding survive a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QuestInfoPush decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a repeated tag overwrites the
      // earlier builder value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.is_achievement(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.is_personal(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.updatedQuest(FractalProgressQuest.ADAPTER.decode(reader)); break;
          case 4: builder.newUnlockedAchievementId(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unrecognized tag is read with a raw adapter for its wire encoding and stored so
            // that encode can write it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 1 never appeared in the input.
      return builder.build();
    }

    @Override
    public QuestInfoPush redact(QuestInfoPush value) {
      Builder builder = value.newBuilder();
      // Only the nested quest is redacted and the unknown fields are dropped; no field here is
      // marked for redaction, so the flags and the id are kept.
      if (builder.updatedQuest != null) builder.updatedQuest = FractalProgressQuest.ADAPTER.redact(builder.updatedQuest);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
