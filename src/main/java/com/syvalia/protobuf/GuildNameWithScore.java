/*
 * Pairs a guild name with a 64-bit score and moves the pair to and from protobuf wire form, with
 * tag 1 for the name and tag 2 for the score. Instances are immutable. Changes go through
 * newBuilder, which copies both fields and any unknown fields, and then build, which refuses to
 * produce a message while either field is null. Decode fills a Builder field by field, so a wire
 * message lacking either tag fails at build instead of yielding a partial value.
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
 * A guild name together with its score.
 */
public final class GuildNameWithScore extends Message<GuildNameWithScore, GuildNameWithScore.Builder> {
  public static final ProtoAdapter<GuildNameWithScore> ADAPTER = new ProtoAdapter_GuildNameWithScore();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_GUILDNAME = "";

  public static final Long DEFAULT_SCORE = 0L;

  /**
   * The name of the guild.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String guildName;

  /**
   * The score of the guild.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long score;

  public GuildNameWithScore(String guildName, Long score) {
    this(guildName, score, ByteString.EMPTY);
  }

  public GuildNameWithScore(String guildName, Long score, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.guildName = guildName;
    this.score = score;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.guildName = guildName;
    builder.score = score;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GuildNameWithScore)) return false;
    GuildNameWithScore other = (GuildNameWithScore) o;
    return unknownFields().equals(other.unknownFields())
        && guildName.equals(other.guildName)
        && score.equals(other.score);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a
    // combination that truly hashes to 0 is just recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + guildName.hashCode();
      result = result * 37 + score.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", guildName=").append(guildName);
    builder.append(", score=").append(score);
    // Each part starts with ", " and replace swaps the first two characters for the type prefix,
    // giving for example GuildNameWithScore{guildName=Alpha, score=12}.
    return builder.replace(0, 2, "GuildNameWithScore{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GuildNameWithScore, Builder> {
    public String guildName;

    public Long score;

    public Builder() {
    }

    /**
     * The name of the guild.
     */
    public Builder guildName(String guildName) {
      this.guildName = guildName;
      return this;
    }

    /**
     * The score of the guild.
     */
    public Builder score(Long score) {
      this.score = score;
      return this;
    }

    @Override
    public GuildNameWithScore build() {
      // Both required fields are checked here. missingRequiredFields receives each value beside
      // its name so the failure can list the absent ones, and throw null ends the branch so the
      // constructor is never reached.
      if (guildName == null
          || score == null) {
        Internal.missingRequiredFields(guildName, "guildName",
            score, "score");
        throw null;
      }
      return new GuildNameWithScore(guildName, score, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GuildNameWithScore extends ProtoAdapter<GuildNameWithScore> {
    ProtoAdapter_GuildNameWithScore() {
      super(FieldEncoding.LENGTH_DELIMITED, GuildNameWithScore.class);
    }

    @Override
    public int encodedSize(GuildNameWithScore value) {
      // For guildName "ab" and score 5, this is 1 key byte, 1 length byte and 2 bytes, plus 1 key
      // byte and 1 varint byte, so 6. A negative score takes a 10-byte varint under INT64.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.guildName)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.score)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GuildNameWithScore value) throws IOException {
      // Fields are written in tag order with unknown fields last, matching the parts summed in
      // encodedSize.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.guildName);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.score);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GuildNameWithScore decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.guildName(ProtoAdapter.STRING.decode(reader)); break;
          // A repeated tag replaces the earlier value, since each setter overwrites.
          case 2: builder.score(ProtoAdapter.INT64.decode(reader)); break;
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
    public GuildNameWithScore redact(GuildNameWithScore value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; guildName and score pass through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
