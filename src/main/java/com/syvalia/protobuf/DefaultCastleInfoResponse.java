/*
 * Immutable protobuf response saying whether an operation succeeded, optionally carrying a nested
 * CastleInfo and a failure reason string. The adapter decodes tags into a Builder whose build()
 * insists that success is set, so bytes without tag 1 cannot produce an instance through decoding.
 * Encoding writes success without a null check, then the nested CastleInfo through its own adapter
 * and fail_reason when present, then unknown fields. Redaction recurses into the nested CastleInfo
 * and drops unknown fields at this level.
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

public final class DefaultCastleInfoResponse extends Message<DefaultCastleInfoResponse, DefaultCastleInfoResponse.Builder> {
  public static final ProtoAdapter<DefaultCastleInfoResponse> ADAPTER = new ProtoAdapter_DefaultCastleInfoResponse();

  private static final long serialVersionUID = 0L;

  /**
   * decode leaves absent optional fields null; it does not substitute these values.
   */
  public static final Boolean DEFAULT_SUCCESS = false;

  public static final String DEFAULT_FAIL_REASON = "";

  /**
   * Required: Builder.build() refuses a null value, and equals, hashCode, toString and encode use
   * it without a null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean success;

  /**
   * Encoded as a nested length-delimited message through CastleInfo.ADAPTER; null means absent.
   */
  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.CastleInfo#ADAPTER"
  )
  public final CastleInfo castleInfo;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String fail_reason;

  public DefaultCastleInfoResponse(Boolean success, CastleInfo castleInfo, String fail_reason) {
    this(success, castleInfo, fail_reason, ByteString.EMPTY);
  }

  public DefaultCastleInfoResponse(Boolean success, CastleInfo castleInfo, String fail_reason,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.success = success;
    this.castleInfo = castleInfo;
    this.fail_reason = fail_reason;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.success = success;
    builder.castleInfo = castleInfo;
    builder.fail_reason = fail_reason;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DefaultCastleInfoResponse)) return false;
    DefaultCastleInfoResponse o = (DefaultCastleInfoResponse) other;
    // success is compared directly because build guarantees it is set; the optional fields use the
    // null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && success.equals(o.success)
        && Internal.equals(castleInfo, o.castleInfo)
        && Internal.equals(fail_reason, o.fail_reason);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field with 0 meaning not yet computed; each field is folded
    // in with a multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + success.hashCode();
      result = result * 37 + (castleInfo != null ? castleInfo.hashCode() : 0);
      result = result * 37 + (fail_reason != null ? fail_reason.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // success is printed unconditionally, so it always supplies the leading ", " that replace
    // swaps for the prefix: success=false with fail_reason "timeout" gives
    // DefaultCastleInfoResponse{success=false, fail_reason=timeout}.
    builder.append(", success=").append(success);
    if (castleInfo != null) builder.append(", castleInfo=").append(castleInfo);
    if (fail_reason != null) builder.append(", fail_reason=").append(fail_reason);
    return builder.replace(0, 2, "DefaultCastleInfoResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_DefaultCastleInfoResponse extends ProtoAdapter<DefaultCastleInfoResponse> {
    ProtoAdapter_DefaultCastleInfoResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, DefaultCastleInfoResponse.class);
    }

    @Override
    public DefaultCastleInfoResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.success(ProtoAdapter.BOOL.decode(reader)); break;
          // Decodes the embedded CastleInfo; a second tag 2 replaces the earlier value rather than
          // merging with it.
          case 2: builder.castleInfo(CastleInfo.ADAPTER.decode(reader)); break;
          case 3: builder.fail_reason(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire type and kept for
            // re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws here when tag 1 never appeared, so a missing success fails the whole
      // decode.
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, DefaultCastleInfoResponse value) throws IOException {
      // Written without a null check; the Builder's required-field check is what keeps this from
      // receiving null.
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success);
      if (value.castleInfo != null) CastleInfo.ADAPTER.encodeWithTag(writer, 2, value.castleInfo);
      if (value.fail_reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fail_reason);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(DefaultCastleInfoResponse value) {
      // Must equal the bytes encode writes, including the unconditional success field, because
      // enclosing messages use it for length prefixes.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
          + (value.castleInfo != null ? CastleInfo.ADAPTER.encodedSizeWithTag(2, value.castleInfo) : 0)
          + (value.fail_reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.fail_reason) : 0)
          + value.unknownFields().size();
    }

    @Override
    public DefaultCastleInfoResponse redact(DefaultCastleInfoResponse value) {
      Builder builder = value.newBuilder();
      // Redacts the nested message through its own adapter, so CastleInfo's redaction rules apply
      // as well.
      if (builder.castleInfo != null) builder.castleInfo = CastleInfo.ADAPTER.redact(builder.castleInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<DefaultCastleInfoResponse, Builder> {
    public Boolean success;

    public CastleInfo castleInfo;

    public String fail_reason;

    public Builder() {
    }

    public Builder castleInfo(CastleInfo castleInfo) {
      this.castleInfo = castleInfo;
      return this;
    }

    public Builder fail_reason(String fail_reason) {
      this.fail_reason = fail_reason;
      return this;
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    @Override
    public DefaultCastleInfoResponse build() {
      // Internal.missingRequiredFields builds the exception that names the absent field, here
      // "success".
      if (success == null) {
        throw Internal.missingRequiredFields(success, "success");
      }
      return new DefaultCastleInfoResponse(success, castleInfo, fail_reason, super.buildUnknownFields());
    }
  }
}
