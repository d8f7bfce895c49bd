/*
 * Defines an immutable Wire protobuf message with five optional fields, two strings and three
 * integers, along with the Builder and adapter that create it and convert it to and from wire
 * bytes. Decoding passes each recognised tag to a Builder setter and keeps any other tag as
 * unknown bytes, and build() never rejects input because no field is required. encodedSize and
 * encode must agree field by field, and hashCode is cached after its first use.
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

public final class InfoScore extends Message<InfoScore, InfoScore.Builder> {
  public static final ProtoAdapter<InfoScore> ADAPTER = new ProtoAdapter_InfoScore();

  private static final long serialVersionUID = 0L;

  /**
   * Neither decode nor build applies these defaults; a missing field stays null, so an
   * empty-string default is not the same as an absent name.
   */
  public static final String DEFAULT_PLAYERNAME = "";

  public static final String DEFAULT_GUILDNAME = "";

  public static final Integer DEFAULT_KINGDOM = 0;

  public static final Integer DEFAULT_AVATAR = 0;

  public static final Long DEFAULT_SCORE = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String playerName;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String guildName;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer kingdom;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer avatar;

  /**
   * Stored as an INT64 varint, so values beyond the 32-bit range survive, unlike kingdom and
   * avatar.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long score;

  public InfoScore(String playerName, String guildName, Integer kingdom, Integer avatar, Long score) {
    this(playerName, guildName, kingdom, avatar, score, ByteString.EMPTY);
  }

  /**
   * Performs no checks on the arguments; any field may be null, which means it is absent on the
   * wire.
   */
  public InfoScore(String playerName, String guildName, Integer kingdom, Integer avatar, Long score, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.playerName = playerName;
    this.guildName = guildName;
    this.kingdom = kingdom;
    this.avatar = avatar;
    this.score = score;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.playerName = playerName;
    builder.guildName = guildName;
    builder.kingdom = kingdom;
    builder.avatar = avatar;
    builder.score = score;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InfoScore)) return false;
    InfoScore o = (InfoScore) other;
    // Internal.equals compares the fields in a null-tolerant way, and the unknown bytes are
    // compared as well.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(playerName, o.playerName)
        && Internal.equals(guildName, o.guildName)
        && Internal.equals(kingdom, o.kingdom)
        && Internal.equals(avatar, o.avatar)
        && Internal.equals(score, o.score);
  }

  @Override
  public int hashCode() {
    // Zero marks the cache as empty; the result builds up as result*37 plus each field's hash,
    // with a null field adding 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (playerName != null ? playerName.hashCode() : 0);
      result = result * 37 + (guildName != null ? guildName.hashCode() : 0);
      result = result * 37 + (kingdom != null ? kingdom.hashCode() : 0);
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      result = result * 37 + (score != null ? score.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // When every field is null nothing is appended, and replace(0, 2, ...) on the empty builder
    // clamps the end to length 0, giving InfoScore{}; otherwise the leading ", " of the first
    // present field is replaced.
    if (playerName != null) builder.append(", playerName=").append(playerName);
    if (guildName != null) builder.append(", guildName=").append(guildName);
    if (kingdom != null) builder.append(", kingdom=").append(kingdom);
    if (avatar != null) builder.append(", avatar=").append(avatar);
    if (score != null) builder.append(", score=").append(score);
    return builder.replace(0, 2, "InfoScore{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InfoScore, Builder> {
    public String playerName;

    public String guildName;

    public Integer kingdom;

    public Integer avatar;

    public Long score;

    public Builder() {
    }

    public Builder playerName(String playerName) {
      this.playerName = playerName;
      return this;
    }

    public Builder guildName(String guildName) {
      this.guildName = guildName;
      return this;
    }

    public Builder kingdom(Integer kingdom) {
      this.kingdom = kingdom;
      return this;
    }

    public Builder avatar(Integer avatar) {
      this.avatar = avatar;
      return this;
    }

    public Builder score(Long score) {
      this.score = score;
      return this;
    }

    @Override
    public InfoScore build() {
      // No field is required, so build always succeeds, even when every field is null.
      return new InfoScore(playerName, guildName, kingdom, avatar, score, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InfoScore extends ProtoAdapter<InfoScore> {
    ProtoAdapter_InfoScore() {
      // Length-delimited: when nested inside another message, it is written with a byte-length
      // prefix.
      super(FieldEncoding.LENGTH_DELIMITED, InfoScore.class);
    }

    @Override
    public int encodedSize(InfoScore value) {
      // Each string counts its UTF-8 byte length rather than its character count, plus its tag and
      // length prefix; this total must match what encode writes.
      return (value.playerName != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.playerName) : 0)
          + (value.guildName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.guildName) : 0)
          + (value.kingdom != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.kingdom) : 0)
          + (value.avatar != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.avatar) : 0)
          + (value.score != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.score) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InfoScore value) throws IOException {
      // Fields are written in ascending tag order with null fields omitted, and the unknown bytes
      // come last, unchanged.
      if (value.playerName != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.playerName);
      if (value.guildName != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.guildName);
      if (value.kingdom != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.kingdom);
      if (value.avatar != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.avatar);
      if (value.score != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.score);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InfoScore decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs with endMessage below; nextTag returns -1 at the end of this message, and
      // a repeated tag overwrites the earlier value.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.playerName(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.guildName(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.kingdom(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.avatar(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.score(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unknown tags are decoded raw by wire type and kept, so re-encoding reproduces them.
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
    public InfoScore redact(InfoScore value) {
      // Only unknown fields are dropped; playerName and guildName remain, so the redacted output
      // still carries them.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
