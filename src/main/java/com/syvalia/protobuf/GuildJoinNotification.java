/*
 * Holds an immutable protobuf notification with two required strings at tags 1 and 2 and an
 * optional string at tag 3, and converts it to and from wire bytes through the Wire runtime. A
 * Builder collects values, and build() rejects a missing required one. The nested adapter decodes
 * tags into a Builder and then builds. The optional byWho is null-guarded wherever the required
 * fields are used directly, and unknown fields survive a round trip but not redact.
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

public final class GuildJoinNotification extends Message<GuildJoinNotification, GuildJoinNotification.Builder> {
  public static final ProtoAdapter<GuildJoinNotification> ADAPTER = new ProtoAdapter_GuildJoinNotification();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_GUILDNAME = "";

  public static final String DEFAULT_BYWHO = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String name;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String guildname;

  /**
   * With no label this string is optional and stays null when unset or absent from the input; an
   * empty string still counts as set and is encoded.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String byWho;

  public GuildJoinNotification(String name, String guildname, String byWho) {
    this(name, guildname, byWho, ByteString.EMPTY);
  }

  /**
   * Values are stored without null checks. name and guildname must be non-null for equals and
   * hashCode, which dereference them, while byWho may be null.
   */
  public GuildJoinNotification(String name, String guildname, String byWho,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.name = name;
    this.guildname = guildname;
    this.byWho = byWho;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    builder.guildname = guildname;
    builder.byWho = byWho;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GuildJoinNotification)) return false;
    GuildJoinNotification o = (GuildJoinNotification) other;
    // Internal.equals lets a null byWho match only another null, and unknown fields also count
    // toward equality.
    return unknownFields().equals(o.unknownFields())
        && name.equals(o.name)
        && guildname.equals(o.guildname)
        && Internal.equals(byWho, o.byWho);
  }

  @Override
  public int hashCode() {
    // Cached in the base class field, where zero means not computed. A null byWho adds 0, as does
    // an empty string, whose hash is also 0, so both hash alike while equals separates them.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + name.hashCode();
      result = result * 37 + guildname.hashCode();
      result = result * 37 + (byWho != null ? byWho.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", name=").append(name);
    builder.append(", guildname=").append(guildname);
    // byWho appears only when set; for example, name a, guildname g and no byWho give
    // "GuildJoinNotification{name=a, guildname=g}".
    if (byWho != null) builder.append(", byWho=").append(byWho);
    return builder.replace(0, 2, "GuildJoinNotification{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GuildJoinNotification, Builder> {
    public String name;

    public String guildname;

    public String byWho;

    public Builder() {
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder guildname(String guildname) {
      this.guildname = guildname;
      return this;
    }

    public Builder byWho(String byWho) {
      this.byWho = byWho;
      return this;
    }

    @Override
    public GuildJoinNotification build() {
      // Only name and guildname are checked, so byWho may remain null; the exception names each
      // missing field.
      if (name == null
          || guildname == null) {
        throw Internal.missingRequiredFields(name, "name",
            guildname, "guildname");
      }
      return new GuildJoinNotification(name, guildname, byWho, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GuildJoinNotification extends ProtoAdapter<GuildJoinNotification> {
    ProtoAdapter_GuildJoinNotification() {
      super(FieldEncoding.LENGTH_DELIMITED, GuildJoinNotification.class);
    }

    @Override
    public int encodedSize(GuildJoinNotification value) {
      // An absent byWho adds 0. For example, name "a" and guildname "gg" with no byWho take 1+1+1
      // and 1+1+2 bytes, 7 in all, plus any unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.guildname)
          + (value.byWho != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.byWho) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GuildJoinNotification value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.guildname);
      // Skipped when null, so tag 3 is never written for an unset value.
      if (value.byWho != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.byWho);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GuildJoinNotification decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a repeated tag keeps its last value because
      // each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.guildname(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.byWho(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire type and kept for
            // re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 1 or tag 2 was absent; a missing tag 3 leaves byWho null.
      return builder.build();
    }

    @Override
    public GuildJoinNotification redact(GuildJoinNotification value) {
      // All three known fields are kept, and only unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
