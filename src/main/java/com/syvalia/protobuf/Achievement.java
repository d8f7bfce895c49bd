/*
 * Immutable protobuf message on the Wire runtime holding two repeated int32 id lists (tags 1 and
 * 2) and a repeated AchievementProgress list (tag 3). Instances come from the constructors, from
 * Builder.build, or from ADAPTER.decode, which fills a Builder tag by tag and keeps unrecognized
 * tags as unknown fields so encode writes them back. newBuilder hands out mutable copies for
 * editing, and redact drops unknown fields and redacts each progress entry.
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
import java.util.List;

import okio.ByteString;

/**
 * Achievements: collected and uncollected ids and each type's progress
 */
public final class Achievement extends Message<Achievement, Achievement.Builder> {
  /**
   * Every constructor passes this adapter to super, and the tag 3 field of this message is read
   * and written through AchievementProgress's matching adapter.
   */
  public static final ProtoAdapter<Achievement> ADAPTER = new ProtoAdapter_Achievement();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> collected;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> uncollected;

  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.AchievementProgress#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<AchievementProgress> progresses;

  public Achievement(List<Integer> collected, List<Integer> uncollected, List<AchievementProgress> progresses) {
    this(collected, uncollected, progresses, ByteString.EMPTY);
  }

  public Achievement(List<Integer> collected, List<Integer> uncollected, List<AchievementProgress> progresses, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The lists are copied into unmodifiable ones, so later changes to the caller's or a Builder's
    // list never reach this message.
    this.collected = Internal.immutableCopyOf("collected", collected);
    this.uncollected = Internal.immutableCopyOf("uncollected", uncollected);
    this.progresses = Internal.immutableCopyOf("progresses", progresses);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copies let the builder be edited without touching this immutable message.
    builder.collected = Internal.copyOf("collected", collected);
    builder.uncollected = Internal.copyOf("uncollected", uncollected);
    builder.progresses = Internal.copyOf("progresses", progresses);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Achievement)) return false;
    Achievement o = (Achievement) other;
    // Unknown fields take part in equality, so two messages with identical lists but different
    // unrecognized tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(collected, o.collected)
        && Internal.equals(uncollected, o.uncollected)
        && Internal.equals(progresses, o.progresses);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means "not computed yet"; a hash that really comes out as 0 is just
    // recomputed on each call. Each list folds in as result * 37 + its hash, with a null list
    // counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (collected != null ? collected.hashCode() : 0);
      result = result * 37 + (uncollected != null ? uncollected.hashCode() : 0);
      result = result * 37 + (progresses != null ? progresses.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each non-empty list adds a ", name=" prefix and replace(0, 2, ...) turns the first ", " into
    // "Achievement{". For example, collected [5] alone gives "Achievement{collected=[5]}"; with
    // every list empty the buffer is empty and the result is "Achievement{}".
    if (!collected.isEmpty()) builder.append(", collected=").append(collected);
    if (!uncollected.isEmpty()) builder.append(", uncollected=").append(uncollected);
    if (!progresses.isEmpty()) builder.append(", progresses=").append(progresses);
    return builder.replace(0, 2, "Achievement{").append('}').toString();
  }

  /**
   * Fields are public and start as empty mutable lists, so decode appends to them directly.
   */
  public static final class Builder extends Message.Builder<Achievement, Builder> {
    public List<Integer> collected;

    public List<Integer> uncollected;

    public List<AchievementProgress> progresses;

    public Builder() {
      collected = Internal.newMutableList();
      uncollected = Internal.newMutableList();
      progresses = Internal.newMutableList();
    }

    public Builder collected(List<Integer> collected) {
      // Null elements are rejected, but the caller's list itself is stored, so its later changes
      // show up until build copies it.
      Internal.checkElementsNotNull(collected);
      this.collected = collected;
      return this;
    }

    public Builder uncollected(List<Integer> uncollected) {
      Internal.checkElementsNotNull(uncollected);
      this.uncollected = uncollected;
      return this;
    }

    public Builder progresses(List<AchievementProgress> progresses) {
      Internal.checkElementsNotNull(progresses);
      this.progresses = progresses;
      return this;
    }

    @Override
    public Achievement build() {
      // The constructor copies the lists, and buildUnknownFields supplies whatever addUnknownField
      // collected during decode.
      return new Achievement(collected, uncollected, progresses, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Achievement extends ProtoAdapter<Achievement> {
    ProtoAdapter_Achievement() {
      // LENGTH_DELIMITED: when nested, this message is written as a length-prefixed block of
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, Achievement.class);
    }

    @Override
    public int encodedSize(Achievement value) {
      // The total must match exactly what encode writes: the three tagged lists, one tag per
      // element, plus the raw unknown bytes.
      return ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(1, value.collected)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(2, value.uncollected)
          + AchievementProgress.ADAPTER.asRepeated().encodedSizeWithTag(3, value.progresses)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Achievement value) throws IOException {
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 1, value.collected);
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 2, value.uncollected);
      AchievementProgress.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.progresses);
      // Unknown fields go out last, after tags 1 to 3, exactly as they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Achievement decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; repeated tags append, so elements keep wire
      // order even when interleaved.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.collected.add(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.uncollected.add(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.progresses.add(AchievementProgress.ADAPTER.decode(reader)); break;
          // An unrecognized tag is read according to its wire encoding and kept, so a later encode
          // preserves it.
          default: {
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
    public Achievement redact(Achievement value) {
      Builder builder = value.newBuilder();
      // Only the progress entries are redacted, each through its own adapter; the int lists pass
      // through unchanged.
      Internal.redactElements(builder.progresses, AchievementProgress.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
