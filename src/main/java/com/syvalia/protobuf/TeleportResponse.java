/*
 * Defines an immutable Wire protobuf message holding a required boolean `success` and an optional
 * nested `UserData`, plus its `Builder` and binary codec. Reading goes through
 * `ProtoAdapter_TeleportResponse.decode`, which fills a `Builder` tag by tag and then calls
 * `build()`. `build()` rejects a missing `success`, so a parsed message always has it. Writing
 * runs `encodedSize` and `encode` in the same field order. Tags the adapter does not recognise are
 * kept as unknown fields and written back after the known ones.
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

public final class TeleportResponse extends Message<TeleportResponse, TeleportResponse.Builder> {
  /**
   * The one shared codec; each constructor passes it to the superclass, so every instance encodes
   * and decodes through this adapter.
   */
  public static final ProtoAdapter<TeleportResponse> ADAPTER = new ProtoAdapter_TeleportResponse();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_SUCCESS = false;

  /**
   * Required field: `build()` throws when it is null, and `equals`, `hashCode` and `encode` use it
   * without a null check, so instances are expected to come from the builder or to pass a non-null
   * value.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean success;

  /**
   * Optional: null means absent, and `encodedSize`, `encode`, `toString` and `redact` then skip
   * it.
   */
  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.UserData#ADAPTER"
  )
  public final UserData userData;

  public TeleportResponse(Boolean success, UserData userData) {
    this(success, userData, ByteString.EMPTY);
  }

  public TeleportResponse(Boolean success, UserData userData, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.success = success;
    this.userData = userData;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.success = success;
    builder.userData = userData;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TeleportResponse)) return false;
    TeleportResponse o = (TeleportResponse) other;
    return unknownFields().equals(o.unknownFields())
        && success.equals(o.success)
        && Internal.equals(userData, o.userData);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning "not computed yet", so a value
    // whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + success.hashCode();
      result = result * 37 + (userData != null ? userData.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", success=").append(success);
    if (userData != null) builder.append(", userData=").append(userData);
    // Each part is appended with a leading ", ", and `success` is always first, so the first two
    // characters are swapped for the prefix; for example ", success=true" becomes
    // "TeleportResponse{success=true}".
    return builder.replace(0, 2, "TeleportResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TeleportResponse, Builder> {
    public Boolean success;

    public UserData userData;

    public Builder() {
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    public Builder userData(UserData userData) {
      this.userData = userData;
      return this;
    }

    @Override
    public TeleportResponse build() {
      if (success == null) {
        throw Internal.missingRequiredFields(success, "success");
      }
      return new TeleportResponse(success, userData, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TeleportResponse extends ProtoAdapter<TeleportResponse> {
    ProtoAdapter_TeleportResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, TeleportResponse.class);
    }

    @Override
    public int encodedSize(TeleportResponse value) {
      // Must match the bytes `encode` writes, because a parent message uses this size as the
      // length prefix; for example `success=true` alone costs 2 bytes, one for the key and one for
      // the value.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
          + (value.userData != null ? UserData.ADAPTER.encodedSizeWithTag(2, value.userData) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TeleportResponse value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success);
      if (value.userData != null) UserData.ADAPTER.encodeWithTag(writer, 2, value.userData);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TeleportResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // `nextTag` returns -1 once the bounds opened by `beginMessage` are used up, and
      // `endMessage(token)` then closes that same scope.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.success(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.userData(UserData.ADAPTER.decode(reader)); break;
          // An unrecognised tag is read raw using its wire type and kept, so re-encoding the
          // message does not lose it.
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
    public TeleportResponse redact(TeleportResponse value) {
      Builder builder = value.newBuilder();
      if (builder.userData != null) builder.userData = UserData.ADAPTER.redact(builder.userData);
      // Redaction drops unknown fields and redacts the nested `userData`, but keeps `success` as
      // it is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
