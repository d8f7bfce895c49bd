/*
 * Wraps one required CastleInfo as a Wire protobuf message, built from an immutable value class, a
 * mutable Builder and a private adapter that converts between them and the wire format. Decoding
 * fills a Builder tag by tag and ends in build(), which rejects input that never carried field 1.
 * Encoding writes field 1 and then replays any unknown fields byte for byte, so fields this class
 * does not know survive a decode and re-encode. Every constructor hands ADAPTER to Message, which
 * uses it to serialize the instance.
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

public final class SyncCastleInfoPush extends Message<SyncCastleInfoPush, SyncCastleInfoPush.Builder> {
  /**
   * Single codec shared by all instances; both constructors pass it to the base class, and
   * decode() is the only path from bytes back to an instance.
   */
  public static final ProtoAdapter<SyncCastleInfoPush> ADAPTER = new ProtoAdapter_SyncCastleInfoPush();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.CastleInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final CastleInfo castleInfo;

  public SyncCastleInfoPush(CastleInfo castleInfo) {
    this(castleInfo, ByteString.EMPTY);
  }

  public SyncCastleInfoPush(CastleInfo castleInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.castleInfo = castleInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.castleInfo = castleInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SyncCastleInfoPush)) return false;
    SyncCastleInfoPush o = (SyncCastleInfoPush) other;
    return unknownFields().equals(o.unknownFields())
        && castleInfo.equals(o.castleInfo);
  }

  @Override
  public int hashCode() {
    // Reuses the value cached in the inherited hashCode field, where zero means not yet computed;
    // a message whose hash really is zero is simply recomputed on each call, which gives the same
    // answer because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + castleInfo.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", castleInfo=").append(castleInfo);
    // The first appended entry starts with ", ", and replace(0, 2, ...) swaps those two characters
    // for the class prefix, giving SyncCastleInfoPush{castleInfo=...}.
    return builder.replace(0, 2, "SyncCastleInfoPush{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SyncCastleInfoPush, Builder> {
    public CastleInfo castleInfo;

    public Builder() {
    }

    public Builder castleInfo(CastleInfo castleInfo) {
      this.castleInfo = castleInfo;
      return this;
    }

    @Override
    public SyncCastleInfoPush build() {
      // A decode that never saw tag 1 leaves castleInfo null and fails here, so decode() surfaces
      // the exception for a message missing its required field.
      if (castleInfo == null) {
        Internal.missingRequiredFields(castleInfo, "castleInfo");
        // missingRequiredFields always throws
        throw null;
      }
      return new SyncCastleInfoPush(castleInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SyncCastleInfoPush extends ProtoAdapter<SyncCastleInfoPush> {
    ProtoAdapter_SyncCastleInfoPush() {
      super(FieldEncoding.LENGTH_DELIMITED, SyncCastleInfoPush.class);
    }

    @Override
    public int encodedSize(SyncCastleInfoPush value) {
      // Size is the tagged, length-prefixed CastleInfo plus the raw unknown-field bytes that
      // encode() writes unchanged; the two methods must stay in step, because enclosing messages
      // use this size for their length prefixes.
      return CastleInfo.ADAPTER.encodedSizeWithTag(1, value.castleInfo)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SyncCastleInfoPush value) throws IOException {
      CastleInfo.ADAPTER.encodeWithTag(writer, 1, value.castleInfo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SyncCastleInfoPush decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's bytes; a repeated tag 1 overwrites the
      // earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.castleInfo(CastleInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are read with the encoding found on the wire and kept on the builder,
            // so encode() can write them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage() with its matching token, and must run before
      // build() so the reader is left just past this message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SyncCastleInfoPush redact(SyncCastleInfoPush value) {
      Builder builder = value.newBuilder();
      // Redacts the nested message through its own adapter, then drops unknown fields, whose
      // meaning this class cannot judge.
      builder.castleInfo = CastleInfo.ADAPTER.redact(builder.castleInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
