/*
 * Carries three required int32 values dp, dx and dy plus an optional bool isRandom as a Wire
 * protobuf message at tags 1 to 4. The Builder collects values, build() rejects any missing
 * required one, and the private adapter encodes and decodes through that Builder. isRandom is
 * tracked as present or absent: null is skipped on the wire, in toString, and in equality and
 * hashing.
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

public final class TeleportRequest extends Message<TeleportRequest, TeleportRequest.Builder> {
  public static final ProtoAdapter<TeleportRequest> ADAPTER = new ProtoAdapter_TeleportRequest();

  private static final long serialVersionUID = 0L;

  /**
   * None of these DEFAULT_ constants is applied by the constructors, build() or decode(); an
   * absent isRandom stays null.
   */
  public static final Integer DEFAULT_DP = 0;

  public static final Integer DEFAULT_DX = 0;

  public static final Integer DEFAULT_DY = 0;

  public static final Boolean DEFAULT_ISRANDOM = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer dp;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer dx;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer dy;

  /**
   * No label means optional, and null marks the field as absent.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isRandom;

  public TeleportRequest(Integer dp, Integer dx, Integer dy, Boolean isRandom) {
    this(dp, dx, dy, isRandom, ByteString.EMPTY);
  }

  public TeleportRequest(Integer dp, Integer dx, Integer dy, Boolean isRandom,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.dp = dp;
    this.dx = dx;
    this.dy = dy;
    this.isRandom = isRandom;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.dp = dp;
    builder.dx = dx;
    builder.dy = dy;
    builder.isRandom = isRandom;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TeleportRequest)) return false;
    TeleportRequest o = (TeleportRequest) other;
    // Required fields are compared with equals() directly, while isRandom goes through
    // Internal.equals, so two absent values compare equal.
    return unknownFields().equals(o.unknownFields())
        && dp.equals(o.dp)
        && dx.equals(o.dx)
        && dy.equals(o.dy)
        && Internal.equals(isRandom, o.isRandom);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + dp.hashCode();
      result = result * 37 + dx.hashCode();
      result = result * 37 + dy.hashCode();
      // An absent isRandom contributes 0, so the hash stays defined for null.
      result = result * 37 + (isRandom != null ? isRandom.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", dp=").append(dp);
    builder.append(", dx=").append(dx);
    builder.append(", dy=").append(dy);
    // Only the optional field is conditional; the required three always appear, so the replace
    // below always strips the ", " before dp.
    if (isRandom != null) builder.append(", isRandom=").append(isRandom);
    return builder.replace(0, 2, "TeleportRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TeleportRequest, Builder> {
    public Integer dp;

    public Integer dx;

    public Integer dy;

    public Boolean isRandom;

    public Builder() {
    }

    public Builder dp(Integer dp) {
      this.dp = dp;
      return this;
    }

    public Builder dx(Integer dx) {
      this.dx = dx;
      return this;
    }

    public Builder dy(Integer dy) {
      this.dy = dy;
      return this;
    }

    public Builder isRandom(Boolean isRandom) {
      this.isRandom = isRandom;
      return this;
    }

    @Override
    public TeleportRequest build() {
      // Any one missing required value is enough to fail the build.
      if (dp == null
          || dx == null
          || dy == null) {
        // Lists every one of the three whose value is null, so a request lacking both dx and dy
        // reports both names in one exception.
        Internal.missingRequiredFields(dp, "dp",
            dx, "dx",
            dy, "dy");
        // missingRequiredFields always throws
        throw null;
      }
      return new TeleportRequest(dp, dx, dy, isRandom, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TeleportRequest extends ProtoAdapter<TeleportRequest> {
    ProtoAdapter_TeleportRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, TeleportRequest.class);
    }

    @Override
    public int encodedSize(TeleportRequest value) {
      // INT32 uses a varint, and a negative value is sign-extended to 10 bytes: with dp=1, dx=-1,
      // dy=300 and isRandom=true the size is (1+1) + (1+10) + (1+2) + (1+1) = 18 bytes plus
      // unknown fields.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.dp)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.dx)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.dy)
          + (value.isRandom != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.isRandom) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TeleportRequest value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.dp);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.dx);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.dy);
      // Leaving isRandom out when null keeps absence distinct from false after a round trip.
      if (value.isRandom != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.isRandom);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TeleportRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Setters overwrite, so a repeated tag keeps its last value; if any of tags 1 to 3 never
          // appears, build() throws after the loop.
          case 1: builder.dp(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.dx(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.dy(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.isRandom(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognized tags are stored by wire encoding so encode() can replay them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage() before build() runs.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public TeleportRequest redact(TeleportRequest value) {
      // No field is marked for redaction, so only unknown fields are removed; build() re-checks
      // the required fields, which a value made by build() or decode() already has.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
