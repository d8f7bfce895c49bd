/*
 * Holds two repeated lists of FractalProgressQuest, doing at tag 1 and bench at tag 2, as a Wire
 * protobuf message. The value class keeps immutable copies, while the Builder and newBuilder()
 * work on mutable lists that decode() appends to and redact() rewrites in place. Neither list is
 * required, so empty input decodes to a message with two empty lists. Unknown tags are kept and
 * written after both lists.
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

public final class TaskQuest extends Message<TaskQuest, TaskQuest.Builder> {
  public static final ProtoAdapter<TaskQuest> ADAPTER = new ProtoAdapter_TaskQuest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.FractalProgressQuest#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<FractalProgressQuest> doing;

  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.FractalProgressQuest#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<FractalProgressQuest> bench;

  public TaskQuest(List<FractalProgressQuest> doing, List<FractalProgressQuest> bench) {
    this(doing, bench, ByteString.EMPTY);
  }

  public TaskQuest(List<FractalProgressQuest> doing, List<FractalProgressQuest> bench,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copies into unmodifiable lists, so later changes to the caller's or builder's lists cannot
    // alter this message; the field name labels the error raised for a null list.
    this.doing = Internal.immutableCopyOf("doing", doing);
    this.bench = Internal.immutableCopyOf("bench", bench);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copies, so the builder can be edited, and redact() can rewrite elements, without
    // touching this instance.
    builder.doing = Internal.copyOf("doing", doing);
    builder.bench = Internal.copyOf("bench", bench);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TaskQuest)) return false;
    TaskQuest o = (TaskQuest) other;
    return unknownFields().equals(o.unknownFields())
        && doing.equals(o.doing)
        && bench.equals(o.bench);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + doing.hashCode();
      result = result * 37 + bench.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty lists are left out; when both are empty the builder is empty, replace(0, 2, ...) just
    // inserts the prefix, and the result is TaskQuest{}.
    if (!doing.isEmpty()) builder.append(", doing=").append(doing);
    if (!bench.isEmpty()) builder.append(", bench=").append(bench);
    return builder.replace(0, 2, "TaskQuest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TaskQuest, Builder> {
    public List<FractalProgressQuest> doing;

    public List<FractalProgressQuest> bench;

    public Builder() {
      // Starts with empty mutable lists so decode() can add to them directly.
      doing = Internal.newMutableList();
      bench = Internal.newMutableList();
    }

    public Builder doing(List<FractalProgressQuest> doing) {
      Internal.checkElementsNotNull(doing);
      // Stores the caller's list by reference; the copy is made later, in build(), by the
      // TaskQuest constructor.
      this.doing = doing;
      return this;
    }

    public Builder bench(List<FractalProgressQuest> bench) {
      Internal.checkElementsNotNull(bench);
      this.bench = bench;
      return this;
    }

    @Override
    public TaskQuest build() {
      // There are no required fields to check, unlike the other messages' build().
      return new TaskQuest(doing, bench, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TaskQuest extends ProtoAdapter<TaskQuest> {
    ProtoAdapter_TaskQuest() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskQuest.class);
    }

    @Override
    public int encodedSize(TaskQuest value) {
      // Repeated messages are not packed: each element is its own tagged, length-prefixed entry,
      // so two doing elements cost two tags and two length prefixes, and an empty list adds 0
      // bytes.
      return FractalProgressQuest.ADAPTER.asRepeated().encodedSizeWithTag(1, value.doing)
          + FractalProgressQuest.ADAPTER.asRepeated().encodedSizeWithTag(2, value.bench)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskQuest value) throws IOException {
      FractalProgressQuest.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.doing);
      FractalProgressQuest.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.bench);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskQuest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 or 2 decodes one element and appends it, so wire order is
          // kept within each list and the two tags may be interleaved.
          case 1: builder.doing.add(FractalProgressQuest.ADAPTER.decode(reader)); break;
          case 2: builder.bench.add(FractalProgressQuest.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is kept by its wire encoding for re-encoding.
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
    public TaskQuest redact(TaskQuest value) {
      Builder builder = value.newBuilder();
      // redactElements replaces each element in place with its redacted form, which needs the
      // mutable lists newBuilder() hands out.
      Internal.redactElements(builder.doing, FractalProgressQuest.ADAPTER);
      Internal.redactElements(builder.bench, FractalProgressQuest.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
