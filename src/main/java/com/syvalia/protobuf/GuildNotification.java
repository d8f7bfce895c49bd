/*
 * Wraps four optional nested guild messages (kicked, join, promotion and disband) under tags 1 to
 * 4, any of which may be null. The adapter writes only the non-null ones, each as a
 * length-delimited sub-message through that type's own ADAPTER. Decode routes each tag to the
 * matching nested adapter and keeps unrecognised tags as unknown fields. Nothing here stops more
 * than one field being set at once, and equality, hashing and toString all treat each field as
 * independently present or absent.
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
 * Message to notify the client about changes in their guild.
 */
public final class GuildNotification extends Message<GuildNotification, GuildNotification.Builder> {
  public static final ProtoAdapter<GuildNotification> ADAPTER = new ProtoAdapter_GuildNotification();

  private static final long serialVersionUID = 0L;

  /**
   * Each nested message is encoded through the static ADAPTER named in its annotation, and a null
   * field is left off the wire entirely.
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.GuildKickedNotification#ADAPTER"
  )
  public final GuildKickedNotification guildKickedNotification;

  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.GuildJoinNotification#ADAPTER"
  )
  public final GuildJoinNotification guildJoinNotification;

  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.GuildPromotionNotification#ADAPTER"
  )
  public final GuildPromotionNotification guildPromotionNotification;

  @WireField(
      tag = 4,
      adapter = "com.syvalia.protobuf.GuildDisbandNotification#ADAPTER"
  )
  public final GuildDisbandNotification guildDisbandNotification;

  /**
   * Every argument may be null; this convenience form attaches no unknown fields.
   */
  public GuildNotification(GuildKickedNotification guildKickedNotification,
      GuildJoinNotification guildJoinNotification,
      GuildPromotionNotification guildPromotionNotification,
      GuildDisbandNotification guildDisbandNotification) {
    this(guildKickedNotification, guildJoinNotification, guildPromotionNotification, guildDisbandNotification, ByteString.EMPTY);
  }

  public GuildNotification(GuildKickedNotification guildKickedNotification,
      GuildJoinNotification guildJoinNotification,
      GuildPromotionNotification guildPromotionNotification,
      GuildDisbandNotification guildDisbandNotification, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.guildKickedNotification = guildKickedNotification;
    this.guildJoinNotification = guildJoinNotification;
    this.guildPromotionNotification = guildPromotionNotification;
    this.guildDisbandNotification = guildDisbandNotification;
  }

  @Override
  public Builder newBuilder() {
    // Copies the field references and unknown fields, so build() on an untouched builder returns a
    // message equal to this one.
    Builder builder = new Builder();
    builder.guildKickedNotification = guildKickedNotification;
    builder.guildJoinNotification = guildJoinNotification;
    builder.guildPromotionNotification = guildPromotionNotification;
    builder.guildDisbandNotification = guildDisbandNotification;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GuildNotification)) return false;
    GuildNotification other = (GuildNotification) o;
    // Internal.equals compares two references that may be null and treats two nulls as equal, so
    // fields absent on both sides match.
    return unknownFields().equals(other.unknownFields())
        && Internal.equals(guildKickedNotification, other.guildKickedNotification)
        && Internal.equals(guildJoinNotification, other.guildJoinNotification)
        && Internal.equals(guildPromotionNotification, other.guildPromotionNotification)
        && Internal.equals(guildDisbandNotification, other.guildDisbandNotification);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Absent fields contribute 0, and each step multiplies by 37 first, so the same nested
      // message placed in a different slot gives a different hash.
      result = result * 37 + (guildKickedNotification != null ? guildKickedNotification.hashCode() : 0);
      result = result * 37 + (guildJoinNotification != null ? guildJoinNotification.hashCode() : 0);
      result = result * 37 + (guildPromotionNotification != null ? guildPromotionNotification.hashCode() : 0);
      result = result * 37 + (guildDisbandNotification != null ? guildDisbandNotification.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (guildKickedNotification != null) builder.append(", guildKickedNotification=").append(guildKickedNotification);
    if (guildJoinNotification != null) builder.append(", guildJoinNotification=").append(guildJoinNotification);
    if (guildPromotionNotification != null) builder.append(", guildPromotionNotification=").append(guildPromotionNotification);
    if (guildDisbandNotification != null) builder.append(", guildDisbandNotification=").append(guildDisbandNotification);
    // Only non-null fields were appended. With none set, replace only inserts the prefix, giving
    // GuildNotification{}. With only the kicked field set, the result is
    // GuildNotification{guildKickedNotification=GuildKickedNotification{}}.
    return builder.replace(0, 2, "GuildNotification{").append('}').toString();
  }

  /**
   * Fields may be set in any order and left null, and build performs no required-field check,
   * unlike GuildNameWithScore.
   */
  public static final class Builder extends Message.Builder<GuildNotification, Builder> {
    public GuildKickedNotification guildKickedNotification;

    public GuildJoinNotification guildJoinNotification;

    public GuildPromotionNotification guildPromotionNotification;

    public GuildDisbandNotification guildDisbandNotification;

    public Builder guildKickedNotification(GuildKickedNotification guildKickedNotification) {
      this.guildKickedNotification = guildKickedNotification;
      return this;
    }

    public Builder guildJoinNotification(GuildJoinNotification guildJoinNotification) {
      this.guildJoinNotification = guildJoinNotification;
      return this;
    }

    public Builder guildPromotionNotification(
        GuildPromotionNotification guildPromotionNotification) {
      this.guildPromotionNotification = guildPromotionNotification;
      return this;
    }

    public Builder guildDisbandNotification(GuildDisbandNotification guildDisbandNotification) {
      this.guildDisbandNotification = guildDisbandNotification;
      return this;
    }

    @Override
    public GuildNotification build() {
      // The unknown fields gathered through addUnknownField calls are folded into one ByteString
      // here.
      return new GuildNotification(guildKickedNotification, guildJoinNotification, guildPromotionNotification, guildDisbandNotification, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GuildNotification extends ProtoAdapter<GuildNotification> {
    ProtoAdapter_GuildNotification() {
      super(FieldEncoding.LENGTH_DELIMITED, GuildNotification.class);
    }

    @Override
    public int encodedSize(GuildNotification value) {
      // Each term must mirror the matching encodeWithTag call in encode. For a kicked notification
      // with no unknown fields, the term is 1 key byte plus 1 length byte for an empty body, so 2.
      return (value.guildKickedNotification != null ? GuildKickedNotification.ADAPTER.encodedSizeWithTag(1, value.guildKickedNotification) : 0)
          + (value.guildJoinNotification != null ? GuildJoinNotification.ADAPTER.encodedSizeWithTag(2, value.guildJoinNotification) : 0)
          + (value.guildPromotionNotification != null ? GuildPromotionNotification.ADAPTER.encodedSizeWithTag(3, value.guildPromotionNotification) : 0)
          + (value.guildDisbandNotification != null ? GuildDisbandNotification.ADAPTER.encodedSizeWithTag(4, value.guildDisbandNotification) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GuildNotification value) throws IOException {
      // These null checks keep absent fields off the wire, so nested adapters are only handed
      // non-null values.
      if (value.guildKickedNotification != null) GuildKickedNotification.ADAPTER.encodeWithTag(writer, 1, value.guildKickedNotification);
      if (value.guildJoinNotification != null) GuildJoinNotification.ADAPTER.encodeWithTag(writer, 2, value.guildJoinNotification);
      if (value.guildPromotionNotification != null) GuildPromotionNotification.ADAPTER.encodeWithTag(writer, 3, value.guildPromotionNotification);
      if (value.guildDisbandNotification != null) GuildDisbandNotification.ADAPTER.encodeWithTag(writer, 4, value.guildDisbandNotification);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GuildNotification decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags 1 to 4 go to the nested adapters, which read the length prefix and the sub-message
      // body; a tag seen twice replaces the earlier value instead of merging with it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.guildKickedNotification(GuildKickedNotification.ADAPTER.decode(reader)); break;
          case 2: builder.guildJoinNotification(GuildJoinNotification.ADAPTER.decode(reader)); break;
          case 3: builder.guildPromotionNotification(GuildPromotionNotification.ADAPTER.decode(reader)); break;
          case 4: builder.guildDisbandNotification(GuildDisbandNotification.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept, so encode
            // writes it back after the known fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage takes the token from beginMessage to close this message's bounds and return the
      // reader to the enclosing level.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GuildNotification redact(GuildNotification value) {
      Builder builder = value.newBuilder();
      // Each present nested message goes through its own adapter's redact, so every nested type
      // applies its own redaction before this level drops its unknown fields.
      if (builder.guildKickedNotification != null) builder.guildKickedNotification = GuildKickedNotification.ADAPTER.redact(builder.guildKickedNotification);
      if (builder.guildJoinNotification != null) builder.guildJoinNotification = GuildJoinNotification.ADAPTER.redact(builder.guildJoinNotification);
      if (builder.guildPromotionNotification != null) builder.guildPromotionNotification = GuildPromotionNotification.ADAPTER.redact(builder.guildPromotionNotification);
      if (builder.guildDisbandNotification != null) builder.guildDisbandNotification = GuildDisbandNotification.ADAPTER.redact(builder.guildDisbandNotification);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
