/*
 * Models a request carrying one required enum that selects which ranking is wanted, and converts
 * it to and from protobuf bytes with the Wire library. Callers fill a Builder, whose build checks
 * the required field and returns an immutable message. The adapter encodes the field under tag 1
 * followed by any retained unknown-field bytes. It decodes by feeding each tag into a fresh
 * Builder, so unknown fields carry through decode, newBuilder and encode.
 */
package com.syvalia.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

public final class LeaderboardRequest extends Message<LeaderboardRequest, LeaderboardRequest.Builder> {
  public static final ProtoAdapter<LeaderboardRequest> ADAPTER = new ProtoAdapter_LeaderboardRequest();

  private static final long serialVersionUID = 0L;

  /**
   * build never falls back to this constant; a builder whose type was never set fails instead of
   * defaulting.
   */
  public static final LeaderboardRequestType DEFAULT_TYPE = LeaderboardRequestType.player;

  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.LeaderboardRequest$LeaderboardRequestType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final LeaderboardRequestType type;

  public LeaderboardRequest(LeaderboardRequestType type) {
    this(type, ByteString.EMPTY);
  }

  public LeaderboardRequest(LeaderboardRequestType type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LeaderboardRequest)) return false;
    LeaderboardRequest o = (LeaderboardRequest) other;
    return unknownFields().equals(o.unknownFields())
        && type.equals(o.type);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, with zero meaning not yet computed; a
    // combination that happens to be zero is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + type.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each field is appended with a leading ", " and replace(0, 2, ...) swaps those two characters
    // for the prefix, giving for example LeaderboardRequest{type=guild}.
    builder.append(", type=").append(type);
    return builder.replace(0, 2, "LeaderboardRequest{").append('}').toString();
  }

  public enum LeaderboardRequestType implements WireEnum {
    player(1),

    guild(2),

    npcKill(3),

    wonder(4);

    public static final ProtoAdapter<LeaderboardRequestType> ADAPTER = ProtoAdapter.newEnumAdapter(LeaderboardRequestType.class);

    private final int value;

    LeaderboardRequestType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Any number other than 1 to 4, such as 0 or 5, yields null rather than an exception.
     */
    public static LeaderboardRequestType fromValue(int value) {
      switch (value) {
        case 1: return player;
        case 2: return guild;
        case 3: return npcKill;
        case 4: return wonder;
        default: return null;
      }
    }
  }

  public static final class Builder extends Message.Builder<LeaderboardRequest, Builder> {
    public LeaderboardRequestType type;

    public Builder() {
    }

    public Builder type(LeaderboardRequestType type) {
      this.type = type;
      return this;
    }

    @Override
    public LeaderboardRequest build() {
      // A missing required type stops the build; the helper reports the field name, and throw null
      // keeps this branch from ever returning normally.
      if (type == null) {
        Internal.missingRequiredFields(type, "type");
        throw null;
      }
      return new LeaderboardRequest(type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LeaderboardRequest extends ProtoAdapter<LeaderboardRequest> {
    ProtoAdapter_LeaderboardRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, LeaderboardRequest.class);
    }

    @Override
    public int encodedSize(LeaderboardRequest value) {
      return LeaderboardRequestType.ADAPTER.encodedSizeWithTag(1, value.type)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LeaderboardRequest value) throws IOException {
      LeaderboardRequestType.ADAPTER.encodeWithTag(writer, 1, value.type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LeaderboardRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes framed by beginMessage are used up; endMessage must then
      // receive the same token.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An unlisted number keeps its raw value as a VARINT unknown field under tag 1, so
              // encode writes it back, but if no listed value arrived, type stays null and build
              // fails.
              builder.type(LeaderboardRequestType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Unrecognized tags are read with their own wire encoding and stored verbatim instead
            // of skipped.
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
    public LeaderboardRequest redact(LeaderboardRequest value) {
      // Only unknown fields are dropped; type is kept as is.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
