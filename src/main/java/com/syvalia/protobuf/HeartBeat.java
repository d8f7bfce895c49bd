/*
 * Defines a message with no fields of its own: whatever a peer sends is kept only as unknown-field
 * bytes, and encoding writes those bytes back verbatim. A freshly constructed HeartBeat is
 * therefore an empty message that encodes to zero bytes.
 */
package com.syvalia.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import okio.ByteString;

import java.io.IOException;

public final class HeartBeat extends Message<HeartBeat, HeartBeat.Builder> {
  public static final ProtoAdapter<HeartBeat> ADAPTER = new ProtoAdapter_HeartBeat();

  private static final long serialVersionUID = 0L;

  public HeartBeat() {
    this(ByteString.EMPTY);
  }

  public HeartBeat(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Carries the unknown bytes over so a builder round trip keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Two HeartBeat instances compare equal when they hold the same unknown fields.
    return other == this || (other instanceof HeartBeat
        && unknownFields().equals(((HeartBeat) other).unknownFields()));
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Caches the hash of the unknown bytes; 0 means not yet computed.
    if (result == 0) {
      result = unknownFields().hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, so replace(0, 2, ...) clamps to the empty range and the result is
    // always HeartBeat{}.
    return builder.replace(0, 2, "HeartBeat{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<HeartBeat, Builder> {
    @Override
    public HeartBeat build() {
      return new HeartBeat(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HeartBeat extends ProtoAdapter<HeartBeat> {
    ProtoAdapter_HeartBeat() {
      super(FieldEncoding.LENGTH_DELIMITED, HeartBeat.class);
    }

    @Override
    public int encodedSize(HeartBeat value) {
      // Only the retained unknown bytes are written, so an instance from new HeartBeat() has size
      // 0.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HeartBeat value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HeartBeat decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // Every tag falls to the default branch and is stored as an unknown field.
        switch (tag) {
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
    public HeartBeat redact(HeartBeat value) {
      Builder builder = value.newBuilder();
      // Dropping the unknown fields leaves nothing, so the result equals new HeartBeat().
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
