/*
 * Defines an immutable quest-action request message, its builder, an enum of six action kinds, and
 * an adapter that reads and writes it in the protobuf binary format. A value comes from
 * Builder.build(), which rejects a missing flag or action type. The adapter's decode fills a
 * Builder tag by tag and ends in that same build(), so an incomplete payload fails there. encode
 * writes tags 1 to 6 in order and then any kept unknown bytes, and encodedSize must sum exactly
 * the same pieces. Unknown tags and unknown action numbers are kept as unknown fields, so
 * re-encoding passes them through.
 */
package com.syvalia.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class QuestActionRequest extends Message<QuestActionRequest, QuestActionRequest.Builder> {
  /**
   * Shared codec for this message; the superclass constructor receives it so the base Message can
   * encode itself.
   */
  public static final ProtoAdapter<QuestActionRequest> ADAPTER = new ProtoAdapter_QuestActionRequest();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are never read by the constructors or the builder here, so an absent
   * optional field stays null rather than taking these values.
   */
  public static final Boolean DEFAULT_IS_ACHIEVEMENT = false;

  public static final Boolean DEFAULT_IS_PERSONAL = false;

  public static final Boolean DEFAULT_IS_TIMED_QUEST = false;

  public static final QuestActionRequestType DEFAULT_TYPE = QuestActionRequestType.refreshAllQuests;

  public static final Integer DEFAULT_POSITIONID = 0;

  public static final Integer DEFAULT_ACHIEVEMENTID = 0;

  /**
   * The four REQUIRED fields (tags 1 to 4) must be non-null for build() to succeed; positionId and
   * achievementId are optional and may stay null.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean is_achievement;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean is_personal;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean is_timed_quest;

  @WireField(
      tag = 4,
      adapter = "com.syvalia.protobuf.QuestActionRequest$QuestActionRequestType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final QuestActionRequestType type;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer positionId;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer achievementId;

  /**
   * Convenience form with no unknown fields, delegating with ByteString.EMPTY.
   */
  public QuestActionRequest(Boolean is_achievement, Boolean is_personal, Boolean is_timed_quest,
      QuestActionRequestType type, Integer positionId, Integer achievementId) {
    this(is_achievement, is_personal, is_timed_quest, type, positionId, achievementId, ByteString.EMPTY);
  }

  public QuestActionRequest(Boolean is_achievement, Boolean is_personal, Boolean is_timed_quest,
      QuestActionRequestType type, Integer positionId, Integer achievementId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_achievement = is_achievement;
    this.is_personal = is_personal;
    this.is_timed_quest = is_timed_quest;
    this.type = type;
    this.positionId = positionId;
    this.achievementId = achievementId;
  }

  /**
   * Copies every field and the unknown bytes, so build() on an untouched copy gives an equal
   * message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.is_achievement = is_achievement;
    builder.is_personal = is_personal;
    builder.is_timed_quest = is_timed_quest;
    builder.type = type;
    builder.positionId = positionId;
    builder.achievementId = achievementId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Required fields are compared with equals directly, optional ones with Internal.equals so that
   * two nulls match; unknown bytes count too, so messages that differ only there are unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QuestActionRequest)) return false;
    QuestActionRequest o = (QuestActionRequest) other;
    return unknownFields().equals(o.unknownFields())
        && is_achievement.equals(o.is_achievement)
        && is_personal.equals(o.is_personal)
        && is_timed_quest.equals(o.is_timed_quest)
        && type.equals(o.type)
        && Internal.equals(positionId, o.positionId)
        && Internal.equals(achievementId, o.achievementId);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a hash that
    // really comes out as 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + is_achievement.hashCode();
      result = result * 37 + is_personal.hashCode();
      result = result * 37 + is_timed_quest.hashCode();
      result = result * 37 + type.hashCode();
      // A null optional field adds 0, matching the null-tolerant comparison in equals.
      result = result * 37 + (positionId != null ? positionId.hashCode() : 0);
      result = result * 37 + (achievementId != null ? achievementId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", is_achievement=").append(is_achievement);
    builder.append(", is_personal=").append(is_personal);
    builder.append(", is_timed_quest=").append(is_timed_quest);
    builder.append(", type=").append(type);
    if (positionId != null) builder.append(", positionId=").append(positionId);
    if (achievementId != null) builder.append(", achievementId=").append(achievementId);
    // Each part starts with ", ", so the first two characters are replaced by the opening, e.g. ",
    // is_achievement=true, …" becomes "QuestActionRequest{is_achievement=true, …}".
    return builder.replace(0, 2, "QuestActionRequest{").append('}').toString();
  }

  /**
   * Action kinds, each tied to the number written on the wire (refreshAllQuests is 1 through
   * openDailyQuestChest is 6).
   */
  public enum QuestActionRequestType implements WireEnum {
    refreshAllQuests(1),

    refreshAllQuestsWithDiamond(2),

    changeQuest(3),

    startQuest(4),

    collectRewards(5),

    openDailyQuestChest(6);

    /**
     * Enum adapter that maps wire numbers to constants; decode relies on it throwing
     * EnumConstantNotFoundException for a number with no constant.
     */
    public static final ProtoAdapter<QuestActionRequestType> ADAPTER = ProtoAdapter.newEnumAdapter(QuestActionRequestType.class);

    private final int value;

    QuestActionRequestType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static QuestActionRequestType fromValue(int value) {
      // Example: 3 gives changeQuest, while 0 or 7 give null, so callers must handle null.
      switch (value) {
        case 1: return refreshAllQuests;
        case 2: return refreshAllQuestsWithDiamond;
        case 3: return changeQuest;
        case 4: return startQuest;
        case 5: return collectRewards;
        case 6: return openDailyQuestChest;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Mutable holder with public fields; setters return this for chaining and a later call
   * overwrites an earlier one.
   */
  public static final class Builder extends Message.Builder<QuestActionRequest, Builder> {
    public Boolean is_achievement;

    public Boolean is_personal;

    public Boolean is_timed_quest;

    public QuestActionRequestType type;

    public Integer positionId;

    public Integer achievementId;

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

    public Builder is_timed_quest(Boolean is_timed_quest) {
      this.is_timed_quest = is_timed_quest;
      return this;
    }

    public Builder type(QuestActionRequestType type) {
      this.type = type;
      return this;
    }

    public Builder positionId(Integer positionId) {
      this.positionId = positionId;
      return this;
    }

    public Builder achievementId(Integer achievementId) {
      this.achievementId = achievementId;
      return this;
    }

    @Override
    public QuestActionRequest build() {
      // Only the four REQUIRED fields are checked; optional ids pass through as null.
      if (is_achievement == null
          || is_personal == null
          || is_timed_quest == null
          || type == null) {
        // The thrown exception names every required field that is still null, not only the first.
        throw Internal.missingRequiredFields(is_achievement, "is_achievement",
            is_personal, "is_personal",
            is_timed_quest, "is_timed_quest",
            type, "type");
      }
      // Unknown fields gathered through addUnknownField or addUnknownFields are packed into bytes
      // here.
      return new QuestActionRequest(is_achievement, is_personal, is_timed_quest, type, positionId, achievementId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_QuestActionRequest extends ProtoAdapter<QuestActionRequest> {
    ProtoAdapter_QuestActionRequest() {
      // LENGTH_DELIMITED means that when this message is nested in another, it is written as a
      // length-prefixed block.
      super(FieldEncoding.LENGTH_DELIMITED, QuestActionRequest.class);
    }

    @Override
    public int encodedSize(QuestActionRequest value) {
      // Null optional fields contribute 0 bytes, mirroring the null checks in encode; any change
      // to one method must be made in the other.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_achievement)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_personal)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_timed_quest)
          + QuestActionRequestType.ADAPTER.encodedSizeWithTag(4, value.type)
          + (value.positionId != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.positionId) : 0)
          + (value.achievementId != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.achievementId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QuestActionRequest value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_achievement);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_personal);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_timed_quest);
      QuestActionRequestType.ADAPTER.encodeWithTag(writer, 4, value.type);
      if (value.positionId != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.positionId);
      if (value.achievementId != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.achievementId);
      // Kept unknown bytes are appended after the known fields, unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QuestActionRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage's token must be passed back to endMessage so the reader leaves this message's
      // bounds correctly.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message; a repeated tag overwrites the earlier value
      // through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.is_achievement(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.is_personal(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.is_timed_quest(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: {
            try {
              builder.type(QuestActionRequestType.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              // An unrecognised action number is kept as a varint unknown field under tag 4 and
              // type stays null, so unless a valid tag 4 follows, build() fails for the missing
              // type.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.positionId(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.achievementId(ProtoAdapter.INT32.decode(reader)); break;
          // Any other tag is read raw by its own wire encoding and stored so it can be written
          // back later.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A payload without all required tags throws here rather than returning a partial message.
      return builder.build();
    }

    @Override
    public QuestActionRequest redact(QuestActionRequest value) {
      Builder builder = value.newBuilder();
      // Redaction here only drops unknown bytes; all known fields are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
