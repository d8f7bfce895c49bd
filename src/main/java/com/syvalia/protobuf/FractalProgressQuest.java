/*
 * An immutable protobuf message for Wire holding a typed progress entry: type, count, target, a
 * list of rewards, an optional positionId, quality and id. Instances are made through Builder,
 * whose build() rejects any missing required field. The nested adapter sizes, writes, reads and
 * redacts the wire form. Tags it does not recognise are kept in unknownFields and written back out
 * after the known fields, so they survive a decode and re-encode.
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

public final class FractalProgressQuest extends Message<FractalProgressQuest, FractalProgressQuest.Builder> {
  /**
   * The message constructor passes this adapter to super, so every instance shares this one object
   * for encoding.
   */
  public static final ProtoAdapter<FractalProgressQuest> ADAPTER = new ProtoAdapter_FractalProgressQuest();

  private static final long serialVersionUID = 0L;

  public static final QuestType DEFAULT_TYPE = QuestType.barrack_level;

  public static final Integer DEFAULT_COUNT = 0;

  public static final Integer DEFAULT_TARGET = 0;

  public static final Integer DEFAULT_POSITIONID = 0;

  public static final Integer DEFAULT_QUALITY = 0;

  public static final Integer DEFAULT_ID = 0;

  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.QuestType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final QuestType type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer count;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer target;

  @WireField(
      tag = 4,
      adapter = "com.syvalia.protobuf.QuestReward#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<QuestReward> rewards;

  /**
   * positionId is the only scalar field without REQUIRED, so it alone may be null. equals,
   * hashCode, toString, encodedSize and encode each null-check it, while the other scalars are
   * used directly.
   */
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

  public FractalProgressQuest(QuestType type, Integer count, Integer target,
      List<QuestReward> rewards, Integer positionId, Integer quality, Integer id) {
    this(type, count, target, rewards, positionId, quality, id, ByteString.EMPTY);
  }

  public FractalProgressQuest(QuestType type, Integer count, Integer target,
      List<QuestReward> rewards, Integer positionId, Integer quality, Integer id,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.count = count;
    this.target = target;
    // Internal.immutableCopyOf is given the field name "rewards" so that it can name the field if
    // it rejects the argument.
    this.rewards = Internal.immutableCopyOf("rewards", rewards);
    this.positionId = positionId;
    this.quality = quality;
    this.id = id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.count = count;
    builder.target = target;
    builder.rewards = Internal.copyOf("rewards", rewards);
    builder.positionId = positionId;
    builder.quality = quality;
    builder.id = id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FractalProgressQuest)) return false;
    FractalProgressQuest o = (FractalProgressQuest) other;
    // Required fields are dereferenced without null checks, which relies on them being non-null as
    // build() ensures. positionId goes through Internal.equals because it may be null.
    return unknownFields().equals(o.unknownFields())
        && type.equals(o.type)
        && count.equals(o.count)
        && target.equals(o.target)
        && rewards.equals(o.rewards)
        && Internal.equals(positionId, o.positionId)
        && quality.equals(o.quality)
        && id.equals(o.id);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, and 0 means not yet computed, so a
    // real hash of 0 is recomputed on every call. Each step multiplies by 37 and adds the next
    // part: if every part hashed to 1, the first two steps give 1*37+1 = 38, then 38*37+1 = 1407.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + type.hashCode();
      result = result * 37 + count.hashCode();
      result = result * 37 + target.hashCode();
      result = result * 37 + rewards.hashCode();
      // A null positionId adds 0, matching the null-tolerant comparison in equals.
      result = result * 37 + (positionId != null ? positionId.hashCode() : 0);
      result = result * 37 + quality.hashCode();
      result = result * 37 + id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", type=").append(type);
    builder.append(", count=").append(count);
    builder.append(", target=").append(target);
    if (!rewards.isEmpty()) builder.append(", rewards=").append(rewards);
    if (positionId != null) builder.append(", positionId=").append(positionId);
    builder.append(", quality=").append(quality);
    builder.append(", id=").append(id);
    // Every part is appended with a leading ", ", and the first two characters are then swapped
    // for the class prefix. ", type=x, count=2" becomes "FractalProgressQuest{type=x, count=2}".
    // Empty rewards and a null positionId are left out.
    return builder.replace(0, 2, "FractalProgressQuest{").append('}').toString();
  }

  private static final class ProtoAdapter_FractalProgressQuest extends ProtoAdapter<FractalProgressQuest> {
    ProtoAdapter_FractalProgressQuest() {
      super(FieldEncoding.LENGTH_DELIMITED, FractalProgressQuest.class);
    }

    @Override
    public int encodedSize(FractalProgressQuest value) {
      // The total must equal the bytes that encode writes. A null positionId adds 0, the repeated
      // adapter sizes each reward under tag 4 (an empty list adds 0), and the unknown fields add
      // their raw byte length.
      return QuestType.ADAPTER.encodedSizeWithTag(1, value.type)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.count)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.target)
          + QuestReward.ADAPTER.asRepeated().encodedSizeWithTag(4, value.rewards)
          + (value.positionId != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.positionId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(6, value.quality)
          + ProtoAdapter.INT32.encodedSizeWithTag(7, value.id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FractalProgressQuest value) throws IOException {
      // Fields are written in tag order 1 to 7, and the preserved unknown fields are appended
      // verbatim at the end.
      QuestType.ADAPTER.encodeWithTag(writer, 1, value.type);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.count);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.target);
      QuestReward.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.rewards);
      if (value.positionId != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.positionId);
      }
      ProtoAdapter.INT32.encodeWithTag(writer, 6, value.quality);
      ProtoAdapter.INT32.encodeWithTag(writer, 7, value.id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FractalProgressQuest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage to close this message's
      // bounds. nextTag returns -1 when the message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.type(QuestType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no QuestType constant is kept as an unknown varint under tag
              // 1, so it is re-encoded. type stays null, though, so build() throws unless a later
              // tag 1 carries a known value.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.count(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.target(ProtoAdapter.INT32.decode(reader)); break;
          // Each occurrence of tag 4 appends one reward, so repeats accumulate. For the scalar
          // tags, a repeated tag overwrites and the last value wins.
          case 4: builder.rewards.add(QuestReward.ADAPTER.decode(reader)); break;
          case 5: builder.positionId(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.quality(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.id(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire encoding and stored
            // with that encoding, so it can be written back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws here when the input lacked any of type, count, target, quality or id.
      return builder.build();
    }

    @Override
    public FractalProgressQuest redact(FractalProgressQuest value) {
      Builder builder = value.newBuilder();
      // Each reward is redacted by its own adapter, while the scalar fields are kept as they are
      // and unknown fields are dropped.
      Internal.redactElements(builder.rewards, QuestReward.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<FractalProgressQuest, Builder> {
    public QuestType type;

    public Integer count;

    public Integer target;

    public List<QuestReward> rewards;

    public Integer positionId;

    public Integer quality;

    public Integer id;

    public Builder() {
      // rewards starts as an empty mutable list so that decode can add to it one element at a
      // time.
      rewards = Internal.newMutableList();
    }

    public Builder type(QuestType type) {
      this.type = type;
      return this;
    }

    public Builder count(Integer count) {
      this.count = count;
      return this;
    }

    public Builder target(Integer target) {
      this.target = target;
      return this;
    }

    public Builder rewards(List<QuestReward> rewards) {
      Internal.checkElementsNotNull(rewards);
      // The given list itself is stored, not a copy, so changes the caller makes before build()
      // are seen.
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

    @Override
    public FractalProgressQuest build() {
      // positionId may stay null and rewards may stay empty. Only these five fields are required,
      // and missingRequiredFields receives value and name pairs so it can name the null ones.
      if (type == null
          || count == null
          || target == null
          || quality == null
          || id == null) {
        throw Internal.missingRequiredFields(type, "type",
            count, "count",
            target, "target",
            quality, "quality",
            id, "id");
      }
      // buildUnknownFields gathers whatever was added through addUnknownField or addUnknownFields,
      // such as the bytes carried over by newBuilder.
      return new FractalProgressQuest(type, count, target, rewards, positionId, quality, id, super.buildUnknownFields());
    }
  }
}
