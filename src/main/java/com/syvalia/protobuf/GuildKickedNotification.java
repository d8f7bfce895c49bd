/*
 * Carries no declared fields of its own. An instance holds only the unknown fields read off the
 * wire, and equality, hashing, size and encoding all work from those bytes. The nested adapter
 * sends every tag it reads into the unknown-field set, and the Builder turns that set back into an
 * instance, so unrecognised content survives a decode and re-encode.
 */
package com.syvalia.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Notification when a player is kicked from the guild.
 */
public final class GuildKickedNotification extends Message<GuildKickedNotification, GuildKickedNotification.Builder> {
  public static final ProtoAdapter<GuildKickedNotification> ADAPTER = new ProtoAdapter_GuildKickedNotification();

  private static final long serialVersionUID = 0L;

  /**
   * The no-argument form gives the empty notification, whose encoded body is zero bytes.
   */
  public GuildKickedNotification() {
    this(ByteString.EMPTY);
  }

  public GuildKickedNotification(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object o) {
    // With no declared fields, two instances compare equal when they carry the same unknown
    // fields.
    if (!(o instanceof GuildKickedNotification)) return false;
    return unknownFields().equals(((GuildKickedNotification) o).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is still empty here, so replace over range 0 to 2 only inserts the prefix,
    // giving GuildKickedNotification{}.
    return builder.replace(0, 2, "GuildKickedNotification{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GuildKickedNotification, Builder> {
    @Override
    public GuildKickedNotification build() {
      return new GuildKickedNotification(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GuildKickedNotification extends ProtoAdapter<GuildKickedNotification> {
    ProtoAdapter_GuildKickedNotification() {
      super(FieldEncoding.LENGTH_DELIMITED, GuildKickedNotification.class);
    }

    @Override
    public int encodedSize(GuildKickedNotification value) {
      // Size and encode must stay in step; with no declared fields, both account only for the
      // unknown-field bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GuildKickedNotification value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GuildKickedNotification decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds opened by beginMessage, and endMessage must
      // then get that same token.
      for (int tag; (tag = reader.nextTag()) != -1;) {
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
    public GuildKickedNotification redact(GuildKickedNotification value) {
      Builder builder = value.newBuilder();
      // Redaction drops the only content this type has, so the result equals a fresh empty
      // instance.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
