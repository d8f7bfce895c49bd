/*
 * Immutable protobuf message on the Wire runtime pairing a required QuestType (tag 1) with a
 * required int64 count (tag 2); Achievement carries one per entry in its repeated tag 3. The
 * public constructors accept nulls, but Builder.build throws when either field is missing, so
 * decoding bytes that lack a tag fails rather than producing nulls. Unknown tags survive a decode
 * and encode round trip.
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

/**
 * Progress of one achievement type
 */
public final class AchievementProgress extends Message<AchievementProgress, AchievementProgress.Builder> {
  public static final ProtoAdapter<AchievementProgress> ADAPTER = new ProtoAdapter_AchievementProgress();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.QuestType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final QuestType type;

  /**
   * count is a boxed Long so "not set" can be held as null until build checks it.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long count;

  public AchievementProgress(QuestType type, Long count) {
    this(type, count, ByteString.EMPTY);
  }

  /**
   * No null check here; only Builder.build enforces the required fields.
   */
  public AchievementProgress(QuestType type, Long count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.count = count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.count = count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AchievementProgress)) return false;
    AchievementProgress o = (AchievementProgress) other;
    // Unknown fields take part in equality alongside type and count.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(count, o.count);
  }

  @Override
  public int hashCode() {
    // A cached 0 means "not computed yet"; the result starts from the unknown-field hash and folds
    // in type and then count as result * 37 + hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (count != null ? count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are skipped; for example, type null and count 7 give
    // "AchievementProgress{count=7}".
    if (type != null) builder.append(", type=").append(type);
    if (count != null) builder.append(", count=").append(count);
    return builder.replace(0, 2, "AchievementProgress{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AchievementProgress, Builder> {
    public QuestType type;

    public Long count;

    public Builder() {
    }

    public Builder type(QuestType type) {
      this.type = type;
      return this;
    }

    public Builder count(Long count) {
      this.count = count;
      return this;
    }

    @Override
    public AchievementProgress build() {
      // The thrown error names only the fields that are null, for example just count when type is
      // set.
      if (type == null || count == null) {
        throw Internal.missingRequiredFields(type, "type", count, "count");
      }
      return new AchievementProgress(type, count, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AchievementProgress extends ProtoAdapter<AchievementProgress> {
    ProtoAdapter_AchievementProgress() {
      super(FieldEncoding.LENGTH_DELIMITED, AchievementProgress.class);
    }

    @Override
    public int encodedSize(AchievementProgress value) {
      return QuestType.ADAPTER.encodedSizeWithTag(1, value.type)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.count)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AchievementProgress value) throws IOException {
      QuestType.ADAPTER.encodeWithTag(writer, 1, value.type);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AchievementProgress decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the setter overwrites it, so the last type or count read wins.
          case 1: builder.type(QuestType.ADAPTER.decode(reader)); break;
          case 2: builder.count(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build throws when tag 1 or 2 never appeared, and that failure ends the enclosing
      // Achievement decode as well.
      return builder.build();
    }

    @Override
    public AchievementProgress redact(AchievementProgress value) {
      Builder builder = value.newBuilder();
      // count is kept as is, type goes through QuestType's redact, and unknown fields are dropped;
      // build still needs both fields to be non-null.
      if (builder.type != null) builder.type = QuestType.ADAPTER.redact(builder.type);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
