/*
 * Wraps a single required string as a Wire protobuf message: the value class stores it, the
 * Builder collects it, and the private adapter reads and writes it as field 1. Decoding routes
 * every tag through the Builder and ends in build(), which fails if no field 1 arrived. Unknown
 * tags are carried along and re-emitted after field 1 on encode.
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

public final class Talk2World extends Message<Talk2World, Talk2World.Builder> {
  /**
   * Codec shared by every instance and passed to Message by both constructors.
   */
  public static final ProtoAdapter<Talk2World> ADAPTER = new ProtoAdapter_Talk2World();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_MESSAGE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String message;

  public Talk2World(String message) {
    this(message, ByteString.EMPTY);
  }

  public Talk2World(String message, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.message = message;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.message = message;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Talk2World)) return false;
    Talk2World o = (Talk2World) other;
    return unknownFields().equals(o.unknownFields())
        && message.equals(o.message);
  }

  @Override
  public int hashCode() {
    // Cached in the base class's hashCode field after the first call; combines the unknown bytes
    // and the text using the same multiply-by-37 scheme as the other messages.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + message.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", message=").append(message);
    // With message "hi" the builder holds ", message=hi", and the replace turns that into
    // Talk2World{message=hi}.
    return builder.replace(0, 2, "Talk2World{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Talk2World, Builder> {
    public String message;

    public Builder() {
    }

    public Builder message(String message) {
      this.message = message;
      return this;
    }

    @Override
    public Talk2World build() {
      // Only an absent field 1 is rejected here; any non-null string, however short, passes.
      if (message == null) {
        Internal.missingRequiredFields(message, "message");
        // missingRequiredFields always throws
        throw null;
      }
      return new Talk2World(message, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Talk2World extends ProtoAdapter<Talk2World> {
    ProtoAdapter_Talk2World() {
      super(FieldEncoding.LENGTH_DELIMITED, Talk2World.class);
    }

    @Override
    public int encodedSize(Talk2World value) {
      // STRING writes a tag, a varint length and the UTF-8 bytes: "hi" costs 1 + 1 + 2 = 4 bytes,
      // while 128 ASCII characters need a two-byte length, 1 + 2 + 128 = 131.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.message)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Talk2World value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.message);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Talk2World decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A second tag 1 replaces the first value, so the last occurrence wins.
          case 1: builder.message(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is decoded by its wire encoding and stored so encode() can write it
            // back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must follow the loop, using the token from beginMessage(), so the reader leaves this
      // message's bounds correctly.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Talk2World redact(Talk2World value) {
      // The string itself is kept; only unknown fields are dropped, so the result equals the input
      // whenever there were none.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
