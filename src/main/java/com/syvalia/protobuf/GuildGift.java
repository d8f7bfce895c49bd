/*
 * Represents a gift record as a protobuf message with four required fields (tags 1 to 4) and two
 * optional counters (tags 5 and 6), converted to and from the wire format through ADAPTER.
 * Decoding sets builder fields tag by tag and ends in Builder.build, which rejects a record
 * lacking any required field. Encoding writes the required fields, then the optional ones only
 * when they are non-null, then any kept unknown fields. equals, hashCode and toString treat the
 * two optional fields as nullable and the other four as present.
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

public final class GuildGift extends Message<GuildGift, GuildGift.Builder> {
  public static final ProtoAdapter<GuildGift> ADAPTER = new ProtoAdapter_GuildGift();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this file substitutes these defaults, so a decoded record without tag 5 or 6 keeps
   * null there rather than zero.
   */
  public static final Integer DEFAULT_GIFTID = 0;

  public static final String DEFAULT_FROM = "";

  public static final Long DEFAULT_SENTTIME = 0L;

  public static final Integer DEFAULT_ITEMID = 0;

  public static final Long DEFAULT_EXP = 0L;

  public static final Long DEFAULT_DIAMOND = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer giftId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String from;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long sentTime;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer itemId;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long exp;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long diamond;

  public GuildGift(Integer giftId, String from, Long sentTime, Integer itemId, Long exp,
      Long diamond) {
    this(giftId, from, sentTime, itemId, exp, diamond, ByteString.EMPTY);
  }

  /**
   * Values are stored as given, without checks; only Builder.build enforces the required fields.
   */
  public GuildGift(Integer giftId, String from, Long sentTime, Integer itemId, Long exp,
      Long diamond, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.giftId = giftId;
    this.from = from;
    this.sentTime = sentTime;
    this.itemId = itemId;
    this.exp = exp;
    this.diamond = diamond;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.giftId = giftId;
    builder.from = from;
    builder.sentTime = sentTime;
    builder.itemId = itemId;
    builder.exp = exp;
    builder.diamond = diamond;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GuildGift)) return false;
    GuildGift o = (GuildGift) other;
    // Required fields are compared with equals directly, while exp and diamond go through the
    // null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && giftId.equals(o.giftId)
        && from.equals(o.from)
        && sentTime.equals(o.sentTime)
        && itemId.equals(o.itemId)
        && Internal.equals(exp, o.exp)
        && Internal.equals(diamond, o.diamond);
  }

  @Override
  public int hashCode() {
    // Each field folds in as result * 37 + its hash, with a null optional field counting as 0; for
    // example, if result were 2 before giftId and giftId were 5, it would become 2 * 37 + 5 = 79.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + giftId.hashCode();
      result = result * 37 + from.hashCode();
      result = result * 37 + sentTime.hashCode();
      result = result * 37 + itemId.hashCode();
      result = result * 37 + (exp != null ? exp.hashCode() : 0);
      result = result * 37 + (diamond != null ? diamond.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", giftId=").append(giftId);
    builder.append(", from=").append(from);
    builder.append(", sentTime=").append(sentTime);
    builder.append(", itemId=").append(itemId);
    // Optional fields appear only when set, so a gift without exp or diamond prints just the four
    // required fields.
    if (exp != null) builder.append(", exp=").append(exp);
    if (diamond != null) builder.append(", diamond=").append(diamond);
    return builder.replace(0, 2, "GuildGift{").append('}').toString();
  }

  private static final class ProtoAdapter_GuildGift extends ProtoAdapter<GuildGift> {
    ProtoAdapter_GuildGift() {
      super(FieldEncoding.LENGTH_DELIMITED, GuildGift.class);
    }

    @Override
    public GuildGift decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the later value wins, because each setter overwrites
          // the field.
          case 1: builder.giftId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.from(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.sentTime(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.itemId(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.exp(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.diamond(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unknown tags are kept with their raw encoding so that encode can write them back
            // unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build throws here when any of tags 1 to 4 was absent from the input, so an incomplete
      // record fails to decode instead of yielding nulls.
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, GuildGift value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.giftId);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.from);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.sentTime);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.itemId);
      // Optional values are skipped when null, so an absent exp or diamond takes no bytes on the
      // wire.
      if (value.exp != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 5, value.exp);
      }
      if (value.diamond != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 6, value.diamond);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(GuildGift value) {
      // Each term mirrors one write in encode, including the null checks on tags 5 and 6, so the
      // total equals the bytes encode produces.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.giftId)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.from)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.sentTime)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.itemId)
          + (value.exp != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.exp) : 0)
          + (value.diamond != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.diamond) : 0)
          + value.unknownFields().size();
    }

    @Override
    public GuildGift redact(GuildGift value) {
      // Only unknown fields are removed; all six declared fields, including from, are kept as they
      // are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GuildGift, Builder> {
    /**
     * Builder fields are public and start null, and the setters only assign, so all validation
     * waits until build.
     */
    public Integer giftId;

    public String from;

    public Long sentTime;

    public Integer itemId;

    public Long exp;

    public Long diamond;

    public Builder() {
    }

    public Builder giftId(Integer giftId) {
      this.giftId = giftId;
      return this;
    }

    public Builder from(String from) {
      this.from = from;
      return this;
    }

    public Builder sentTime(Long sentTime) {
      this.sentTime = sentTime;
      return this;
    }

    public Builder itemId(Integer itemId) {
      this.itemId = itemId;
      return this;
    }

    public Builder exp(Long exp) {
      this.exp = exp;
      return this;
    }

    public Builder diamond(Long diamond) {
      this.diamond = diamond;
      return this;
    }

    @Override
    public GuildGift build() {
      // Only the four required fields are checked; exp and diamond may stay null.
      if (giftId == null
          || from == null
          || sentTime == null
          || itemId == null) {
        // Each value is passed alongside its field name, so the thrown error can name whichever of
        // the four were null.
        throw Internal.missingRequiredFields(giftId, "giftId",
            from, "from",
            sentTime, "sentTime",
            itemId, "itemId");
      }
      return new GuildGift(giftId, from, sentTime, itemId, exp, diamond, super.buildUnknownFields());
    }
  }
}
