/*
 * Holds an immutable protobuf message with a required string at tag 1 and a required int64 at tag
 * 2, and converts it to and from wire bytes through the Wire runtime. Values come from the
 * constructor or from a Builder whose build() rejects missing fields. The nested adapter decodes
 * each tag into a Builder and then builds. Unknown fields survive a decode and re-encode round
 * trip, but redact drops them.
 */
package com.syvalia.protobuf;

import com.squareup.wire.FieldEncoding;
import java.io.IOException;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class GuildInvitation extends Message<GuildInvitation, GuildInvitation.Builder> {
  /**
   * Shared codec passed to the base constructor, which does all encoding, decoding and redaction
   * for this type.
   */
  public static final ProtoAdapter<GuildInvitation> ADAPTER = new ProtoAdapter_GuildInvitation();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_NAME = "";

  public static final Long DEFAULT_EXPIRE = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String name;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long expire;

  public GuildInvitation(String name, Long expire) {
    this(name, expire, ByteString.EMPTY);
  }

  /**
   * Values are stored without null checks, and only build() enforces the required fields; equals
   * and hashCode dereference both, so neither may be null.
   */
  public GuildInvitation(String name, Long expire, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.name = name;
    this.expire = expire;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    builder.expire = expire;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GuildInvitation)) return false;
    GuildInvitation o = (GuildInvitation) other;
    // Unknown fields take part, so two messages with the same known values but different extra
    // bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && name.equals(o.name)
        && expire.equals(o.expire);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class field, where zero means not computed yet, so a hash
    // that truly works out to zero is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + name.hashCode();
      result = result * 37 + expire.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", name=").append(name);
    builder.append(", expire=").append(expire);
    // Every field adds a leading ", " and the first two characters are then replaced by the
    // prefix; for example, name a and expire 5 give "GuildInvitation{name=a, expire=5}".
    return builder.replace(0, 2, "GuildInvitation{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GuildInvitation, Builder> {
    public String name;

    public Long expire;

    public Builder() {
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder expire(Long expire) {
      this.expire = expire;
      return this;
    }

    @Override
    public GuildInvitation build() {
      if (name == null
          || expire == null) {
        throw Internal.missingRequiredFields(name, "name",
            expire, "expire");
      }
      return new GuildInvitation(name, expire, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GuildInvitation extends ProtoAdapter<GuildInvitation> {
    ProtoAdapter_GuildInvitation() {
      super(FieldEncoding.LENGTH_DELIMITED, GuildInvitation.class);
    }

    @Override
    public int encodedSize(GuildInvitation value) {
      // For example, name "ab" takes 1+1+2 bytes and expire 5 takes 1+1, 6 in all, plus the raw
      // length of any unknown fields.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.expire)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GuildInvitation value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.expire);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GuildInvitation decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a tag seen twice keeps its last value
      // because the setter overwrites it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.expire(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire type and kept in the
            // Builder so encode can write them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 1 or tag 2 was absent from the input.
      return builder.build();
    }

    @Override
    public GuildInvitation redact(GuildInvitation value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
