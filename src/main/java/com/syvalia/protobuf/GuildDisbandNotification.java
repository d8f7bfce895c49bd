/*
 * Represents a protobuf message with no declared fields, so its only content is whatever unknown
 * fields arrive on the wire. Decoding stores every tag as an unknown field, and encoding writes
 * those bytes back unchanged. Equality and hashing compare only those bytes, so two instances
 * built without unknown fields are equal.
 */
package com.syvalia.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import okio.ByteString;

import java.io.IOException;

public final class GuildDisbandNotification extends Message<GuildDisbandNotification, GuildDisbandNotification.Builder> {
  public static final ProtoAdapter<GuildDisbandNotification> ADAPTER = new ProtoAdapter_GuildDisbandNotification();

  private static final long serialVersionUID = 0L;

  public GuildDisbandNotification() {
    this(ByteString.EMPTY);
  }

  public GuildDisbandNotification(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Being the same type with equal unknown-field bytes is the whole equality test.
    return other == this || (other instanceof GuildDisbandNotification
        && unknownFields().equals(((GuildDisbandNotification) other).unknownFields()));
  }

  @Override
  public int hashCode() {
    // No hash is cached here; it is derived from the unknown fields on each call.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The buffer is always empty, so replace(0, 2, ...) just inserts the prefix and the result is
    // always GuildDisbandNotification{}.
    return builder.replace(0, 2, "GuildDisbandNotification{").append('}').toString();
  }

  private static final class ProtoAdapter_GuildDisbandNotification extends ProtoAdapter<GuildDisbandNotification> {
    ProtoAdapter_GuildDisbandNotification() {
      super(FieldEncoding.LENGTH_DELIMITED, GuildDisbandNotification.class);
    }

    @Override
    public GuildDisbandNotification decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // The switch has only a default branch, so every incoming tag is kept as an unknown field.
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
    public void encode(ProtoWriter writer, GuildDisbandNotification value) throws IOException {
      // The encoded form is exactly the stored unknown-field bytes; with none stored, the message
      // encodes to zero bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(GuildDisbandNotification value) {
      return value.unknownFields().size();
    }

    @Override
    public GuildDisbandNotification redact(GuildDisbandNotification value) {
      // Clearing the unknown fields leaves a message equal to new GuildDisbandNotification().
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GuildDisbandNotification, Builder> {
    @Override
    public GuildDisbandNotification build() {
      return new GuildDisbandNotification(super.buildUnknownFields());
    }
  }
}
