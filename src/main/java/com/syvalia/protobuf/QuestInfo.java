/*
 * Holds a snapshot of quest state: a refresh timestamp, personal and guild task quests,
 * achievement data, a timed quest and an optional daily chest record, each nested message read and
 * written through its own type's ADAPTER. Builder.build() demands every field but the chest
 * record, and the adapter's decode collects fields into a Builder before calling it, so a payload
 * missing any required tag fails once decoding ends. encode and encodedSize walk the same fields
 * in tag order and append kept unknown bytes. redact recurses into each nested message before
 * dropping this message's unknown fields.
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

public final class QuestInfo extends Message<QuestInfo, QuestInfo.Builder> {
  /**
   * Shared codec, also handed to the base Message through the constructor.
   */
  public static final ProtoAdapter<QuestInfo> ADAPTER = new ProtoAdapter_QuestInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied anywhere here; an instance always carries the refreshTime it was built or decoded
   * with.
   */
  public static final Long DEFAULT_REFRESHTIME = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long refreshTime;

  /**
   * personalQuest and guildQuest share the TaskQuest type and are told apart only by their tags, 2
   * and 3.
   */
  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.TaskQuest#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final TaskQuest personalQuest;

  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.TaskQuest#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final TaskQuest guildQuest;

  @WireField(
      tag = 4,
      adapter = "com.syvalia.protobuf.Achievement#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final Achievement achievement;

  @WireField(
      tag = 5,
      adapter = "com.syvalia.protobuf.TimedQuest#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final TimedQuest timedQuest;

  /**
   * The only optional field; null means tag 6 was absent and is then skipped when encoding.
   */
  @WireField(
      tag = 6,
      adapter = "com.syvalia.protobuf.DailyQuestChestInfo#ADAPTER"
  )
  public final DailyQuestChestInfo dailyQuestChestInfo;

  public QuestInfo(Long refreshTime, TaskQuest personalQuest, TaskQuest guildQuest,
      Achievement achievement, TimedQuest timedQuest, DailyQuestChestInfo dailyQuestChestInfo) {
    this(refreshTime, personalQuest, guildQuest, achievement, timedQuest, dailyQuestChestInfo, ByteString.EMPTY);
  }

  public QuestInfo(Long refreshTime, TaskQuest personalQuest, TaskQuest guildQuest,
      Achievement achievement, TimedQuest timedQuest, DailyQuestChestInfo dailyQuestChestInfo,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.refreshTime = refreshTime;
    this.personalQuest = personalQuest;
    this.guildQuest = guildQuest;
    this.achievement = achievement;
    this.timedQuest = timedQuest;
    this.dailyQuestChestInfo = dailyQuestChestInfo;
  }

  /**
   * Nested messages are shared by reference, not copied, between this value and the new builder.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.refreshTime = refreshTime;
    builder.personalQuest = personalQuest;
    builder.guildQuest = guildQuest;
    builder.achievement = achievement;
    builder.timedQuest = timedQuest;
    builder.dailyQuestChestInfo = dailyQuestChestInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QuestInfo)) return false;
    QuestInfo o = (QuestInfo) other;
    // Required nested messages are compared with their own equals; the optional chest record goes
    // through Internal.equals so that two nulls match.
    return unknownFields().equals(o.unknownFields())
        && refreshTime.equals(o.refreshTime)
        && personalQuest.equals(o.personalQuest)
        && guildQuest.equals(o.guildQuest)
        && achievement.equals(o.achievement)
        && timedQuest.equals(o.timedQuest)
        && Internal.equals(dailyQuestChestInfo, o.dailyQuestChestInfo);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed; each step
    // multiplies the running result by 37 before adding the next field's hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + refreshTime.hashCode();
      result = result * 37 + personalQuest.hashCode();
      result = result * 37 + guildQuest.hashCode();
      result = result * 37 + achievement.hashCode();
      result = result * 37 + timedQuest.hashCode();
      result = result * 37 + (dailyQuestChestInfo != null ? dailyQuestChestInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", refreshTime=").append(refreshTime);
    builder.append(", personalQuest=").append(personalQuest);
    builder.append(", guildQuest=").append(guildQuest);
    builder.append(", achievement=").append(achievement);
    builder.append(", timedQuest=").append(timedQuest);
    if (dailyQuestChestInfo != null) builder.append(", dailyQuestChestInfo=").append(dailyQuestChestInfo);
    // Replaces the leading ", " with the opening, e.g. ", refreshTime=5, …" becomes
    // "QuestInfo{refreshTime=5, …}"; nested values print through their own toString.
    return builder.replace(0, 2, "QuestInfo{").append('}').toString();
  }

  /**
   * Mutable holder; setters overwrite earlier values and return this for chaining.
   */
  public static final class Builder extends Message.Builder<QuestInfo, Builder> {
    public Long refreshTime;

    public TaskQuest personalQuest;

    public TaskQuest guildQuest;

    public Achievement achievement;

    public TimedQuest timedQuest;

    public DailyQuestChestInfo dailyQuestChestInfo;

    public Builder() {
    }

    public Builder refreshTime(Long refreshTime) {
      this.refreshTime = refreshTime;
      return this;
    }

    public Builder personalQuest(TaskQuest personalQuest) {
      this.personalQuest = personalQuest;
      return this;
    }

    public Builder guildQuest(TaskQuest guildQuest) {
      this.guildQuest = guildQuest;
      return this;
    }

    public Builder achievement(Achievement achievement) {
      this.achievement = achievement;
      return this;
    }

    public Builder timedQuest(TimedQuest timedQuest) {
      this.timedQuest = timedQuest;
      return this;
    }

    public Builder dailyQuestChestInfo(DailyQuestChestInfo dailyQuestChestInfo) {
      this.dailyQuestChestInfo = dailyQuestChestInfo;
      return this;
    }

    @Override
    public QuestInfo build() {
      // Five required fields are checked; dailyQuestChestInfo may stay null.
      if (refreshTime == null
          || personalQuest == null
          || guildQuest == null
          || achievement == null
          || timedQuest == null) {
        // The exception lists every missing required field by name.
        throw Internal.missingRequiredFields(refreshTime, "refreshTime",
            personalQuest, "personalQuest",
            guildQuest, "guildQuest",
            achievement, "achievement",
            timedQuest, "timedQuest");
      }
      return new QuestInfo(refreshTime, personalQuest, guildQuest, achievement, timedQuest, dailyQuestChestInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_QuestInfo extends ProtoAdapter<QuestInfo> {
    ProtoAdapter_QuestInfo() {
      // LENGTH_DELIMITED makes this message a length-prefixed block wherever it is nested.
      super(FieldEncoding.LENGTH_DELIMITED, QuestInfo.class);
    }

    @Override
    public int encodedSize(QuestInfo value) {
      // Each nested adapter's encodedSizeWithTag includes the tag and length prefix for that
      // submessage; this sum must match what encode writes byte for byte.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.refreshTime)
          + TaskQuest.ADAPTER.encodedSizeWithTag(2, value.personalQuest)
          + TaskQuest.ADAPTER.encodedSizeWithTag(3, value.guildQuest)
          + Achievement.ADAPTER.encodedSizeWithTag(4, value.achievement)
          + TimedQuest.ADAPTER.encodedSizeWithTag(5, value.timedQuest)
          + (value.dailyQuestChestInfo != null ? DailyQuestChestInfo.ADAPTER.encodedSizeWithTag(6, value.dailyQuestChestInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QuestInfo value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.refreshTime);
      TaskQuest.ADAPTER.encodeWithTag(writer, 2, value.personalQuest);
      TaskQuest.ADAPTER.encodeWithTag(writer, 3, value.guildQuest);
      Achievement.ADAPTER.encodeWithTag(writer, 4, value.achievement);
      TimedQuest.ADAPTER.encodeWithTag(writer, 5, value.timedQuest);
      if (value.dailyQuestChestInfo != null) DailyQuestChestInfo.ADAPTER.encodeWithTag(writer, 6, value.dailyQuestChestInfo);
      // Unknown bytes kept from decoding go last, untouched.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QuestInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage so the reader returns to the
      // enclosing bounds.
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; each nested decode consumes its whole length-prefixed
      // block.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.refreshTime(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.personalQuest(TaskQuest.ADAPTER.decode(reader)); break;
          case 3: builder.guildQuest(TaskQuest.ADAPTER.decode(reader)); break;
          case 4: builder.achievement(Achievement.ADAPTER.decode(reader)); break;
          case 5: builder.timedQuest(TimedQuest.ADAPTER.decode(reader)); break;
          case 6: builder.dailyQuestChestInfo(DailyQuestChestInfo.ADAPTER.decode(reader)); break;
          // Tags other than 1 to 6 are read raw by their peeked encoding and kept for re-encoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A missing required tag throws here; an empty payload fails because no required field is
      // set.
      return builder.build();
    }

    @Override
    public QuestInfo redact(QuestInfo value) {
      Builder builder = value.newBuilder();
      // Each nested message is redacted by its own adapter, so redaction reaches the whole tree
      // rather than just this level.
      builder.personalQuest = TaskQuest.ADAPTER.redact(builder.personalQuest);
      builder.guildQuest = TaskQuest.ADAPTER.redact(builder.guildQuest);
      builder.achievement = Achievement.ADAPTER.redact(builder.achievement);
      builder.timedQuest = TimedQuest.ADAPTER.redact(builder.timedQuest);
      // Guarded because the optional chest record may be null, unlike the required fields above.
      if (builder.dailyQuestChestInfo != null) builder.dailyQuestChestInfo = DailyQuestChestInfo.ADAPTER.redact(builder.dailyQuestChestInfo);
      // Unknown bytes are dropped last; build() then re-checks the required fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
