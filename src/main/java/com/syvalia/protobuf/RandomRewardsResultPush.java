/*
 * Wraps a list of RandomRewardsResult entries as a repeated field with tag 1. Encoding, decoding
 * and redaction of each element are delegated to RandomRewardsResult.ADAPTER. The constructor
 * stores an immutable copy of the list, newBuilder hands back a mutable copy, and a new Builder
 * starts from an empty mutable list that decode appends to. An empty list is valid: it writes no
 * bytes for the field and prints as "RandomRewardsResultPush{}".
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

public final class RandomRewardsResultPush extends Message<RandomRewardsResultPush, RandomRewardsResultPush.Builder> {
  public static final ProtoAdapter<RandomRewardsResultPush> ADAPTER = new ProtoAdapter_RandomRewardsResultPush();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.RandomRewardsResult#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<RandomRewardsResult> results;

  public RandomRewardsResultPush(List<RandomRewardsResult> results) {
    this(results, ByteString.EMPTY);
  }

  public RandomRewardsResultPush(List<RandomRewardsResult> results, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copying here makes the message independent of the caller's list, including a list passed
    // straight through Builder.results.
    this.results = Internal.immutableCopyOf("results", results);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // This is a mutable copy, so edits through the builder leave this message untouched.
    builder.results = Internal.copyOf("results", results);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RandomRewardsResultPush)) return false;
    RandomRewardsResultPush o = (RandomRewardsResultPush) other;
    return unknownFields().equals(o.unknownFields())
        && results.equals(o.results);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The list hash is built from each element's own hashCode, so equal lists of equal entries
      // give equal results.
      result = result * 37 + results.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!results.isEmpty()) {
      builder.append(", results=");
      builder.append(results);
    }
    return builder.replace(0, 2, "RandomRewardsResultPush{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RandomRewardsResultPush, Builder> {
    public List<RandomRewardsResult> results;

    public Builder() {
      results = Internal.newMutableList();
    }

    public Builder results(List<RandomRewardsResult> results) {
      // Rejects null elements up front but stores the given list itself. Later changes to that
      // list show up in the builder until build copies it.
      Internal.checkElementsNotNull(results);
      this.results = results;
      return this;
    }

    @Override
    public RandomRewardsResultPush build() {
      return new RandomRewardsResultPush(results, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RandomRewardsResultPush extends ProtoAdapter<RandomRewardsResultPush> {
    ProtoAdapter_RandomRewardsResultPush() {
      super(FieldEncoding.LENGTH_DELIMITED, RandomRewardsResultPush.class);
    }

    @Override
    public RandomRewardsResultPush decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 decodes one nested message and appends it, so wire order
          // becomes list order. An element missing a required field fails its own build, which
          // aborts the whole decode.
          case 1: builder.results.add(RandomRewardsResult.ADAPTER.decode(reader)); break;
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
    public void encode(ProtoWriter writer, RandomRewardsResultPush value) throws IOException {
      // asRepeated writes one tag-1 record per element and nothing at all for an empty list.
      RandomRewardsResult.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.results);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(RandomRewardsResultPush value) {
      // Mirrors encode by summing each element's tagged size plus the unknown bytes.
      return RandomRewardsResult.ADAPTER.asRepeated().encodedSizeWithTag(1, value.results)
          + value.unknownFields().size();
    }

    @Override
    public RandomRewardsResultPush redact(RandomRewardsResultPush value) {
      Builder builder = value.newBuilder();
      // Replaces each element in the builder's copied list with its redacted form, which for these
      // entries strips their unknown fields.
      Internal.redactElements(builder.results, RandomRewardsResult.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
