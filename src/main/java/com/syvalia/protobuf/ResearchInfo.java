/*
 * Immutable Wire protobuf message holding a repeated int32 list under tag 1, an optional nested
 * ResearchEvent under tag 2, and any unrecognised fields kept as raw bytes. Instances come from
 * the constructors, from Builder.build, or from ADAPTER.decode, which reads tags one at a time
 * into a fresh Builder and then builds it. The adapter writes the tag 1 entries, then tag 2 if
 * set, then the retained unknown bytes, and encodedSize must add up exactly the same parts.
 * newBuilder copies the state back into a mutable Builder for edits.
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

public final class ResearchInfo extends Message<ResearchInfo, ResearchInfo.Builder> {
  public static final ProtoAdapter<ResearchInfo> ADAPTER = new ProtoAdapter_ResearchInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> infos;

  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.ResearchEvent#ADAPTER"
  )
  public final ResearchEvent currentResearch;

  public ResearchInfo(List<Integer> infos, ResearchEvent currentResearch) {
    // No unknown fields.
    this(infos, currentResearch, ByteString.EMPTY);
  }

  public ResearchInfo(List<Integer> infos, ResearchEvent currentResearch, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copies the caller's list into an unmodifiable one, so later changes to the argument cannot
    // reach this message; "infos" is the name used in the error for bad input.
    this.infos = Internal.immutableCopyOf("infos", infos);
    this.currentResearch = currentResearch;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so editing the builder's list leaves this message unchanged.
    builder.infos = Internal.copyOf("infos", infos);
    builder.currentResearch = currentResearch;
    // Carries the retained unknown fields over, so a rebuilt message re-encodes them unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResearchInfo)) return false;
    ResearchInfo o = (ResearchInfo) other;
    // Unknown fields take part in equality, so messages with equal known fields but different
    // retained bytes are unequal; Internal.equals treats two null currentResearch values as equal.
    return unknownFields().equals(o.unknownFields())
        && infos.equals(o.infos)
        && Internal.equals(currentResearch, o.currentResearch);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, where 0 means not yet computed; a hash
    // that really is 0 is just recomputed each call, with the same result because all fields are
    // final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + infos.hashCode();
      result = result * 37 + (currentResearch != null ? currentResearch.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", " so the replace below swaps the first separator for the type name:
    // infos [3] with no research gives "ResearchInfo{infos=[3]}", and with nothing set the empty
    // text becomes "ResearchInfo{}".
    if (!infos.isEmpty()) builder.append(", infos=").append(infos);
    if (currentResearch != null) builder.append(", currentResearch=").append(currentResearch);
    return builder.replace(0, 2, "ResearchInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ResearchInfo, Builder> {
    public List<Integer> infos;

    public ResearchEvent currentResearch;

    public Builder() {
      // Starts with an empty mutable list so decode can append elements to it directly.
      infos = Internal.newMutableList();
    }

    public Builder infos(List<Integer> infos) {
      // Rejects null elements; the list is stored by reference here and copied only when build
      // calls the constructor.
      Internal.checkElementsNotNull(infos);
      this.infos = infos;
      return this;
    }

    public Builder currentResearch(ResearchEvent currentResearch) {
      this.currentResearch = currentResearch;
      return this;
    }

    @Override
    public ResearchInfo build() {
      return new ResearchInfo(infos, currentResearch, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ResearchInfo extends ProtoAdapter<ResearchInfo> {
    ProtoAdapter_ResearchInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ResearchInfo.class);
    }

    @Override
    public int encodedSize(ResearchInfo value) {
      // Must match encode part for part; asRepeated gives each element its own tag 1 key, and an
      // empty list adds 0 bytes.
      return ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(1, value.infos)
          + (value.currentResearch != null ? ResearchEvent.ADAPTER.encodedSizeWithTag(2, value.currentResearch) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ResearchInfo value) throws IOException {
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 1, value.infos);
      if (value.currentResearch != null) ResearchEvent.ADAPTER.encodeWithTag(writer, 2, value.currentResearch);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ResearchInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 occurrence appends one value, so entries accumulate in arrival order.
          case 1: builder.infos.add(ProtoAdapter.INT32.decode(reader)); break;
          // A later tag 2 replaces an earlier one instead of merging with it.
          case 2: builder.currentResearch(ResearchEvent.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are read with their own wire encoding and kept, so re-encoding writes
            // them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be paired with the token from beginMessage to close this nested read.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ResearchInfo redact(ResearchInfo value) {
      Builder builder = value.newBuilder();
      // The nested message is redacted through its own adapter and unknown fields are dropped;
      // infos is kept as is.
      if (builder.currentResearch != null) builder.currentResearch = ResearchEvent.ADAPTER.redact(builder.currentResearch);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
