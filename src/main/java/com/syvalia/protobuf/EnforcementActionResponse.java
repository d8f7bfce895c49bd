/*
 * Carries the reply to an enforcement action as a Wire protobuf message: a required success flag,
 * an optional failure text and an optional castle state. Instances are immutable and are built
 * through Builder, which the nested adapter's decode fills field by field before calling build().
 * encodedSize and encode cover the same fields in tag order. They always write success, skip null
 * optionals and append unknown fields at the end.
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

public final class EnforcementActionResponse extends Message<EnforcementActionResponse, EnforcementActionResponse.Builder> {
  /**
   * Every constructor passes this to the superclass, so encoding the message goes through the
   * nested adapter.
   */
  public static final ProtoAdapter<EnforcementActionResponse> ADAPTER = new ProtoAdapter_EnforcementActionResponse();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_SUCCESS = false;

  public static final String DEFAULT_FAIL_REASON = "";

  /**
   * Required: build() rejects null, and equals and hashCode call its methods directly because of
   * that.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean success;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String fail_reason;

  /**
   * Nested message, encoded length-delimited under tag 3 and redacted recursively by this type's
   * redact.
   */
  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.CastleInfo#ADAPTER"
  )
  public final CastleInfo castleInfo;

  public EnforcementActionResponse(Boolean success, String fail_reason, CastleInfo castleInfo) {
    this(success, fail_reason, castleInfo, ByteString.EMPTY);
  }

  /**
   * Unknown fields decoded from the wire are kept here, so re-encoding reproduces them.
   */
  public EnforcementActionResponse(Boolean success, String fail_reason, CastleInfo castleInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.success = success;
    this.fail_reason = fail_reason;
    this.castleInfo = castleInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.success = success;
    builder.fail_reason = fail_reason;
    builder.castleInfo = castleInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EnforcementActionResponse)) return false;
    EnforcementActionResponse o = (EnforcementActionResponse) other;
    // Unknown fields take part in equality alongside the three declared fields.
    return Internal.equals(unknownFields(), o.unknownFields())
        && success.equals(o.success)
        && Internal.equals(fail_reason, o.fail_reason)
        && Internal.equals(castleInfo, o.castleInfo);
  }

  @Override
  public int hashCode() {
    // A value of 0 marks the inherited cache as empty; each field folds in as result * 37 + hash,
    // with 0 for a null optional.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + success.hashCode();
      result = result * 37 + (fail_reason != null ? fail_reason.hashCode() : 0);
      result = result * 37 + (castleInfo != null ? castleInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", success=").append(success);
    if (fail_reason != null) builder.append(", fail_reason=").append(fail_reason);
    if (castleInfo != null) builder.append(", castleInfo=").append(castleInfo);
    // Replaces the leading ", " with the class name, so a reply with only success set prints as
    // EnforcementActionResponse{success=true}.
    return builder.replace(0, 2, "EnforcementActionResponse{").append('}').toString();
  }

  /**
   * Builder has no constructor, so its fields start null; only success has to be set before
   * build().
   */
  public static final class Builder extends Message.Builder<EnforcementActionResponse, Builder> {
    public Boolean success;

    public String fail_reason;

    public CastleInfo castleInfo;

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
    public EnforcementActionResponse build() {
      // A reply without a success flag cannot be built, whether it is assembled by hand or decoded
      // from bytes that lack tag 1.
      if (success == null) {
        throw Internal.missingRequiredFields(success, "success");
      }
      return new EnforcementActionResponse(success, fail_reason, castleInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_EnforcementActionResponse extends ProtoAdapter<EnforcementActionResponse> {
    ProtoAdapter_EnforcementActionResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, EnforcementActionResponse.class);
    }

    @Override
    public int encodedSize(EnforcementActionResponse value) {
      // Must sum exactly what encode writes, since a nested message's length prefix is taken from
      // this size.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
          + (value.fail_reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.fail_reason) : 0)
          + (value.castleInfo != null ? CastleInfo.ADAPTER.encodedSizeWithTag(3, value.castleInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EnforcementActionResponse value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success);
      if (value.fail_reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.fail_reason);
      if (value.castleInfo != null) CastleInfo.ADAPTER.encodeWithTag(writer, 3, value.castleInfo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EnforcementActionResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value through the setter, so the last occurrence
          // wins.
          case 1: builder.success(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.fail_reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.castleInfo(CastleInfo.ADAPTER.decode(reader)); break;
          // Unrecognised tags are read with the raw adapter for their wire type and stored as
          // unknown fields, not discarded.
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
    public EnforcementActionResponse redact(EnforcementActionResponse value) {
      Builder builder = value.newBuilder();
      // Only castleInfo is redacted in depth; success and fail_reason are copied unchanged, and
      // unknown fields are removed next.
      if (builder.castleInfo != null) builder.castleInfo = CastleInfo.ADAPTER.redact(builder.castleInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
